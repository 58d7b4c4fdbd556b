/*
 * Walks the fourth tab's menu: checks its title and three banners, opens Games and follows its
 * link, comes back, opens Shop and follows its link, then a RIGHT press ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PavilionTest {
    @Test
    public void opensEachPageAndItsLink() throws Exception {
        Phone.startWithStub();
        // Three presses plus the tab below make four steps right along the tab bar.
        for (int i = 0; i < 3; i++) {
            Phone.press(Phone.RIGHT);
        }
        Phone.tab(Phone.RIGHT);
        Phone.await("banners", () -> Phone.screen() instanceof MenuScreen);
        assertEquals("Stridewell Pavilion", Phone.screen().getTitle());
        assertEquals("Games", ((BannerItem) Phone.screen().items.get(0)).getText());
        assertEquals("Shop", ((BannerItem) Phone.screen().items.get(1)).getText());
        assertEquals("Contest", ((BannerItem) Phone.screen().items.get(2)).getText());

        Phone.press(Phone.SELECT);
        // A StatusIcon as the second item means the Games page has been built.
        Phone.await("Games page", () -> Phone.screen().items.get(1) instanceof StatusIcon);
        assertEquals("Games", Phone.screen().getTitle());
        Phone.press(Phone.SELECT);
        // The link is seen through platformRequests, which reads the URLs from the emulator's log.
        Phone.await("game link", () -> Phone.platformRequests().contains("http://downloads.example/down.aspx?game=Stridewell"));

        Phone.tab(Phone.LEFT);
        Phone.await("banners again", () -> Phone.screen().items.get(0) instanceof BannerItem);
        assertEquals("Stridewell Pavilion", Phone.screen().getTitle());
        // DOWN moves the highlight from Games to Shop before SELECT.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.SELECT);
        Phone.await("Shop page", () -> "Shop".equals(Phone.screen().getTitle()));
        Phone.press(Phone.SELECT);
        Phone.await("shop link", () -> Phone.platformRequests().contains("http://shop.example"));

        Phone.press(Phone.RIGHT);
        // ended is true once the emulator has returned to its launcher.
        Phone.await("exit", Phone::ended);
    }
}
