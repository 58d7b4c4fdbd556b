/*
 * Draws an item's outline rectangle in its stored colour, which stays 0 until select sets the
 * fixed value.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Separator extends Item {

    private int color;

    public Separator() {
        color = 0;
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(color);
        graphics.drawRect(posX, posY, width, height);
    }

    // the argument is ignored; the colour is always magenta
    public final void select(int value) {
        color = 16711935;
    }

    public final int getHeight() {
        return height;
    }
}
