/*
 * Draws text wrapped to the item width as a horizontally centred block. The text is rendered once
 * into an offscreen image; setFont and setText discard that image, so the next paint or getHeight
 * rebuilds it.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CenteredLabelItem extends Item {

  private Font font = Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  private int color = 0;
  private String text = "";
  private int padding = 3;
  private Image cache = null;

  public CenteredLabelItem() {
  }

  public void paint(Graphics g) {
    if (cache == null) {
      renderCache();
    }

    g.drawImage(cache, width / 2, posY, Graphics.HCENTER | Graphics.TOP);
  }

  public int getHeight() {
    // Rendering here makes the height known before the first paint.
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

  private void renderCache() {
    String[] formattedText = TextWrapper.wrapText(text, font, this.width);
    // One font height per wrapped line: three lines at 12 px give a 36 px image and height. The
    // text is black and indented by padding.
    cache = Image.createImage(width, formattedText.length * font.getHeight());
    Graphics g = cache.getGraphics();
    g.setFont(font);
    g.setColor(0);
    for (int i = 0; i < formattedText.length; ++i) {
      g.drawString(formattedText[i], padding, i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
    }
    this.height = cache.getHeight();
  }
}
