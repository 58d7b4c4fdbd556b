/*
 * Checks that wrapText breaks at spaces and newlines, keeping each line narrower than the width,
 * and splits an over-wide word into hyphenated lines that rejoin to the word.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextWrapperTest {
    static Font font;

    @BeforeClass
    public static void device() {
        Phone.device();
        // Face 0 and style 0 are the plain system font; size 8 is Font.SIZE_SMALL.
        font = Font.getFont(0, 0, 8);
    }

    @Test
    public void breaksAtSpacesWithinTheWidth() {
        String text = "The quick brown fox jumps over the lazy dog";
        String[] lines = TextWrapper.wrapText(text, font, 60);
        assertTrue(lines.length > 2);
        for (String line : lines) {
            assertTrue(line, font.stringWidth(line) < 60 && !line.startsWith(" "));
        }
        // Joining with single spaces gives the text back, so each break used up exactly one space
        // and no text was lost.
        assertEquals(text, String.join(" ", lines));
    }

    @Test
    public void breaksAtNewlines() {
        assertEquals("[ab, cd]", java.util.Arrays.toString(TextWrapper.wrapText("ab\ncd", font, 100)));
    }

    @Test
    public void hyphenatesAWordWiderThanTheLine() {
        String word = "Supercalifragilisticexpialidocious";
        String[] lines = TextWrapper.wrapText(word, font, 60);
        assertTrue(lines.length > 1);
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], font.stringWidth(lines[i]) < 60);
            assertEquals(lines[i], i < lines.length - 1, lines[i].endsWith("-"));
            // Dropping the trailing hyphen from every line but the last must rebuild the word.
            joined.append(i < lines.length - 1 ? lines[i].substring(0, lines[i].length() - 1) : lines[i]);
        }
        assertEquals(word, joined.toString());
    }
}
