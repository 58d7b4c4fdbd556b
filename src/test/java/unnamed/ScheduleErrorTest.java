/*
 * Checks that a schedule answer with an error, or one that can't be read, replaces the match list
 * with one label.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScheduleErrorTest {
    @Test
    public void showsTheServerErrorInsteadOfTheList() throws Exception {
        // Moving the matches under an unused "old" key leaves "matches" empty, so the stub's
        // schedule answers with its "No matches are scheduled." error.
        Phone.startStub("\"matches\": [", "\"matches\": [], \"old\": [");
        Phone.start(Phone.stub.url());
        Phone.await("error", () -> Phone.screen() instanceof ScoreScreen && Phone.screen().items.get(0) instanceof CenteredLabelItem);
        assertEquals(1, Phone.screen().items.size());
        assertEquals("No matches are scheduled.", Phone.field(Phone.screen().items.get(0), "text"));

        // A schedule the app can't read, here a team logo that is no image, shows the connection
        // message.
        Phone.edit("\"matches\": [], \"old\": [", "\"matches\": [", "\"logo\": \"IND.png\"", "\"logo\": \"cricket.json\"");
        // With the matches back, the stub now sends the bytes of cricket.json, base64 encoded, as
        // IND's logo.
        new HttpFetchTask(Phone.stub.url() + "/Cricket2011/JsonGenerator", 2, (ScoreScreen) Phone.screen()).run();
        assertEquals(Messages.messages[3], Phone.field(Phone.screen().items.get(0), "text"));
    }
}
