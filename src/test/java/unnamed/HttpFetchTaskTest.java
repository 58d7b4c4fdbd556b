/*
 * Checks that HttpFetchTask passes a 200 body to its screen and turns each error status, a closed
 * port and an out-of-range port into the connection message Messages.messages[3].
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HttpFetchTaskTest {
    @BeforeClass
    public static void device() {
        Phone.device();
    }

    /** Runs a fetch for a StandingsScreen and returns the text of the label it ends on. */
    static Object fetch(String url) throws Exception {
        // StandingsScreen is the callback target; the text of its first item shows which path the
        // fetch took.
        StandingsScreen screen = new StandingsScreen();
        // run is called directly, so the fetch finishes on the test thread before the item is
        // read.
        new HttpFetchTask(url, 8, screen).run();
        return Phone.field(screen.items.get(0), "text");
    }

    @Test
    public void errorStatusesAndNoServerReachTheErrorCallback() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The path names the status to answer with, so /404 answers 404, always with the same
            // JSON body.
            int status = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            byte[] body = "{\"error\":\"from the body\"}".getBytes();
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            // On 200 the error text from the body is shown, which proves the body was read and
            // parsed.
            assertEquals("from the body", fetch(base + "200"));
            for (String status : new String[] {"404", "408", "503", "500"}) {
                // The status is the assertion message, so a failure names the code that broke.
                assertEquals(status, Messages.messages[3], fetch(base + status));
            }
        } finally {
            server.stop(0);
        }
        // Binding port 0 and closing again gives a port that very likely has no listener, to test
        // a refused connection.
        ServerSocket probe = new ServerSocket(0);
        probe.close();
        assertEquals(Messages.messages[3], fetch("http://127.0.0.1:" + probe.getLocalPort() + "/"));
        // A port past 65535 fails with a runtime error, not an IOException.
        assertEquals(Messages.messages[3], fetch("http://127.0.0.1:" + (probe.getLocalPort() + 65536) + "/"));
    }
}
