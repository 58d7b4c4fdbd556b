/*
 * Shows a single image loaded from the application's resources, centred within the item's own
 * width and height; a load failure is printed and leaves nothing to draw.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ZoomItem extends Item {

  private Image zoomImage;

  public ZoomItem() {
    Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    try {
      zoomImage = Image.createImage(getClass().getResourceAsStream("/zoomprocess.png"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void paint(Graphics g) {
    if (zoomImage != null) {
      // The centre point is width / 2, height / 2, with no posX or posY added.
      g.drawImage(zoomImage, width /2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
  }

  public int getHeight() {
    return height;
  }
}
