/*
 * Checks that the banner swaps from the second image back to the first. Across tab moves, the
 * points table is fetched once and news never is, and three more RIGHT presses end the app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TabsTest {
    @Test
    public void settlesOnOneTabSwapsTheBannerAndExits() throws Exception {
        Phone.startWithStub();
        GameCanvas canvas = AppState.getInstance().getCanvas();
        Phone.await("banner2", () -> canvas.getBanner() == GlobalState.secondBanner);
        Phone.await("banner1", () -> canvas.getBanner() == GlobalState.firstBanner);

        Phone.press(Phone.RIGHT);
        Thread.sleep(300);
        Phone.tab(Phone.RIGHT);
        Phone.await("Points Table", () -> Phone.screen() instanceof StandingsScreen);
        Phone.press(Phone.LEFT);
        Thread.sleep(300);
        Phone.tab(Phone.RIGHT);
        assertEquals(0, Phone.requests("/Cricket2011/NewsServlet"));
        assertEquals(1, Phone.requests("/Cricket2011/TeamStandings"));

        for (int i = 0; i < 3; i++) {
            Phone.press(Phone.RIGHT);
        }
        Phone.await("exit", Phone::ended);
    }
}
