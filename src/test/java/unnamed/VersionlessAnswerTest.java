/*
 * Removing "version" from the stub's app details still leaves start-up with a single version
 * request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionlessAnswerTest {
    @Test
    public void anAnswerWithNoVersionGoesOnToTheList() throws Exception {
        Phone.startWithStub("\"version\": \"1.0\", ", "");
        assertEquals(1, Phone.requests("/Cricket2011/VersionChecker?appId=1"));
    }
}
