/*
 * Drives the sign-up form through its validation rules in order and checks the message each submit
 * leaves as the screen's first item. Values typed earlier carry over, so each step tests one more
 * rule on top of the last.
 */
package unnamed;

import java.net.URL;

import org.junit.Test;

public class AuthRulesTest {
    /** Fills the fields given (null leaves one as it is), presses submit and waits for the text. */
    static void submit(String mobile, String password, String message) throws Exception {
        if (mobile != null) {
            Phone.press(Phone.SELECT);
            Phone.enter(mobile);
        }
        // The first DOWN moves from the mobile field to the password field, and the second reaches
        // the submit button.
        Phone.press(Phone.DOWN);
        if (password != null) {
            Phone.press(Phone.SELECT);
            Phone.enter(password);
        }
        Phone.press(Phone.DOWN);
        Phone.press(Phone.SELECT);
        Phone.await(message, () -> message.equals(Phone.field(Phone.screen().items.get(0), "text")));
    }

    @Test
    public void eachRuleShowsItsMessageAboveTheForm() throws Exception {
        Phone.startWithStub();
        new URL(Phone.stub.url() + "/Register.ashx?p_no=9999999999&pass=other12").openStream().close();
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        Phone.tab(Phone.RIGHT);
        // More than four items means the sign-up form is on screen, not a loading or one-item
        // welcome screen.
        Phone.await("form", () -> Phone.screen() instanceof AuthScreen && Phone.screen().items.size() > 4);

        submit(null, null, "Please enter mobile no.");
        submit("12345", null, "Mobile no. can not be less than 10 digits.");
        submit("12345+6789", null, "Mobile number should be numeric only.");
        // From here the mobile field keeps this valid number, so only the password rules can fire.
        submit("9999999999", null, "Please enter password");
        submit(null, "abc", "Password can't be less than 6 characters.");
        submit(null, "abc def", "Space is not allowed in password.");
        // secret1 passes every local rule, so the message shown is the server's reply.
        submit(null, "secret1", "This mobile no. is already registered with another password.");
    }
}
