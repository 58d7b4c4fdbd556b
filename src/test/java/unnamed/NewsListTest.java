package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class NewsListTest {
    @Test
    public void listsTheHeadlinesAndKeepsThemCached() throws Exception {
        Phone.startWithStub();
        Phone.tab(Phone.RIGHT);
        // A BannerItem in first place means the headlines replaced the loading item.
        Phone.await("headlines", () -> Phone.screen() instanceof NewsScreen && Phone.screen().items.get(0) instanceof BannerItem);
        Vector items = Phone.screen().items;
        assertEquals(2, items.size());
        BannerItem first = (BannerItem) items.get(0);
        BannerItem second = (BannerItem) items.get(1);
        assertEquals("Opener's 175 sets up big win in the tournament's first match", first.getText());
        assertEquals("Netherlands post 292 against England", second.getText());
        // Icon widths of 32 and 36 show that each headline got its own image.
        assertEquals(32, ((Image) Phone.field(first, "icon")).getWidth());
        assertEquals(36, ((Image) Phone.field(second, "icon")).getWidth());

        Phone.tab(Phone.LEFT);
        Phone.tab(Phone.RIGHT);
        Phone.await("News again", () -> Phone.screen() instanceof NewsScreen);
        assertEquals(2, Phone.screen().items.size());
        // Still one request, because the second visit used the cached list.
        assertEquals(1, Phone.requests("/Cricket2011/NewsServlet?"));

        // News fetched over an hour ago is stale too.
        GlobalState.lastFetchTime -= 61 * 60000L;
        // Leaving and reopening the tab now finds the list stale and fetches a second time.
        Phone.tab(Phone.LEFT);
        Phone.tab(Phone.RIGHT);
        Phone.await("second fetch", () -> Phone.requests("/Cricket2011/NewsServlet?") == 2);
        Phone.await("headlines again", () -> Phone.screen().items.get(0) instanceof BannerItem);

        // An answer that is not JSON shows the connection message, and the next visit fetches.
        ((NewsScreen) Phone.screen()).setNewsJson("Service Unavailable");
        // Asserted at once without awaiting, so setNewsJson shows the message before returning.
        assertEquals(Messages.messages[3], Phone.field(Phone.screen().items.get(0), "text"));
        Phone.tab(Phone.LEFT);
        Phone.tab(Phone.RIGHT);
        // The failed reply left nothing to reuse, so this visit fetches a third time.
        Phone.await("third fetch", () -> Phone.requests("/Cricket2011/NewsServlet?") == 3);
        Phone.await("headlines once more", () -> Phone.screen().items.get(0) instanceof BannerItem);
    }
}
