package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NewsStoryTest {
    @Test
    public void showsTheStoryOrTheConnectionMessage() throws Exception {
        Phone.startWithStub();
        Phone.tab(Phone.RIGHT);
        Phone.await("headlines", () -> Phone.screen().items.get(0) instanceof BannerItem);
        Phone.press(Phone.SELECT);
        Phone.await("story", () -> Phone.screen() instanceof NewsStoryScreen && Phone.screen().items.get(0) instanceof TextBlock);
        // The text is the headline, a newline, then the detail, as showNewsDetail joins news and
        // news_detail.
        assertEquals("Opener's 175 sets up big win in the tournament's first match\nThe opener hit fourteen fours"
                + " and five sixes as the visitors piled up 370 for 4, then the spinners kept the hosts to 283 for 9.",
                Phone.field(Phone.screen().items.get(0), "text"));

        Phone.edit("\"id\": \"102\"", "\"id\": \"902\"");
        Phone.tab(Phone.LEFT);
        Phone.await("headlines again", () -> Phone.screen() instanceof NewsScreen);
        Phone.press(Phone.DOWN);
        // DOWN moves the highlight to the second headline, so SELECT opens that one.
        Phone.await("second headline", () -> ((Item) Phone.screen().items.get(1)).isActive());
        Phone.press(Phone.SELECT);
        Phone.await("message", () -> Phone.screen() instanceof NewsStoryScreen && Phone.screen().items.get(0) instanceof CenteredLabelItem);
        assertEquals(Messages.messages[3], Phone.field(Phone.screen().items.get(0), "text"));
        // One request for id 102 shows the second story used a different id.
        assertEquals(1, Phone.requests("/Cricket2011/NewsServlet?id=102"));
    }
}
