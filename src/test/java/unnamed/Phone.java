package unnamed;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.log.Logger;
import org.microemu.log.LoggingEvent;

/**
 * Starts AppMIDlet in MicroEmulator headless, as a phone would, and presses its keys. Each test
 * class runs in a JVM of its own, so the emulator starts once per class.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5;
    static final List<String> log = new ArrayList<String>();

    /** Starts the MIDlet with both server settings pointing at the given base URL. */
    static void start(String server) throws Exception {
        File jad = File.createTempFile("app", ".jad");
        jad.deleteOnExit();
        FileWriter out = new FileWriter(jad);
        out.write("MIDlet-1: Cricket, , com.sydenix.midlet.AppMIDlet\nMIDlet-Name: Cricket\n"
                + "MIDlet-Vendor: Sydenix\nMIDlet-Version: 1.0\nCricket-Server: " + server
                + "\nZig2Cric-Site: " + server + "\n");
        out.close();
        Logger.addAppender(e -> { synchronized (log) { log.add(e.getMessage()); } });
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "com.sydenix.midlet.AppMIDlet", "--propertiesjad", jad.getPath()});
    }

    static void press(int key) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(key);
        display.keyReleased(key);
    }

    /** A tab opens about 650 ms after LEFT or RIGHT; this waits until it has. */
    static void tab(int key, Class screen) throws Exception {
        press(key);
        await(screen.getSimpleName(), () -> screen.isInstance(screen()));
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
                int at = line.indexOf("URL: ");
                if (line.startsWith("MIDlet requests") && at > 0) {
                    urls.add(line.substring(at + 5).trim());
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
            } catch (RuntimeException e) {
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
