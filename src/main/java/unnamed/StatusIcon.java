/*
 * Item that shows onImage when active and offImage otherwise, centred across its width, with its
 * size taken from onImage.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StatusIcon extends Item {
    private Image onImage;
    private Image offImage;
    /**
     * Only stored and returned; paint does not draw it.
     */
    private String label;
    
    // Item overrides
    public final void paint(final Graphics g) {
        if (active) {
            // Both images are centred at posY plus onImage's height, so onImage must be set even
            // when only offImage is drawn.
            g.drawImage(onImage, width / 2, posY + onImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
        } else {
            g. drawImage(offImage, width / 2, posY + onImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
        }
        // Height is 1.5 times onImage's height, so a 20-pixel image gives 30.
        height = onImage.getHeight() + (onImage.getHeight() / 2);
    }
    
    public final int getHeight() {
        return height;
    }

    // StatusIcon methods
    public final void setOnImage(final Image onImage) {
        this.onImage = onImage;
    }
    
    public final void setOffImage(final Image offImage) {
        this.offImage = offImage;
    }
    
    public final String getLabel() {
        return label;
    }
    
    public final void setLabel(final String label) {
        this.label = label;
    }
}
