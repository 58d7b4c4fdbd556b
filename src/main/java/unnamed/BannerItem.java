/*
 * Paints a one-row banner: a background image when active or a white fill otherwise, an optional
 * icon at the left edge, and the text wrapped to at most two lines and centred vertically. Height
 * is taken from the background image on every paint, so getHeight reports it only after a paint
 * has run.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BannerItem extends Item {

  private String text;
  private String subtitle;
  public Font font = Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  private Image icon;
  private Image background;

  public BannerItem() {
    try {
      // Loads the background from the application's resources; a load failure is printed, not
      // thrown.
      background = Image.createImage(getClass().getResourceAsStream("/bg2.png"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void paint(Graphics g) {
    g.setFont(font);
    height = background.getHeight();
    if (active) {

      Image img = background;
      height = img.getHeight();

      // Draws the image at every x from posX up to width, one pixel apart, so overlapping copies
      // cover the row.
      for (int i = posX; i <= this.width; i++) {
        g.drawImage(img, i, posY, Graphics.TOP | Graphics.LEFT);
      }
    } else {
      g.setColor(0xFFFFFF);
      g.fillRect(this.posX, this.posY, this.width, height);
    }

    g.setColor(0, 0, 0);
    if (icon != null) {
      // Centres the icon vertically: a height of 40 and an icon height of 24 leave 8 px above it.
      int topPadding = (height - icon.getHeight()) / 2;
      g.drawImage(icon, posX, posY + topPadding, Graphics.TOP | Graphics.LEFT);

      int truncatedLength = 0;
      String[] lines = TextWrapper.wrapText(text, font, width - (this.posX + icon.getWidth() + 10));
      // More than two wrapped lines are cut to two, and the second line's last three characters
      // are replaced by "..".
      if (lines.length > 2) {
        truncatedLength = 2;
        lines[1] = lines[1].substring(0, lines[1].length() - 3) + "..";
      } else {
        truncatedLength = lines.length;
      }

      // Centres the line block: height 40, font height 12 and two lines give (40 - 24) / 2 = 8.
      int yOffset = (height - font.getHeight() * truncatedLength) / 2;
      for (int i = 0; i < truncatedLength; i++) {
        g.drawString(lines[i], posX + icon.getWidth() + 5, posY + yOffset + font.getHeight() * i, Graphics.TOP | Graphics.LEFT);
      }


    } else {
      int truncatedLength = 0;
      // Without an icon, the text is wrapped to half the width and drawn from the horizontal
      // midpoint.
      String[] lines = TextWrapper.wrapText(text, font, width - (this.width / 2));
      if (lines.length > 2) {
        truncatedLength = 2;
        lines[1] = lines[1].substring(0, lines[1].length() - 3) + "..";
      } else {
        truncatedLength = lines.length;
      }
      int yOffset = (height - font.getHeight() * truncatedLength) / 2;
      for (int i = 0; i < truncatedLength; i++) {
        g.drawString(lines[i], this.width / 2, posY + yOffset + font.getHeight() * i, Graphics.TOP | Graphics.LEFT);
      }
    }
  }

  public int getHeight() {
    return height;
  }

  public void setIcon(Image icon) {
    this.icon = icon;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }
}
