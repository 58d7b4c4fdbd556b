/*
 * Draws a 32 px strip of tab icons across the canvas width and tracks the selected tab. LEFT and
 * RIGHT move the selection within the icon range, and any key that is not clamped starts one
 * SwitchTask, which later sends the index to the current screen as a command. switching keeps a
 * second task from starting, and locked makes handleKey ignore keys. setImages must run before
 * setSelectedIndex or a RIGHT press, because both read the array length.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TabBar {

    private Image selectedBackground;
    private Image[] tabImages;
    /**
     * Package-private so that SwitchTask can read the index and set locked and switching.
     */
    int selectedIndex;
    boolean switching;
    boolean locked;

    public TabBar() {
        switching = false;
        locked = false;

        try {
            selectedBackground = Image.createImage(this.getClass().getResourceAsStream("/tabBGSelected.png"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setImages(Image[] images) {
        tabImages = images;
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, AppState.getInstance().getCanvas().getWidth(), 32);
        if (tabImages != null) {
            // Each tab gets an equal share of the width, e.g. 240 px over 4 tabs gives 60 px; the
            // selected background is redrawn every 2 px across that share. Anchor 20 is TOP|LEFT.
            int tabWidth = AppState.getInstance().getCanvas().getWidth() / tabImages.length;

            for (int x = selectedIndex * tabWidth; x < selectedIndex * tabWidth + tabWidth; x += 2) {
                graphics.drawImage(selectedBackground, x, 0, 20);
            }

            for (int tab = 0; tab < tabImages.length; ++tab) {
                Image image;
                if ((image = tabImages[tab]) != null) {
                    // Icons are centred in their share: a 24 px icon in a 60 px tab starts 18 px
                    // in.
                    graphics.drawImage(image, tab * tabWidth + (tabWidth - image.getWidth()) / 2, 0, 20);
                }
            }
        }

    }

    public final void setSelectedIndex(int index) {
        // Out-of-range indices are ignored and leave the selection unchanged.
        if (index >= 0 && index <= tabImages.length - 1) {
            selectedIndex = index;
        }

    }

    public final void handleKey(int keyCode) {
        if (!locked) {
            switch (AppState.getInstance().getCanvas().getGameAction(keyCode)) {
                case Canvas.LEFT:
                    --selectedIndex;
                    // Hitting either end clamps the index and returns without scheduling a
                    // command.
                    if (selectedIndex < 0) {
                        selectedIndex = 0;
                        return;
                    }
                    break;
                case Canvas.RIGHT:
                    ++selectedIndex;
                    if (selectedIndex > tabImages.length - 1) {
                        selectedIndex = tabImages.length - 1;
                        return;
                    }
                    break;
                default:
                    break;
            }

            // fire the selected tab's command after a short delay
            if (!switching) {
                switching = true;
                (new Thread(new SwitchTask(this))).start();
            }

        }
    }
}
