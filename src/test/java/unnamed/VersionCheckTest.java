/*
 * With the stub's version raised to 1.1, the splash must show an "Update!" form. Its yes command
 * asks the platform for the download address, and its no command goes on to the schedule, with the
 * version asked for only once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

public class VersionCheckTest {
    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        Phone.startStub("\"version\": \"1.0\"", "\"version\": \"1.1\"");
        Phone.start(Phone.stub.url());
        assertTrue(Phone.screen() instanceof SplashScreen);
        Phone.await("Update! form", () -> Phone.current() instanceof Form);
        Form form = (Form) Phone.current();
        assertEquals("Update!", form.getTitle());
        SplashScreen splash = (SplashScreen) Phone.screen();
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();

        display.commandAction((Command) Phone.field(splash, "yesCommand"), form);
        // The download address is not in the test; it reaches the app inside the appDetail object
        // that the stub copies from the "app" entry of cricket.json.
        Phone.await("download URL", () -> Phone.platformRequests().contains("http://downloads.example/cricket.jad"));

        display.commandAction((Command) Phone.field(splash, "noCommand"), form);
        Phone.await("Score & Schedule", () -> Phone.current() instanceof Canvas && Phone.screen() instanceof ScoreScreen);
        assertEquals(1, Phone.requests("/Cricket2011/VersionChecker?appId=1"));
    }
}
