/*
 * Draws a block of word-wrapped text, either straight onto the screen on every paint or once into
 * an off-screen image that later paints copy. Text wraps to the width minus 10 pixels, and the
 * height is the line count times the font height. Width must therefore be set before the first
 * paint or getHeight.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextBlock extends Item {
	/**
	 * Built on the first paint or getHeight and cleared only by setText, so a later change of
	 * width or font keeps the old image.
	 */
	private Image cachedImage = null;
	private String text = "";
	private int textX = 3;
	private Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	private int textColor = 0x0000;
	private boolean highlighted;
	private int highlightColor = 0xffff;
	private boolean useCache = true;

	public final void paint(Graphics g) {
		if (useCache) {
			if (cachedImage == null) {
				renderCache();
			}

			// A new mutable image starts white, so cached text is drawn over white whatever lies
			// under the item.
			g.drawImage(cachedImage, posX, posY, Graphics.LEFT | Graphics.TOP);
		}
		else {
			String[] lines = TextWrapper.wrapText(text, font, width - 10);
			g.setFont(font);
			if (highlighted) {
				g.setColor(highlightColor);
				g.fillRect(textX, width, posY + getHeight(), font.getHeight() * lines.length);
			}
			g.setColor(textColor);
			for (int i = 0; i < lines.length; i++) {
				
				g.drawString(lines[i], textX, posY + i * font.getHeight(), Graphics.LEFT | Graphics.TOP);
			}
			// The direct path updates height as a side effect, and NewsStoryScreen reads it right
			// after paint.
			height = font.getHeight() * lines.length;
		}	
	}

	public final void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	/**
	 * In cache mode the height is the cached image's height, and the image is built if needed;
	 * otherwise the text is rewrapped on every call.
	 */
	public final int getHeight() {
		if (useCache)	{
			if (cachedImage == null) renderCache();
		}
		else {
			String[] lines = TextWrapper.wrapText(text, font, width - 10);
			height = font.getHeight() * lines.length;
		}

		return height;
	}

	public final void setFont(Font font) {
		this.font = font;
	}

	public final void setText(String text) {
		this.text = text;
		cachedImage = null;
	}

	public final void setTextX(int textX) {
		this.textX = textX;
	}

	public final void resetTextColor(int textColor) {
		this.textColor = 0xffffff;
	}

	public final void clearHighlight(boolean highlighted) {
		this.highlighted = false;
	}

	private void renderCache() {
		String[] lines = TextWrapper.wrapText(text, font, width - 10);
		// With a 12 px font and text that wraps to 5 lines, the image is width by 60 px, and
		// height becomes 60.
		cachedImage = Image.createImage(width, lines.length * font.getHeight());

		Graphics g = cachedImage.getGraphics();

		g.setFont(font);
		if (highlighted) {
			g.setColor(highlightColor);
			g.fillRect(textX, getHeight(), width, font.getHeight() * lines.length);
		}
		g.setColor(textColor);
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], textX, i * font.getHeight(), Graphics.LEFT | Graphics.TOP);
		}
		height = cachedImage.getHeight();
	}
}
