/*
 * Starts the app against the unchanged stub data and checks the schedule screen: date labels, each
 * followed by its TeamRow entries with short names, scores, the match file and logos. It then
 * checks that DOWN moves the highlight to the next match.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ScheduleTest {
    @Test
    public void listsTheMatchesByDate() throws Exception {
        Phone.startStub();
        Phone.start(Phone.stub.url());
        assertTrue(Phone.screen() instanceof SplashScreen);
        Phone.await("Score & Schedule", () -> Phone.screen() instanceof ScoreScreen && Phone.screen().items.size() > 1);
        // The version is asked for only once before the schedule loads.
        assertEquals(1, Phone.requests("/Cricket2011/VersionChecker?appId=1"));
        assertEquals("Score & Schedule", Phone.screen().getTitle());
        Vector items = Phone.screen().items;
        assertEquals("Sat, 19 Feb 2011", Phone.field(items.get(0), "text"));
        TeamRow first = (TeamRow) items.get(1);
        assertEquals("IND", Phone.field(first, "title"));
        // The stub joins each innings into runs/wickets, so this is 370 runs for 4 wickets.
        assertEquals("370/4", Phone.field(first, "subtitle"));
        assertEquals("BAN", Phone.field(first, "rightTitle"));
        assertEquals("283/9", Phone.field(first, "rightSubtitle"));
        assertEquals("wc01", first.getFileName());
        assertSame(ImageCache.images.get("IND"), Phone.field(first, "leftImage"));
        assertEquals(30, ((Image) Phone.field(first, "rightImage")).getWidth());
        assertEquals("Tue, 22 Feb 2011", Phone.field(items.get(2), "text"));
        TeamRow upcoming = (TeamRow) items.get(4);
        assertEquals("SA", Phone.field(upcoming, "title"));
        // A match with no innings keeps the stub's null score, so its row has no subtitle.
        assertNull(Phone.field(upcoming, "subtitle"));

        // From the first match at index 1, DOWN passes over the date label at index 2 and lands on
        // the match row at index 3.
        Phone.press(Phone.DOWN);
        Phone.await("second match active", () -> ((Item) items.get(3)).isActive());
        assertFalse(first.isActive());
    }
}
