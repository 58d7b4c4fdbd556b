/*
 * Starts the app against a port with no listener and checks that the splash shows the connection
 * message and that the app ends afterwards, not at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.Test;

public class StartTest {
    @Test
    public void noServerShowsTheConnectionMessageAndEnds() throws Exception {
        // Binding port 0 and closing it again gives a local port that nothing listens on.
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        Phone.start("http://127.0.0.1:" + port);
        Phone.await("splash", () -> Phone.screen() instanceof SplashScreen);
        SplashScreen splash = (SplashScreen) Phone.screen();
        Phone.await("message", () -> Phone.field(splash, "message") != null);
        assertEquals(Messages.messages[3], Phone.field(splash, "message"));
        assertTrue(!Phone.ended());
        Phone.await("end", Phone::ended);
    }
}
