/*
 * Opens the points table and checks that each group has its name, a header row and its teams
 * ranked by points, with a blank text block between groups. SELECT then fetches the table a second
 * time, and the timers started for each load must end once it is in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StandingsTest {
    @Test
    public void showsEachGroupRankedAndRefetchesOnSelect() throws Exception {
        Phone.startWithStub();
        Phone.press(Phone.RIGHT);
        Phone.tab(Phone.RIGHT);
        Phone.await("table", () -> Phone.screen() instanceof StandingsScreen && Phone.screen().items.size() > 2);
        assertEquals("Points Table", Phone.screen().getTitle());
        List<String> rows = new ArrayList<String>();
        for (Object item : Phone.screen().items) {
            if (item instanceof TextBlock) {
                rows.add((String) Phone.field(item, "text"));
            } else if (item instanceof StandingsRow) {
                JsonObject team = (JsonObject) Phone.field(item, "data");
                // A StandingsRow without data is the column header.
                rows.add(team == null ? "header" : team.getString("tRanking") + " " + team.getString("tName"));
            }
        }
        assertEquals("[Group A, header, 1 South Africa, 2 England, 3 Netherlands, " + " , "
                + "Group B, header, 1 India, 2 West Indies, 3 Bangladesh]", rows.toString());

        // Counts the timer threads before the reload, so any that a load leaves running show up as
        // extra threads.
        int timers = timerThreads();
        Phone.press(Phone.SELECT);
        Phone.await("second fetch", () -> Phone.requests("/Cricket2011/TeamStandings") == 2);
        Phone.await("table again", () -> Phone.screen().items.size() > 2);
        // Each load's repaint and fetch timers stop once its table is in.
        Phone.await("timers stopped", () -> timerThreads() <= timers);
    }

    /**
     * Counts live threads whose names start with "Timer-", the default name java.util.Timer gives
     * its thread.
     */
    static int timerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            count += thread.getName().startsWith("Timer-") ? 1 : 0;
        }
        return count;
    }
}
