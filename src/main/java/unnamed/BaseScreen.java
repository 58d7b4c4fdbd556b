/*
 * Base for screens that paint, take key presses and releases, supply a title and keep items in a
 * Vector.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {

  protected Vector items;

  public BaseScreen() {
    items = new Vector();
  }

  public abstract void paint(Graphics g);

  public abstract void keyPressed(int keyCode);

  public abstract void keyReleased(int keyCode);

  public abstract String getTitle();
}
