/*
 * Paints a label: the main text is wrapped to the item width and drawn line by line from posY, and
 * the first wrapped line of each entry in lines is placed on the top row relative to the x given
 * to the constructor. renderCache draws the text into an offscreen image only to set height; paint
 * draws straight onto the screen's Graphics.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LabelItem extends Item {

  private Font font = Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  private int color = 0;
  private String text = "";
  private String[] lines = new String[]{""};
  private int padding = 3;
  private Image cache = null;
  private int rightX;
  private boolean rightAligned;

  public LabelItem(int x) {
    rightX = x;
  }

  public void paint(Graphics g) {
    if (cache == null) {
      renderCache();
    }

    // The text is wrapped again on every paint and drawn directly at posY, one font height per
    // line, in the set color.
    String[] formattedText = TextWrapper.wrapText(text, font, this.width);
    cache = Image.createImage(width, formattedText.length * font.getHeight());


    g.setFont(font);
    g.setColor(color);
    for (int i = 0; i < formattedText.length; ++i) {
      g.drawString(formattedText[i], padding, posY + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    // Only the first wrapped line of each entry is drawn, and all entries sit on the top row at
    // posY.
    for (int i = 0; i < lines.length; i++) {
      String[] formattedText_1 = TextWrapper.wrapText(lines[i], font, this.width);
      // When not right-aligned, every entry ends 20 + padding (23 px) left of rightX, so all
      // entries share one spot.
      if (!rightAligned) {
        g.drawString(formattedText_1[0], rightX - (font.stringWidth(formattedText_1[0]) + (20 + padding)),
                posY, Graphics.TOP | Graphics.LEFT);
      } else {
        // When right-aligned, entry i ends 30 * (i + 1) px left of rightX: with rightX 200, i 1
        // and a 14 px string, x = 200 - 60 - 14 = 126. Each entry steps further left.
        g.drawString(formattedText_1[0], rightX - ((i + 1) * 30) - font.stringWidth(formattedText_1[0]),
                posY, Graphics.TOP | Graphics.LEFT);
      }
    }


  }

  public int getHeight() {
    if (cache == null) {
      renderCache();
    }
    return height;
  }

  public void setFont(Font font) {
    this.font = font;
    cache = null;
  }

  public void setText(String text) {
    this.text = text;
    cache = null;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setLines(String[] messages) {
    lines = messages;
  }

  public void setRightAligned(boolean right) {
    rightAligned = right;
  }

  private void renderCache() {
    String[] formattedText = TextWrapper.wrapText(text, font, this.width);
    cache = Image.createImage(width, formattedText.length * font.getHeight());
    Graphics g = cache.getGraphics();
    g.setFont(font);
    g.setColor(color);
    for (int i = 0; i < formattedText.length; ++i) {
      g.drawString(formattedText[i], padding, i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    this.height = cache.getHeight();
  }
}
