/*
 * Splits text into lines that fit a pixel width. It breaks at a newline first, then at the last
 * space, and hyphenates a word with no space. wrapText takes windows of the text, fitLine shortens
 * each window to a line, and the static offset carries the break position back so the next window
 * starts just past it. Calls share that field and must not overlap.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public class TextWrapper {

  private static int offset;

  public static String[] wrapText(String text, Font font, int width) {
    int i = 0;
    int length = 10;
    int start = 0;
    int end = 0;
    boolean continueLineProcessing = true;
    String subString = "";
    // The window size is width over the width of 'l', clamped to the text length; empty text
    // yields one empty line.
    int effLimit = width / font.charWidth('l');

    if (effLimit > text.length()) {

      effLimit = text.length();
    }

    end = effLimit;
    subString = text.substring(start, end);

    String[] lines = new String[length];
    while (continueLineProcessing) {
      lines[i] = fitLine(subString, font, width);
      // A line equal to its whole window ends the loop. Otherwise the next window starts one past
      // offset, which skips the newline or space.
      if (!subString.equals(lines[i])) {
        start += offset + 1;
        end = start + effLimit;
        if (end > text.length()) {
          end = text.length();
        }
        subString = text.substring(start, end);
        i++;
        if (i == length) {
          length += 100;
          String[] tmp = new String[length];
          System.arraycopy(lines, 0, tmp, 0, lines.length);
          lines = tmp;
        }
      } else {
        continueLineProcessing = false;
      }
    }

    String[] tmp = new String[i + 1];
    System.arraycopy(lines, 0, tmp, 0, tmp.length);
    return tmp;
  }

  private static String fitLine(String str, Font font, int width) {
    int oldOffset;

    for (; ;) {
      // indexOf overwrites offset even when it finds no newline, so the saved value is put back.
      oldOffset = offset;
      if ((offset = str.indexOf("\n")) != -1) {
        str = str.substring(0, offset);
        continue;
      }
      offset = oldOffset;

      if (font.stringWidth(str) < width) {
        return str;
      }

      if ((offset = str.lastIndexOf(' ')) == -1) {
        return hyphenate(str, font, width);
      }
      str = str.substring(0, offset);
    }
  }

  private static String hyphenate(String str, Font font, int width) {
    for (; ;) {
      if (font.stringWidth(str) < width) {
        // When "abcdefgh" shrinks to a fitting "abcdef" (offset 5), it returns "abcd-" with offset
        // 3, so the next line starts at 'e'.
        str = new StringBuffer(str.substring(0, str.length() - 2)).append('-').toString();
        offset -= 2;
        return str;
      }

      offset = (str = str.substring(0, str.length() - 1)).length() - 1;
    }
  }
}
