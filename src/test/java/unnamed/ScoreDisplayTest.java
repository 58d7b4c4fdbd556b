/*
 * Checks that ScoreDisplay turns a score string into three digit images and pads short scores with
 * zeros.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreDisplayTest {
    @BeforeClass
    public static void device() {
        Phone.device();
    }

    /** The digit each image stands for: /N.png is a solid fill whose green is 255 - 20 * N. */
    static String digits(Image[] images) {
        StringBuilder out = new StringBuilder();
        for (Image image : images) {
            int[] rgb = new int[1];
            image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
            // Reads the green of the top-left pixel and inverts the fill rule; for example, green
            // 195 gives (255 - 195) / 20 = 3.
            out.append((255 - ((rgb[0] >> 8) & 0xff)) / 20);
        }
        return out.toString();
    }

    @Test
    public void scoresArePaddedToThreeDigits() throws Exception {
        ScoreDisplay display = new ScoreDisplay();
        // The leading space counts as a zero, as the missing hundreds digit does for "45" below.
        display.setScoreDigits(" 7");
        assertEquals("007", digits((Image[]) Phone.field(display, "scoreDigits")));
        display.setScoreDigits("45");
        assertEquals("045", digits((Image[]) Phone.field(display, "scoreDigits")));
        display.setScoreDigits("370");
        assertEquals("370", digits((Image[]) Phone.field(display, "scoreDigits")));
    }
}
