package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScheduleErrorTest {
    @Test
    public void showsTheServerErrorInsteadOfTheList() throws Exception {
        Phone.startStub("\"matches\": [", "\"matches\": [], \"old\": [");
        Phone.start(Phone.stub.url());
        Phone.await("error", () -> Phone.screen() instanceof ScoreScreen && Phone.screen().items.get(0) instanceof CenteredLabelItem);
        assertEquals(1, Phone.screen().items.size());
        assertEquals("No matches are scheduled.", Phone.field(Phone.screen().items.get(0), "text"));
    }
}
