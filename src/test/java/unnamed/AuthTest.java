/*
 * Signs up through the form, then checks the request sent, the record stored in the UserInfo
 * record store and the login page opened with its key. Leaving and reopening the tab must show the
 * welcome alone and open the login page again, still with one registration request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class AuthTest {
    static final String WELCOME = "You will now enter our gaming zone 'Zig2Cric'. Happy Scoring!";

    @Test
    public void signsUpStoresTheKeyAndLogsInNextTime() throws Exception {
        Phone.startWithStub();
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        Phone.tab(Phone.RIGHT);
        Phone.await("form", () -> Phone.screen() instanceof AuthScreen && Phone.screen().items.size() > 4);
        // The form alternates captions and fields: index 1 is the mobile field and index 3 the
        // password field.
        RoundLabel mobile = (RoundLabel) Phone.screen().items.get(1);
        RoundLabel password = (RoundLabel) Phone.screen().items.get(3);
        Phone.press(Phone.SELECT);
        Phone.enter("9876543210");
        assertEquals("9876543210", Phone.field(mobile, "label"));
        Phone.press(Phone.DOWN);
        Phone.press(Phone.SELECT);
        Phone.enter("secret1");
        // The password label shows one asterisk per character, seven for secret1.
        assertEquals("*******", Phone.field(password, "label"));
        Phone.press(Phone.DOWN);
        Phone.press(Phone.SELECT);

        Phone.await("welcome", () -> WELCOME.equals(Phone.field(Phone.screen().items.get(0), "text")));
        assertEquals(1, Phone.requests("/Register.ashx?p_no=9876543210&pass=secret1"));
        RecordStore store = RecordStore.openRecordStore("UserInfo", false);
        // Record 1 holds the mobile number and a key joined by '#'; the key is reused in the login
        // URL.
        String[] record = new String(store.getRecord(1)).split("#");
        store.closeRecordStore();
        assertEquals("9876543210", record[0]);
        String login = Phone.stub.url() + "/login.aspx?p_no=9876543210&key=" + record[1];
        // platformRequests collects the URLs the emulator logged when the app asked the platform
        // to open them.
        Phone.await("login page", () -> Phone.platformRequests().contains(login));

        Phone.tab(Phone.LEFT);
        Phone.tab(Phone.RIGHT);
        // A single item means the stored record let the app skip the form.
        Phone.await("welcome again", () -> Phone.screen() instanceof AuthScreen && Phone.screen().items.size() == 1);
        assertEquals(WELCOME, Phone.field(Phone.screen().items.get(0), "text"));
        // A last index past the first index shows the login URL was requested a second time.
        Phone.await("login page again", () -> Phone.platformRequests().lastIndexOf(login) > Phone.platformRequests().indexOf(login));
        // Still one registration request, because the second visit used the stored key.
        assertTrue(Phone.requests("/Register.ashx") == 1);
    }
}
