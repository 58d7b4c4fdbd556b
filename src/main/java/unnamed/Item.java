package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * 屏幕上可以放置的元素的基类。 此基类规定了所有会用到的行为接口。这些行为规定了一个 item 是否激活 以及画在什么地方。
 * 
 * @see TextBlock
 */
public abstract class Item {
	// Abstract methods
	public abstract void paint(Graphics g);
	/**
	 * Implementations may work the height out lazily; NewsStoryScreen.paint reads it after paint() to
	 * stack items.
	 */
	public abstract int getHeight();

	// Instance fields
	protected int posX, posY;
	/**
	 * Subclasses may overwrite height themselves, so a value given to setHeight is not guaranteed
	 * to last.
	 */
	protected int width, height;
	
	protected boolean active = false;
	/**
	 * The "marked" flag, kept apart from active; key navigation in NewsStoryScreen moves the active
	 * state only onto marked items.
	 */
	private boolean selected;

/**
	 * Sets the height of this item.
	 * @param h the height in pixels
	 */
	public final void setHeight(int h) {
		this.height = h;
	}

	/**
	 * Sets the width of this item.
	 * @param w the width in pixels
	 */
	public final void setWidth(int w) {
		this.width = w;
	}

	/**
	 * Controls whether this item is active.
	 * @param active true if the item is active.
	 */
	public final void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Returns true if this item is active.
	 */
	public final boolean isActive() {
		return active;
	}

	/**
	 * Returns true if this item is active.
	 */
	public final boolean isSelected() {
		return this.active;
		
	}

	/**
	 * Controls whether this item is marked.
	 * @param selected true if the item is marked.
	 */
	public final void setMarked(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Returns true if this item is marked.
	 */
	public final boolean isMarked() {
		return this.selected;
	}

	/**
	 * Sets the X position of this item
	 * @param posX the position
	 */
	public final void setPosX(int posX) {
		this.posX = posX;
	}

	/**
	 * Sets the Y position of this item
	 * @param posY the position
	 */
	public final void setPosY(int posY) {
		this.posY = posY;
	}

	/**
	 * Returns the y position.
	 */
	public final int getPosY() {
		return posY;
	}
}
