/*
 * Shows one news story: a loading placeholder first, then the fetched headline and text or an
 * error message, with key-driven scrolling and a scrollbar. The constructor sets up the shared tab
 * bar, puts in the placeholder, starts a 700 ms repaint timer and a one-shot HttpFetchTask. The
 * fetched data arrives through showNewsDetail or showNetworkError, and either one replaces the
 * items and cancels both timers. paint lays the items out shifted by scrollOffset. keyPressed
 * changes scrollOffset and pageIndex for the next paint, and keyReleased switches screens or
 * exits.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class NewsStoryScreen extends BaseScreen {
	private Timer refreshTimer;
	private Timer fetchTimer;
	private GameCanvas canvas;
	private TabBar commandBar;
	/**
	 * Total laid-out height, rebuilt on every paint from a 3 px top margin; the scrollbar maths
	 * uses the value from that same paint.
	 */
	private int contentHeight = 0;
	private int selectedIndex;
	/**
	 * Pixels moved per UP or DOWN press; scrollOffset only ever changes by this amount, so it
	 * stays a multiple of it.
	 */
	private int scrollStep = 10;
	private int scrollOffset = 0;
	
	private String queryParams;
	/**
	 * Scroll position counted in steps, moved one per scroll and kept between 0 and pageCount; it
	 * places the scrollbar thumb.
	 */
	private int pageIndex;
	private int pageCount;
	
	public NewsStoryScreen(final String newsId, String headline) {
		this.queryParams = "id=" + newsId;
		this.canvas = AppState.getInstance().getCanvas();
		try {
			commandBar = this.canvas.getMenu();
			Image[] images = new Image[4];
			images[0] = Image.createImage(this.getClass().getResourceAsStream("/matches.png"));
			images[1] = Image.createImage(this.getClass().getResourceAsStream("/previous.png"));
			images[2] = Image.createImage(this.getClass().getResourceAsStream("/news.png"));
			images[3] = Image.createImage(this.getClass().getResourceAsStream("/exit.png"));
			commandBar.setImages(images);
			// Index 2 is the news.png image loaded above, so the news tab shows as selected.
			commandBar.setSelectedIndex(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.populateItems();
		
		try {
			this.populateItems();
			// Repaints every 700 ms until showNewsDetail or showNetworkError cancels this timer and
			// the fetch timer.
			refreshTimer = new Timer();
			TimerTask repaintTask = new CanvasRepaintTask(this);
			refreshTimer.schedule(repaintTask, 0, 700);
			// The id is appended as given; for example, id 42 gives serverUrl +
			// "/Cricket2011/NewsServlet?id=42".
			String url = GlobalState.serverUrl + "/Cricket2011/NewsServlet?" + queryParams;
			// The NewsStoryScreen overload makes the task call showNewsDetail after a 200 and
			// showNetworkError otherwise.
			TimerTask fetchTask = new HttpFetchTask(url,
					6, this);
			fetchTimer = new Timer();
			// Runs once, immediately, on its own Timer thread, so showNewsDetail and
			// showNetworkError are called from that thread.
			fetchTimer.schedule(fetchTask, 0);
		} catch (Exception e) {
			System.out.println("Exception" + "::::" + e.getMessage());
		}
	}


	/**
	 * Each item gets its width (content width less 6 for margins and 5 for the scrollbar) and its
	 * y before it paints, and its height is read afterwards, so an item can size itself from what
	 * it just drew.
	 */
	public final void paint(Graphics g) {
		Item item;
		contentHeight = 3;
		// Items are drawn shifted up by scrollOffset; the translate is undone below so the
		// scrollbar stays fixed on screen.
		g.translate(0, -this.scrollOffset);
		for (int i = 0; i < items.size(); i++) {
			item = (Item) items.elementAt(i);
			item.setWidth(AppState.getInstance().getCanvas().getContentWidth() - 6 - 5);
			item.setPosX(3);
			item.setPosY(contentHeight);
			item.paint(g);
			contentHeight += item.getHeight();
			contentHeight += 1;
		}
		g.translate(0, this.scrollOffset);
		g.setColor(221,221,221);
		int barHeight = AppState.getInstance().getCanvas().getContentHeight();
		g.fillRect(AppState.getInstance().getCanvas().getContentWidth() - 5, 0, 5, barHeight);
		g.setColor(0x666666);
		// With 400 px of content, a 300 px view and 10 px steps, pageCount = 100/10 + 1 = 11.
		this.pageCount = (contentHeight - AppState.getInstance().getCanvas().getContentHeight())/ scrollStep + 1;
		// The thumb takes the share of the track that the view takes of the content: 300*300/400 =
		// 225 px.
		int thumbHeight = barHeight * barHeight/ contentHeight;
		int thumbY = 0;
		// The checks keep the division off zero. Integer division loses part of the free track:
		// 75/11 is 6 px per step, so at pageIndex 11 the thumb starts at 66.
		if (pageCount != 0) thumbY = (barHeight - thumbHeight) / pageCount * pageIndex;
		// Adding 75 % 11 = 9 makes the thumb 234 px, so at the last step it ends at 300, the
		// bottom of the track.
		if (pageCount != 0) thumbHeight += (barHeight - thumbHeight) % pageCount;
		
		g.fillRect(AppState.getInstance().getCanvas().getContentWidth() - 5, thumbY, 5, thumbHeight);

	}
	
	/**
	 * One UP or DOWN press either scrolls by one step or moves the active state to another marked
	 * item, never both; other game actions do nothing.
	 */
	public final void keyPressed(int keyCode) {
		Item item;
		for(int j = 0 ; j < items.size() ; j++) {
			item = (Item) items.elementAt(j);
			if (item.isSelected()) break;
		}

		int ga = AppState.getInstance().getCanvas().getGameAction(keyCode);
		int k;
		switch (ga) {
		case Canvas.UP :
			for(k = items.size()-1 ; k >= 0 ; k--) {
				item = (Item) items.elementAt(k);
				if(item.isActive()){
					selectedIndex =  k;
				}
				// Scanning from the last item back, the first item whose top is at or above the
				// visible top makes the screen scroll instead. With one item at y 3, UP scrolls
				// while scrollOffset is at least 3, so 20 goes to 10, then 0, and stops.
				if(item.getPosY() <= scrollOffset){
					scrollOffset -= scrollStep;
					if(pageIndex <= 0){
						pageIndex = 0;
					}else{
						pageIndex = pageIndex - 1;
					}
					break;
				}
				// Otherwise the active state moves to the nearest earlier marked item and is
				// cleared from the old one.
				if(k < selectedIndex && ((Item) items.elementAt(k)).isMarked()){
					((Item) items.elementAt(k)).setActive(true);
					if(selectedIndex != -1 ){
						((Item) items.elementAt(selectedIndex)).setActive(false);
						selectedIndex = k;
						break;
					}
					break;
				}
			}
			break;
		case Canvas.DOWN:
			for(k = 0 ; k < items.size() ; k++) {
				item = (Item) items.elementAt(k);
				if (item.isActive()){
					selectedIndex = k;
				}
				// DOWN scrolls as soon as an item's bottom reaches the visible bottom. With one
				// item at y 3 and 400 px tall in a 300 px view, it scrolls while 403 >= 300 +
				// scrollOffset, so the offset stops at 110.
				if(item.getPosY() + item.getHeight()>= AppState.getInstance().getCanvas().getContentHeight()+scrollOffset){
					scrollOffset += scrollStep;
					if(pageIndex >=pageCount){
						pageIndex = pageCount;
					}else{
						pageIndex = pageIndex + 1;
					}
					break;
				}
				// The story TextBlock is created unmarked, so once it is shown DOWN can only
				// scroll.
				if(k > selectedIndex && ((Item) items.elementAt(k)).isMarked()){
					((Item) items.elementAt(k)).setActive(true);
					if(selectedIndex != -1 ){
						((Item) items.elementAt(selectedIndex)).setActive(false);
						selectedIndex = k;
						break;
					}
					break;
				}
			}
		default:
			break;
		} 
	}
	
	


	/**
	 * Code 0 opens the score screen and code 1 the news list, each loading its images before the
	 * canvas shows it. Code 3 ends the MIDlet, calling destroyApp before notifyDestroyed as MIDP
	 * expects. Other codes do nothing.
	 */
	public final void keyReleased(int keyCode) {
		try {
			switch (keyCode) {
			case 0:
				ScoreScreen scoreScreen=(ScoreScreen) AppState.getInstance().createScreen(2);
				scoreScreen.loadMenuIcons();
				canvas.setScreen(scoreScreen);
				canvas.repaint();
				break;
			case 1:
				NewsScreen newsPage=(NewsScreen) AppState.getInstance().createScreen(5);
				newsPage.loadTabImages();
				canvas.setScreen(newsPage);
				canvas.repaint();
				break;
			case 3:
				AppState.getInstance().getCanvas().getMenu().setSelectedIndex(3);
				AppState.getInstance().getCanvas().getMidlet().destroyApp(true);
				AppState.getInstance().getCanvas().getMidlet().notifyDestroyed();
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Needs a JSON object with string fields news and news_detail. They become one unmarked
	 * TextBlock with the headline first, and both timers stop only after it is in items and a
	 * repaint has been asked for.
	 */
	public final void showNewsDetail(String response) {
		try {
			JsonObject json=new JsonObject(response);
			final String news_detail = json.getString("news_detail");
			final String news = json.getString("news");
			try {
				this.items.removeAllElements();
				TextBlock newsDetail = new TextBlock();
				newsDetail.setMarked(false);
				newsDetail.setText(news + "\n" + news_detail);
				// Caching draws the wrapped text once into an image, which every later repaint
				// while scrolling just copies.
				newsDetail.setUseCache(true);
				this.items.addElement(newsDetail);
				canvas.repaint();
			} catch (Exception e) {
				e.printStackTrace();
			}
			refreshTimer.cancel();
			fetchTimer.cancel();
		} catch (Exception e) {
			e.printStackTrace();
			// A body that is not the story shows the connection message.
			showNetworkError();
		}
	}
	
	/**
	 * Replaces the items with one centred, bold, large message taken from Messages.messages[3],
	 * then stops both timers.
	 */
	public final void showNetworkError() {
		try {
			String text = Messages.messages[3];
			try {
				this.items.removeAllElements();
				CenteredLabelItem message = new CenteredLabelItem();
				message.setActive(false);
				message.setText(text);
				message.setFont(GlobalState.boldLargeFont);
				this.items.addElement(message);
				canvas.repaint();
			} catch (Exception e) {
				e.printStackTrace();
			}
			refreshTimer.cancel();
			fetchTimer.cancel();
		} catch (Exception e) {
			System.out.println("Exception" + "::::" + e.getMessage());
		}
	}
	
	
	public final String getTitle() {
		return "News";
	}

	// Accessor used by CanvasRepaintTask.
	static GameCanvas getCanvas(NewsStoryScreen screen) {
		return screen.canvas;
	}

	/**
	 * The loading view is a single ZoomItem as tall as the canvas; showNewsDetail and
	 * showNetworkError both clear it.
	 */
	private void populateItems() {
		try {
			this.items.removeAllElements();
			ZoomItem loading = new ZoomItem();
			loading.setHeight(canvas.getHeight());
			items.addElement(loading);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
