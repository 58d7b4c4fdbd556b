/*
 * Item drawn as a rounded box holding its label. When active it draws a white-filled box with
 * black text; otherwise it draws an outline in the current colour with white text.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class RoundLabel extends Item {
    private int color = 0;
    private int cornerRadius = 5;
    private Font font = Font.getFont(0, 0, Font.SIZE_SMALL);
    private int padding = 8;
    private int textInset = 3;
    private int rightMargin = 10;
    /**
     * Only stored and returned; paint draws label, not text.
     */
    private String text;
    private String label = "";
    
    // Item overrides
    public final void paint(final Graphics g) {
        g.setColor(color);
        int textColor = 0xffffff;
        
        if (active) {
            textColor = 0x000000;
            g.setColor(0xffffff);
            // The box is inset by padding on the left and rightMargin on the right, so a width of
            // 100 gives an 82-pixel box starting at posX + 8.
            g.fillRoundRect(posX + padding, posY, 
                    width - padding - rightMargin, font.getHeight(), cornerRadius, cornerRadius);
            g.setColor(color);
        }
        g.drawRoundRect(posX + padding, posY, 
                width - padding - rightMargin, font.getHeight(), cornerRadius, cornerRadius);
        g.setColor(textColor);
        g.drawString(label, posX + padding + textInset, posY + 1, 
                     Graphics.LEFT | Graphics.TOP);
        // Height is only set during paint, so getHeight reports the font height from the last
        // paint.
        height = font.getHeight();
    }
    
    /**
     * count is ignored; the outline colour becomes 0xff00ff and nothing in this class sets it
     * back.
     */
    public final void highlight(final int count) {
        color = 0xff00ff;
    }
    
    public final int getHeight() {
        return height;
    }

    // RoundLabel methods
    public final String getText() {
        return text;
    }
    
    public final void setText(final String text) {
        this.text = text;
    }
    
    public final void setLabel(final String label) {
        this.label = label;
    }
}
