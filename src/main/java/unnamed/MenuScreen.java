/*
 * Drives a menu screen that stacks items vertically. UP and DOWN move focus between marked items
 * or scroll the view. FIRE either opens a sub-page or launches a URL through the MIDlet. The build
 * methods rebuild the item list from BaseScreen in place. Each paint lays that list out, storing
 * each item's position and the total contentHeight, which keyPressed then uses for its scroll
 * checks. The inSubMenu flag decides how FIRE and the tab keys in keyReleased are handled, and the
 * tab bar icons are swapped together with it so their positions match the keyReleased cases.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen extends BaseScreen {
	private String title;
	/**
	 * Index of the active item, refreshed while keyPressed scans the list and used to pick which
	 * marked neighbour gets focus next.
	 */
	private int focusedIndex;
	private boolean inSubMenu;
	/**
	 * Pixels scrolled per step when focus hits a view edge; also the divisor that turns overflow
	 * height into a page count.
	 */
	private int pageSize = 10;
	/**
	 * Vertical scroll in pixels, applied as a negative translate in paint, so item positions stay
	 * in content coordinates.
	 */
	private int scrollOffset = 0;
	/**
	 * Total stacked item height, recomputed by every paint; it starts at 2 for the top margin, so
	 * it is never zero when used as a divisor.
	 */
	private int contentHeight = 0;
	
	/**
	 * Step index drawn by the scrollbar thumb; keyPressed keeps it between 0 and pageCount.
	 */
	private int currentPage;
	private int pageCount;

	/**
	 * Fills the list with the home banners at once; a failure only prints a stack trace and leaves
	 * the list as far as it got.
	 */
	public MenuScreen() {
		try {
			buildHomeItems();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the six main icons in the order the main-menu cases of keyReleased expect (0 to 3 open
	 * screens, 5 exits) and highlights slot 4, which has no case there.
	 */
	public void showMainMenu() {
		try {
			TabBar tabBar = AppState.getInstance().getCanvas().getMenu();
			Image[] iconImages = new Image[6];
			iconImages[0] = Image.createImage(this.getClass().getResourceAsStream(
					"/matches.png"));
			iconImages[1] = Image.createImage(this.getClass().getResourceAsStream(
					"/news.png"));
			iconImages[2] = Image.createImage(this.getClass().getResourceAsStream(
					"/points.png"));
			iconImages[3] = Image.createImage(this.getClass().getResourceAsStream(
					"/zig2cric.png"));
			iconImages[4] = Image.createImage(this.getClass().getResourceAsStream(
					"/pavilion.png"));
			iconImages[5] = Image.createImage(this.getClass().getResourceAsStream(
					"/exit.png"));
			tabBar.setImages(iconImages);
			tabBar.setSelectedIndex(4);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Swaps in the three sub-page icons; positions 0 and 2 are the back and exit cases in
	 * keyReleased, and slot 1 is highlighted.
	 */
	private void showSubMenuButtons() {
		try {
			TabBar tabBar = AppState.getInstance().getCanvas().getMenu();
			Image[] iconImages = new Image[3];
			iconImages[0] = Image.createImage(this.getClass().getResourceAsStream(
					"/previous.png"));
			iconImages[1] = Image.createImage(this.getClass().getResourceAsStream(
					"/pavilion.png"));
			iconImages[2] = Image.createImage(this.getClass().getResourceAsStream(
					"/exit.png"));
			tabBar.setImages(iconImages);
			tabBar.setSelectedIndex(1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void paint(Graphics g) {
		// Layout runs on every paint. Each item gets x 2 and a width leaving 4 pixels of margin
		// plus the 5-pixel scrollbar. Its y sits just below the previous item with a 1-pixel gap,
		// so the positions keyPressed reads come from the last frame.
		contentHeight = 2;
		g.translate(0, -scrollOffset);
		int y = 0;

		for (int index = 0; index < items.size(); ++index) {
			final Item item = (Item) items.elementAt(index);
			item.setWidth(AppState.getInstance().getCanvas().getContentWidth() - 4 - 5);
			item.setPosX(2);
			item.setPosY(contentHeight);

			item.paint(g);
			y = item.getHeight();
			contentHeight += y;
			contentHeight += 1;
		}
		// Undo the scroll translate before drawing the scrollbar, so the bar stays fixed at the
		// right edge.
		g.translate(0, scrollOffset);

		// scrollbar track
		g.setColor(0xdd, 0xdd, 0xdd);
		int scrollbarHeight = AppState.getInstance().getCanvas().getContentHeight();
		g.fillRect(AppState.getInstance().getCanvas().getContentWidth() - 5, 0, 5, scrollbarHeight);
		
		// scrollbar thumb
		g.setColor(0x66, 0x66, 0x66);
		// Example: 300 pixels of content in a 200-pixel view gives pageCount 100 / 10 + 1 = 11.
		// The thumb is 200 * 200 / 300 = 133 tall and each step is (200 - 133) / 11 = 6. The
		// leftover 67 % 11 = 1 is added to the thumb, so at page 11 it spans 66 to 200.
		pageCount = (contentHeight - AppState.getInstance().getCanvas().getContentHeight()) / pageSize+1;
		y = scrollbarHeight * scrollbarHeight / contentHeight;
		// pageCount is zero when the content is 10 to 19 pixels shorter than the view, since the
		// division truncates toward zero; the guard avoids dividing by it.
		int step = (pageCount == 0 ? 0 : (scrollbarHeight - y) / pageCount);
		int thumbY = step * currentPage;
		if (pageCount != 0) { y += (scrollbarHeight - y)%pageCount; }
		g.fillRect(AppState.getInstance().getCanvas().getContentWidth() - 5, thumbY, 5, y);

	}

	public String getTitle() {

		return title;
	}

	public void keyPressed(int keyCode) {
		System.out.println(keyCode);
		getSelectedItem();
		// UP scans from the last item upward. If an item's top is at or above the scroll offset,
		// the view scrolls one step instead of moving focus, and the method returns if that item
		// now starts inside the view.
		switch (AppState.getInstance().getCanvas().getGameAction(keyCode)) {
		case Canvas.UP: {
			int total = items.size();
			for (int i = items.size() - 1; i >= 0; i--) {
				Item item = (Item) items.elementAt(i);

				if (item.isActive())
					focusedIndex = i;

				if (item.getPosY() <= scrollOffset) {
					scrollOffset -= pageSize;
					if (currentPage <= 0) currentPage = 0;
					else currentPage--;
					
					if (item.getPosY() > scrollOffset)
						return;
					else
						break;
				}

				// Because the scan runs bottom to top, the first marked item found above the focus
				// is the nearest one; it becomes active and the old focus is cleared.
				if (i < focusedIndex && item.isMarked()) {
					item.setActive(true);

					if (focusedIndex != -1) {
						Item focusedItem = (Item) items.elementAt(focusedIndex);
						focusedItem.setActive(false);
						focusedIndex = i;
					}
					break;
				}
			}
		}
			break;
		// Mirror of UP: scan top to bottom and scroll when an item's bottom reaches the lower view
		// edge, otherwise move focus to the next marked item below.
		case Canvas.DOWN: {
			for (int i = 0; i < items.size(); i++) {
				Item item = (Item) items.elementAt(i);

				if (item.isActive())
					focusedIndex = i;

				if (item.getPosY() + item.getHeight() >= AppState.getInstance().getCanvas()
						.getContentHeight()
						+ scrollOffset) {
					scrollOffset += pageSize;
					if (currentPage >= pageCount) currentPage = pageCount; 
					else currentPage ++;
					if (item.getPosY() + item.getHeight() < AppState.getInstance().getCanvas()
							.getContentHeight()
							+ scrollOffset)
						return;
					else
						break;
				}

				if (i > focusedIndex && item.isMarked()) {
					item.setActive(true);

					if (focusedIndex != -1) {
						Item focusedItem = (Item) items.elementAt(focusedIndex);
						focusedItem.setActive(false);
						focusedIndex = i;
					}
					break;
				}
			}

		}
			break;
		// On a sub-page, FIRE opens the selected item's URL. On the home list, the selected
		// banner's subtitle picks the sub-page to build and its text becomes the title; then the
		// tab bar and inSubMenu switch together.
		case Canvas.FIRE:
			if (inSubMenu) {
				this.openUrl();
			} else {
				BannerItem item = (BannerItem) getSelectedItem();
				title = item.getText();
				if ("game".equals(item.getSubtitle())) {
					this.buildGameItems();
				} else if ("shop".equals(item.getSubtitle())) {
					this.buildShopItems();
				} else if ("contest".equals(item.getSubtitle())) {
					this.buildContestItems();
				}
				showSubMenuButtons();
				inSubMenu = true;
			}
			break;
		}

	}

	/**
	 * Hands the selected StatusIcon's label, which the builders set to a download or shop address,
	 * to platformRequest; any exception, including a failed cast, is only printed.
	 */
	private void openUrl() {
		try {
			if (this.getSelectedItem() != null) {
				StatusIcon item = (StatusIcon) this.getSelectedItem();
				AppState.getInstance().getMidlet().platformRequest(item.getLabel());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the first item reporting isSelected, or null when none does.
	 */
	private Item getSelectedItem() {
		for (int i = 0; i < items.size(); ++i) {
			Item item = (Item) items.elementAt(i);

			if (item.isSelected()) {
				return item;
			}
		}

		return null;
	}

	/**
	 * Resets the list to the three home banners. Each subtitle is one of the keys FIRE compares
	 * against. Only the first starts active, and all are marked so UP and DOWN can land on them.
	 */
	private void buildHomeItems() {
		try {

			Item item;
			title = "Stridewell Pavilion";

			items.removeAllElements();

			item = new BannerItem();
			item.setActive(true);
			item.setMarked(true);

			((BannerItem) item).setSubtitle("game");
			((BannerItem) item).font = GlobalState.boldSmallFont;
			((BannerItem) item).setText("Games");
			((BannerItem) item).setIcon(Image.createImage(this.getClass()
					.getResourceAsStream("/ZIGgame.png")));
			items.addElement(item);

			item = new BannerItem();
			((BannerItem) item).setSubtitle("shop");
			((BannerItem) item).setText("Shop");
			((BannerItem) item).font = GlobalState.boldSmallFont;
			item.setMarked(true);
			((BannerItem) item).setIcon(Image.createImage(this.getClass()
					.getResourceAsStream("/REEShop.png")));
			items.addElement(item);

			item = new BannerItem();
			((BannerItem) item).setText("Contest");
			((BannerItem) item).setSubtitle("contest");
			((BannerItem) item).setMarked(true);
			((BannerItem) item).font = GlobalState.boldSmallFont;
			((BannerItem) item).setIcon(Image.createImage(this.getClass()
					.getResourceAsStream("/REEcontest.png")));
			items.addElement(item);

			AppState.getInstance().getCanvas().repaint();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Game page: a white, non-focusable description, then a marked, active StatusIcon whose label
	 * is the URL openUrl requests.
	 */
	private void buildGameItems() {
		try {
			Item item;
			items.removeAllElements();

			item = new TextBlock();
			item.setActive(false);
			((TextBlock) item).setFont(GlobalState.smallPlainFont);

			((TextBlock) item).setUseCache(false);
			((TextBlock) item).clearHighlight(false);
			((TextBlock) item).resetTextColor(0xffffff);

			((TextBlock) item)
					.setText("The Zigtech challenge invites you to test your skill and reactions along a never-ending journey.");
			this.items.addElement(item);
			item = new StatusIcon();

			((StatusIcon) item)
					.setLabel("http://downloads.example/down.aspx?game=Stridewell");
			((StatusIcon) item).setOnImage(Image.createImage(this.getClass()
					.getResourceAsStream("/game_btn_hover.png")));
			((StatusIcon) item).setOffImage(Image.createImage(this.getClass()
					.getResourceAsStream("/game_btn.png")));
			item.setMarked(true);
			item.setActive(true);
			items.addElement(item);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same layout as the game page, with the button's label set to the shop address.
	 */
	private void buildShopItems() {
		try {
			Item txtItem;
			items.removeAllElements();

			txtItem = new TextBlock();
			txtItem.setActive(false);
			((TextBlock) txtItem).setFont(GlobalState.smallPlainFont);

			((TextBlock) txtItem).setUseCache(false);
			((TextBlock) txtItem).clearHighlight(false);
			((TextBlock) txtItem).resetTextColor(0xffffff);
			((TextBlock) txtItem)
					.setText("Shop for official ICC WorldCup Merchandise here. Great deals available NOW.");
			this.items.addElement(txtItem);

			txtItem = new StatusIcon();
			((StatusIcon) txtItem).setLabel("http://shop.example");
			((StatusIcon) txtItem).setOnImage(Image.createImage(this.getClass()
					.getResourceAsStream("/shop_btn_hover.png")));
			((StatusIcon) txtItem).setOffImage(Image.createImage(this.getClass()
					.getResourceAsStream("/shop_btn.png")));
			txtItem.setMarked(true);
			txtItem.setActive(true);
			items.addElement(txtItem);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The contest page holds only a text block, so no item on it is marked for focus.
	 */
	private void buildContestItems() {
		try {
			Item txtItem;
			items.removeAllElements();
			txtItem = new TextBlock();
			txtItem.setActive(false);
			((TextBlock) txtItem).setFont(GlobalState.smallPlainFont);

			((TextBlock) txtItem).setUseCache(false);
			((TextBlock) txtItem).clearHighlight(false);
			((TextBlock) txtItem).resetTextColor(0xffffff);
			((TextBlock) txtItem)
					.setText("WIN with STRIDEWELL\n"
							+ "Just SMS Runs <Player's name who will score the highest runs> <your name> to 55555\nor\n"
							+ "SMS Wkt <Player's name who will take maximum wickets> <your name> to 55555\n\n"
							+ "If your prediction is correct, you stand a chance to win a pair of Stridewell Zigtech Shoes (The Official Trainer for the ICC World Cup) and gift vouchers from Stridewell.\n"
							+ "SMS before semi finals. T&C Apply");
			this.items.addElement(txtItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * keyCode here is compared against tab positions, not device key codes, and is passed to
	 * setSelectedIndex on exit.
	 */
	public void keyReleased(int keyCode) {
		try {
			if (inSubMenu) {
				switch (keyCode) {
				// Back: the main icons and home banners are restored before the flag is cleared,
				// so the next FIRE is read as a home selection.
				case 0:
					showMainMenu();
					buildHomeItems();
					inSubMenu = false;
					break;
				case 2:

					AppState.getInstance().getCanvas().getMenu().setSelectedIndex(keyCode);
					// destroyApp runs the MIDlet's cleanup first, then notifyDestroyed tells the
					// platform the MIDlet has ended.
					AppState.getInstance().getCanvas().getMidlet().destroyApp(true);
					AppState.getInstance().getCanvas().getMidlet().notifyDestroyed();
					break;
				}
			} else {

				switch (keyCode) {
				case 0:
					// Tabs 0 to 3 replace this screen with one that createScreen builds from a
					// fixed id.
					AppState.getInstance().getCanvas().setScreen(
							AppState.getInstance().createScreen(2));
					break;
				case 1:
					AppState.getInstance().getCanvas().setScreen(
							AppState.getInstance().createScreen(5));
					break;
				case 2:
					AppState.getInstance().getCanvas().setScreen(
							AppState.getInstance().createScreen(8));
					break;
				case 3:

					AppState.getInstance().getCanvas().setScreen(
							AppState.getInstance().createScreen(9));

					break;
				case 5:
					AppState.getInstance().getCanvas().getMenu().setSelectedIndex(keyCode);
					AppState.getInstance().getCanvas().getMidlet().destroyApp(true);
					AppState.getInstance().getCanvas().getMidlet().notifyDestroyed();
					break;
				}
				// Repaint happens only on the main-menu branch; the back case relies on
				// buildHomeItems, which requests its own repaint.
				AppState.getInstance().getCanvas().repaint();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
