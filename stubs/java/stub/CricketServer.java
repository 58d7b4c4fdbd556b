/*
 * Serves JSON answers over HTTP on the loopback address, for the app's tests and for running the
 * app in MicroEmulator. Each request is recorded by path and raw query in requests, its query
 * decoded into parameters, and routed by path in answer. That method rereads cricket.json from the
 * data folder every time, so edits to the file show on the next request, and team logos and news
 * pictures go out base64 encoded. A null answer, an unknown path or an exception from answer gives
 * an empty 404; anything else gives a 200 with the UTF-8 body. Sign-ups live only in a map guarded
 * by register's lock, and jad writes a descriptor pointing the app at this server for main's
 * emulator mode.
 */
package stub;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the cricket server's /Cricket2011/ servlets and the Zig2Cric sign-up site, which
 * cannot be had. It listens on loopback only and computes every answer from the data folder
 * (cricket.json and one PNG per team or picture), read again on each request, and from the
 * request itself. Sign-ups are kept in memory.
 *
 * Alone: java stub.CricketServer stubs/data [port]. With --emulator it also opens AppMIDlet in
 * MicroEmulator's window, pointed at itself, and stops when the window closes.
 */
public final class CricketServer {
    private final File dataDir;
    private final HttpServer server;
    private final Map<String, String[]> users = new HashMap<>();
    /** Path and query of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public CricketServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(path + (query == null ? "" : "?" + query));
        System.out.println("stub: " + requests.get(requests.size() - 1));
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String body;
        try {
            body = answer(path, params);
        } catch (Exception e) {
            e.printStackTrace();
            body = null;
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one request, or null for 404. */
    String answer(String path, Map<String, String> params) throws IOException {
        JSONObject data = new JSONObject(read("cricket.json"));
        switch (path) {
            case "/Cricket2011/VersionChecker":
                return ok().put("appDetail", data.getJSONObject("app")).toString();
            case "/Cricket2011/JsonGenerator":
                return params.containsKey("fileName")
                        ? scorecard(data, params.get("fileName")) : schedule(data);
            case "/Cricket2011/NewsServlet":
                return params.containsKey("id") ? story(data, params.get("id")) : news(data);
            case "/Cricket2011/TeamStandings":
                return standings(data);
            case "/Register.ashx":
                return register(params.get("p_no"), params.get("pass"));
            default:
                return null;
        }
    }

    private static JSONObject ok() {
        return new JSONObject().put("error", JSONObject.NULL);
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private String image(String name) throws IOException {
        return Base64.getEncoder().encodeToString(Files.readAllBytes(new File(dataDir, name).toPath()));
    }

    private String schedule(JSONObject data) throws IOException {
        if (data.getJSONArray("matches").isEmpty()) {
            return new JSONObject().put("error", "No matches are scheduled.").toString();
        }
        JSONArray dates = new JSONArray();
        JSONObject images = new JSONObject();
        JSONObject teams = data.getJSONObject("teams");
        for (Object item : data.getJSONArray("matches")) {
            JSONObject match = (JSONObject) item;
            JSONObject date = dates.isEmpty() ? null : dates.getJSONObject(dates.length() - 1);
            if (date == null || !date.getString("date").equals(match.getString("date"))) {
                date = new JSONObject().put("date", match.getString("date")).put("matches", new JSONArray());
                dates.put(date);
            }
            JSONObject row = new JSONObject()
                    .put("mFile", match.getString("file")).put("mDate", match.getString("date"))
                    .put("mTime", match.getString("time")).put("mSeries", match.getString("series"))
                    .put("mStatus", match.optString("status", null) == null ? JSONObject.NULL : match.getString("status"));
            String[] sides = {"A", "B"};
            for (int i = 0; i < 2; i++) {
                String id = match.getString("team" + sides[i]);
                row.put("mTeam" + sides[i] + "_id", id).put("mTeam" + sides[i] + "_sh", id)
                        .put("mTeam" + sides[i], teams.getJSONObject(id).getString("name"))
                        .put("mTeam" + sides[i] + "_score", JSONObject.NULL);
                images.put(id, image(teams.getJSONObject(id).getString("logo")));
            }
            for (Object inn : match.optJSONArray("innings", new JSONArray())) {
                JSONObject innings = (JSONObject) inn;
                String side = innings.getString("team").equals(match.getString("teamA")) ? "A" : "B";
                row.put("mTeam" + side + "_score", innings.getInt("runs") + "/" + innings.getInt("wickets"));
            }
            date.getJSONArray("matches").put(row);
        }
        return ok().put("dates", dates).put("tImages", images).toString();
    }

    private String scorecard(JSONObject data, String file) {
        JSONObject match = null;
        for (Object item : data.getJSONArray("matches")) {
            if (((JSONObject) item).getString("file").equals(file)) {
                match = (JSONObject) item;
            }
        }
        if (match == null) {
            return new JSONObject().put("error", "No scorecard for match " + file + ".").toString();
        }
        JSONArray innings = match.optJSONArray("innings", new JSONArray());
        if (innings.isEmpty()) {
            return new JSONObject().put("error", "The match has not begun.").toString();
        }
        JSONObject teams = data.getJSONObject("teams");
        String a = match.getString("teamA"), b = match.getString("teamB");
        // The header's team A is the side that batted first (innFirst), team B the other.
        String first = innings.getJSONObject(0).getString("team"), second = first.equals(a) ? b : a;
        JSONObject header = new JSONObject().put("sname", match.getString("series"))
                .put("teams", teams.getJSONObject(a).getString("name") + " vs " + teams.getJSONObject(b).getString("name"))
                .put("venue", match.getString("venue")).put("teamA_id", first).put("teamB_id", second)
                .put("teamA_name", teams.getJSONObject(first).getString("name"))
                .put("teamB_name", teams.getJSONObject(second).getString("name"))
                .put("equation", match.optString("status", null) == null ? JSONObject.NULL : match.getString("status"));
        JSONObject result = ok().put("header", header);
        String[] keys = {"innFirst", "innSecond"};
        for (int i = 0; i < 2; i++) {
            JSONObject out = new JSONObject().put("tEquation", JSONObject.NULL)
                    .put("batting", new JSONArray()).put("bowling", new JSONArray());
            if (i < innings.length()) {
                JSONObject inn = innings.getJSONObject(i);
                String overs = inn.getString("overs");
                // "<team> <runs>/<wickets>/<whole overs> (<overs> ov)": the app cuts the runs and
                // the last figure out of it.
                out.put("tEquation", inn.getString("team") + " " + inn.getInt("runs") + "/" + inn.getInt("wickets")
                        + "/" + overs.split("\\.")[0] + " (" + overs + " ov)");
                for (Object p : inn.getJSONArray("batting")) {
                    JSONObject bat = (JSONObject) p;
                    out.getJSONArray("batting").put(new JSONObject().put("pName", bat.getString("name"))
                            .put("pEquation", bat.has("runs") ? bat.getInt("runs") + " (" + bat.getInt("balls") + ")" : "")
                            .put("pStatus", bat.optString("out", "not out")));
                }
                for (Object p : inn.getJSONArray("bowling")) {
                    JSONObject bowl = (JSONObject) p;
                    out.getJSONArray("bowling").put(new JSONObject().put("pName", bowl.getString("name"))
                            .put("pRuns", String.valueOf(bowl.getInt("runs"))).put("pOvers", bowl.getString("overs"))
                            .put("pWickets", String.valueOf(bowl.getInt("wickets")))
                            .put("pEquation", bowl.getString("overs") + "-" + bowl.getInt("runs") + "-" + bowl.getInt("wickets")));
                }
            }
            result.put(keys[i], out);
        }
        return result.toString();
    }

    private String news(JSONObject data) throws IOException {
        JSONArray list = new JSONArray();
        for (Object item : data.getJSONArray("news")) {
            JSONObject story = (JSONObject) item;
            list.put(new JSONObject().put("news_id", story.getString("id")).put("news_header", story.getString("header"))
                    .put("news_img", story.has("image") ? image(story.getString("image")) : JSONObject.NULL));
        }
        return ok().put("news", list).toString();
    }

    private String story(JSONObject data, String id) {
        for (Object item : data.getJSONArray("news")) {
            JSONObject story = (JSONObject) item;
            if (story.getString("id").equals(id)) {
                return new JSONObject().put("news", story.getString("header")).put("news_detail", story.getString("text")).toString();
            }
        }
        return null;
    }

    private String standings(JSONObject data) {
        JSONArray groups = new JSONArray();
        for (Object item : data.getJSONArray("groups")) {
            JSONObject group = (JSONObject) item;
            List<JSONObject> teams = new ArrayList<>();
            group.getJSONArray("teams").forEach(t -> teams.add((JSONObject) t));
            teams.sort((x, y) -> y.getInt("points") - x.getInt("points"));
            JSONArray rows = new JSONArray();
            for (JSONObject team : teams) {
                rows.put(new JSONObject().put("tRanking", String.valueOf(rows.length() + 1))
                        .put("tName", team.getString("name")).put("tPoints", String.valueOf(team.getInt("points")))
                        .put("tRate", team.getString("rate")));
            }
            groups.put(new JSONObject().put("GroupName", group.getString("name")).put("team", rows));
        }
        return ok().put("groups", groups).toString();
    }

    /** "0|key" for a new number or the same password again, "1|message" otherwise. */
    private synchronized String register(String number, String password) {
        String[] user = users.computeIfAbsent(number, n -> new String[] {password, Long.toHexString(
                Math.abs(new java.util.Random().nextLong()))});
        return user[0].equals(password) ? "0|" + user[1]
                : "1|This mobile no. is already registered with another password.";
    }

    /** A temporary JAD that points both of the app's server settings at the given base URL. */
    public static File jad(String url) throws IOException {
        File jad = File.createTempFile("cricket", ".jad");
        jad.deleteOnExit();
        Files.write(jad.toPath(), ("MIDlet-1: Cricket, , com.sydenix.midlet.AppMIDlet\nMIDlet-Name: Cricket\n"
                + "MIDlet-Vendor: Sydenix\nMIDlet-Version: 1.0\nCricket-Server: " + url
                + "\nZig2Cric-Site: " + url + "\n").getBytes(StandardCharsets.UTF_8));
        return jad;
    }

    public static void main(String[] args) throws Exception {
        boolean emulator = args.length > 0 && args[args.length - 1].equals("--emulator");
        CricketServer stub = new CricketServer(new File(args.length > 0 ? args[0] : "stubs/data"),
                args.length > 1 && !emulator ? Integer.parseInt(args[1]) : 0);
        System.out.println("stub: cricket server and Zig2Cric site at " + stub.url());
        if (emulator) {
            File jad = jad(stub.url());
            // The window's close ends this JVM, and the server with it.
            org.microemu.app.Main.main(new String[] {"com.sydenix.midlet.AppMIDlet", "--propertiesjad", jad.getPath()});
        }
    }
}
