package unnamed;

import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.nio.file.Files;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.log.Logger;

import stub.CricketServer;

/**
 * Starts AppMIDlet in MicroEmulator headless, as a phone would, and presses its keys. Each test
 * class runs in a JVM of its own, so the emulator starts once per class.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5;
    static final List<String> log = new ArrayList<String>();

    static CricketServer stub;
    static File data;

    /**
     * Starts the stand-in on a copy of stubs/data, with each pair of strings replaced in its
     * cricket.json, then the MIDlet pointed at it, and waits for Score & Schedule.
     */
    static void startWithStub(String... edits) throws Exception {
        startStub(edits);
        start(stub.url());
        await("Score & Schedule", () -> screen() instanceof ScoreScreen && screen().items.size() > 1);
    }

    static void startStub(String... edits) throws Exception {
        data = Files.createTempDirectory("stub").toFile();
        for (File file : new File("stubs/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        edit(edits);
        stub = new CricketServer(data, 0);
    }

    /** Starts the emulator's device alone, for the parts that draw or load images. */
    static void device() {
        Headless.main(new String[] {"--rms", "memory"});
    }

    /** Replaces each pair of strings in the stand-in's cricket.json. */
    static void edit(String... edits) throws Exception {
        File file = new File(data, "cricket.json");
        String json = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        for (int i = 0; i < edits.length; i += 2) {
            json = json.replace(edits[i], edits[i + 1]);
        }
        Files.write(file.toPath(), json.getBytes("UTF-8"));
    }

    /** How many requests the stand-in received whose path and query start with the prefix. */
    static int requests(String prefix) {
        int count = 0;
        synchronized (stub.requests) {
            for (String request : stub.requests) {
                count += request.startsWith(prefix) ? 1 : 0;
            }
        }
        return count;
    }

    /** Types into the TextBox on the display and presses the screen's OK command. */
    static void enter(String text) throws Exception {
        await("TextBox", () -> current() instanceof TextBox);
        TextBox box = (TextBox) current();
        box.setString(text);
        MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction((Command) field(screen(), "okCommand"), box);
        await("canvas", () -> current() instanceof Canvas);
    }

    /** Starts the MIDlet with both server settings pointing at the given base URL. */
    static void start(String server) throws Exception {
        File jad = CricketServer.jad(server);
        Logger.addAppender(e -> { synchronized (log) { log.add(e.getMessage()); } });
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "com.sydenix.midlet.AppMIDlet", "--propertiesjad", jad.getPath()});
    }

    static void press(int key) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(key);
        display.keyReleased(key);
    }

    /** Presses LEFT or RIGHT; the tab opens about 650 ms later and the bar stays locked 200 ms. */
    static void tab(int key) throws Exception {
        press(key);
        Thread.sleep(700);
        TabBar bar = AppState.getInstance().getCanvas().getMenu();
        await("tab bar", () -> !bar.switching && !bar.locked);
    }

    static BaseScreen screen() {
        return AppState.getInstance().getCanvas() == null ? null : AppState.getInstance().getCanvas().getScreen();
    }

    static Object current() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    static boolean ended() {
        return MIDletBridge.getCurrentMIDlet() instanceof Launcher;
    }

    static List<String> platformRequests() {
        List<String> urls = new ArrayList<String>();
        synchronized (log) {
            for (String line : log) {
                int at = line.indexOf("the following URL: ");
                if (at >= 0) {
                    urls.add(line.substring(at + 19).trim());
                }
            }
        }
        return urls;
    }

    interface Check { boolean ok() throws Exception; }

    static void await(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            try {
                if (check.ok()) {
                    Thread.sleep(100);
                    return;
                }
            } catch (Exception e) {
                // not there yet
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** Reads a private field of the app, since the app has no getter for it. */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
