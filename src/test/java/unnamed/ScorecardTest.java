/*
 * Drives the match screens. Selecting the first row opens its summary, the right tab lists the
 * batting and bowling names, and the left tab comes back without a second fetch. A renamed match
 * file then yields the stub's error label. Stopping and restarting the stub shows the connection
 * message and then a fresh fetch on SELECT.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import stub.CricketServer;

public class ScorecardTest {
    @Test
    public void opensTheSummaryAndTheScorecard() throws Exception {
        Phone.startWithStub();
        Phone.press(Phone.SELECT);
        Phone.await("summary", () -> Phone.screen() instanceof ScorecardScreen
                && Phone.screen().items.get(0) instanceof ScoreDisplay);
        assertEquals("India vs Bangladesh", Phone.screen().getTitle());
        ScoreDisplay panel = (ScoreDisplay) Phone.screen().items.get(0);
        // The stub's innings figure reads team, runs/wickets/whole overs, then the overs in
        // brackets; the panel keeps only the middle part.
        assertEquals("370/4/50", Phone.field(panel, "centerText"));
        assertEquals("283/9/50", Phone.field(panel, "rightText"));

        Phone.tab(Phone.RIGHT);
        Phone.await("scorecard", () -> "Scorecard".equals(Phone.screen().getTitle()));
        List<Object> names = new ArrayList<Object>();
        for (Object item : Phone.screen().items) {
            if (item instanceof LabelItem) {
                names.add(Phone.field(item, "text"));
            }
        }
        assertTrue(names.toString(), names.contains("A Varma") && names.contains("T Iqbal"));
        assertTrue(names.toString(), names.contains("M Hasan") && names.contains("P Rao"));

        Phone.tab(Phone.LEFT);
        Phone.await("summary again", () -> Phone.screen().items.get(0) instanceof ScoreDisplay);
        assertEquals("India vs Bangladesh", Phone.screen().getTitle());
        assertEquals(1, Phone.requests("/Cricket2011/JsonGenerator?fileName=wc01"));

        // The schedule on screen still names wc03, but the stub's data now calls it wc99, so the
        // request for wc03 finds no match and gets the stub's error.
        Phone.edit("\"file\": \"wc03\"", "\"file\": \"wc99\"");
        Phone.tab(Phone.LEFT);
        Phone.await("Score & Schedule", () -> Phone.screen() instanceof ScoreScreen);
        Item last = (Item) Phone.screen().items.lastElement();
        // DOWN is pressed at most six times, until the last row is highlighted, with a pause after
        // each move.
        for (int i = 0; i < 6 && !last.isActive(); i++) {
            Phone.press(Phone.DOWN);
            Thread.sleep(100);
        }
        Phone.press(Phone.SELECT);
        Phone.await("error", () -> Phone.screen() instanceof ScorecardScreen
                && Phone.screen().items.get(0) instanceof CenteredLabelItem);
        assertEquals("No scorecard for match wc03.", Phone.field(Phone.screen().items.get(0), "text"));
        assertEquals("South Africa vs West Indies", Phone.screen().getTitle());
        // Even with only the error label, the menu keeps three tab images.
        assertEquals(3, ((Image[]) Phone.field(AppState.getInstance().getCanvas().getMenu(), "tabImages")).length);

        // With the server down the match shows the connection message, and once it is back FIRE
        // fetches the match again.
        int port = Integer.parseInt(Phone.stub.url().replaceAll(".*:", ""));
        Phone.stub.stop();
        Phone.tab(Phone.LEFT);
        Phone.await("Score & Schedule", () -> Phone.screen() instanceof ScoreScreen);
        Phone.press(Phone.SELECT);
        Phone.await("connection message", () -> Phone.screen() instanceof ScorecardScreen
                && Messages.messages[3].equals(Phone.field(Phone.screen().items.get(0), "text")));
        Phone.stub = new CricketServer(Phone.data, port);
        Phone.press(Phone.SELECT);
        Phone.await("answer", () -> "No scorecard for match wc03.".equals(Phone.field(Phone.screen().items.get(0), "text")));
    }
}
