/*
 * Screen that lists the match schedule with scores. The constructor shows a full-height ZoomItem,
 * repaints it every 700 ms through a RepaintTask, and starts a one-shot HttpFetchTask against the
 * server. onDataLoaded turns the returned JSON into group headers and TeamRow entries, while
 * showServerError shows a message instead, and each of them cancels both timers. paint stacks the
 * items vertically and draws a scrollbar from scrollOffset and pageIndex, which keyPressed adjusts
 * as it moves focus between marked rows. The select key opens a ScorecardScreen, and keyReleased
 * switches to other screens or exits.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScoreScreen extends BaseScreen {
    /**
     * Drives the repeated repaint of the connection bar until the data arrives or fails.
     */
    private Timer refreshTimer; 
    /**
     * Runs the single fetch; it is cancelled together with refreshTimer.
     */
    private Timer fetchTimer;
    
    // Scrollbar control variables
    private int contentHeight = 0;
    /**
     * Number of scroll steps, recomputed on every paint from the content height and scrollStep.
     */
    private int pageSteps;
    /**
     * Current scroll step, kept between 0 and pageSteps; it places the scrollbar thumb.
     */
    private int pageIndex;
    /**
     * Pixels the item list is shifted up, changed in scrollStep increments by keyPressed.
     */
    private int scrollOffset = 0;
    private int scrollStep = 10;
    
    /**
     * Index in items of the row that keyPressed last found active.
     */
    private int focusIndex;
    /**
     * Holds the rows of the group being built; after loading it refers to the last group only.
     */
    private Vector sectionRows;
    private ScheduleData matchList;
    
    private int cursorIndex;
    private TabBar menuBar;
    
    public ScoreScreen() {
        try {
            Image.createImage(getClass().getResourceAsStream("/small.png"));
            // The progress timer repeats until onDataLoaded or showServerError cancels it.
            try {
                // Show the connection bar until data is available
                showConnectionBar();
                
                // Timer for update message
                refreshTimer = new Timer();
                // ProgressTask instance                    
                TimerTask progressTask = new RepaintTask(this);
                // run ProgressTask repeatedly after every 700 ms
                refreshTimer.schedule(progressTask, 0, 700);

                // HttpFetchTask instance
                TimerTask fetchTask = new HttpFetchTask(GlobalState.serverUrl + "/Cricket2011/JsonGenerator", 
                        2, this);
                // run HttpFetchTask just once
                fetchTimer = new Timer();
                // Delay 0 starts the fetch at once on the timer's own thread, with the URL built
                // from GlobalState.serverUrl.
                fetchTimer.schedule(fetchTask, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void paint(Graphics g) {
        // Items are stacked from y = 2 with one pixel between them; two items 30 and 40 high land
        // at 2 and 33, leaving contentHeight at 74.
        contentHeight = 2;
        // Shifting by -scrollOffset scrolls the list, and the shift is undone before the scrollbar
        // so the bar stays fixed on screen.
        g.translate(0, -scrollOffset);
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item)items.elementAt(i);
            if (item instanceof ZoomItem) {
                // The connection bar is resized to the content height minus 10, overriding the
                // canvas height set in showConnectionBar.
                item.setHeight(AppState.getInstance().getCanvas()
                        .getContentHeight() - 10);
            }
            // The 4 + 5 pixels left out are the side margins and the 5-pixel scrollbar.
            item.setWidth(AppState.getInstance().getCanvas().getContentWidth() - 4 - 5);
            item.setPosX(2);
            item.setPosY(contentHeight);
            item.paint(g);
            contentHeight += item.getHeight();
            contentHeight++;
        }
        g.translate(0, scrollOffset);
        g.setColor(0xdddddd);
        // Draw vertical scroll bar at the right of canvas
        int barWidth = 5;
        int canvasHeight = AppState.getInstance().getCanvas().getContentHeight();
        g.fillRect(AppState.getInstance().getCanvas().getContentWidth() - barWidth, 0, barWidth, canvasHeight);
        g.setColor(0x666666);
        // With 400 pixels of content, a 300-pixel view and a step of 10, this gives 11 steps.
        pageSteps = (contentHeight -  
                    AppState.getInstance().getCanvas().getContentHeight()) / scrollStep + 1;
        // The thumb is sized by the visible share of the content, here 300 × 300 / 400 = 225;
        // contentHeight is at least 2, so it never divides by zero.
        int barHeight = (canvasHeight * canvasHeight) / contentHeight;
        int offsetStep = 0;
        if (pageSteps != 0) {
            // Each step moves the thumb (300 − 225) / 11 = 6 pixels.
            offsetStep = (canvasHeight - barHeight) / pageSteps;
        }
        int yOffset = offsetStep * pageIndex;
        if (pageSteps != 0) {
            // The remainder, 75 % 11 = 9, is added to the thumb, so at step 11 it spans 66 to 300
            // and reaches the bottom.
            barHeight += (canvasHeight - barHeight) % pageSteps;
        }
        g.fillRect(AppState.getInstance().getCanvas().getContentWidth() - barWidth, yOffset
				, barWidth, barHeight);
    }
    
    /**
     * Gives the canvas TabBar its six icons and selects the first. If a resource fails to load,
     * the exception is printed and setImages is never called. Index 5 is the exit icon, which
     * keyReleased selects before ending the app.
     */
    public final void loadMenuIcons() {
        try {
            menuBar = AppState.getInstance().getCanvas().getMenu();
            Image[] imageList = {
                Image.createImage(getClass().getResourceAsStream("/matches.png")),
                Image.createImage(getClass().getResourceAsStream("/news.png")),
                Image.createImage(getClass().getResourceAsStream("/points.png")),
                Image.createImage(getClass().getResourceAsStream("/zig2cric.png")),
                Image.createImage(getClass().getResourceAsStream("/pavilion.png")),
                Image.createImage(getClass().getResourceAsStream("/exit.png")),
            };
            
            menuBar.setImages(imageList);
            menuBar.setSelectedIndex(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // BaseScreen overrides
    @Override
    public final String getTitle() {
        return "Score & Schedule";
    }

    @Override
    public final void keyPressed(int key) {
        System.out.println(key);
        findSelected();
        switch (AppState.getInstance().getCanvas().getGameAction(key)) {
            case Canvas.UP:
                // The scan runs from the bottom up and notes the active row in focusIndex as it
                // passes it. It stops at the first item whose top is at or above the view top,
                // which scrolls the list up one step instead of moving focus. Otherwise focus
                // moves to the nearest marked row above the active one. Offsets stay multiples of
                // scrollStep, and with the first item at y 2, scrolling up stops at 0.
                cursorIndex = items.size();
                for (int i = items.size() - 1; i >= 0; i--) {
                    Item item = (Item)items.elementAt(i);
                    if (item.isActive()) {
                        focusIndex = i;
                    }
                    int itemStartPos = item.getPosY();
                    if (itemStartPos <= scrollOffset) {
                        scrollOffset -= scrollStep;
                        pageIndex = (pageIndex <= 0) ? 0 : pageIndex - 1;
                        if (item.getPosY() > scrollOffset) {
                            cursorIndex = i;
                        }
                        break;
                    }
                    cursorIndex = i;
                    if (cursorIndex < focusIndex 
                            && ((Item) items.elementAt(cursorIndex)).isMarked()) {
                        // already got the index;
                        ((Item) items.elementAt(cursorIndex)).setActive(true);
                        if (focusIndex != -1) {
                            ((Item) items.elementAt(focusIndex)).setActive(false);
                            focusIndex = i; 
                        }
                        break;
                    }
                }
                break;
            case Canvas.DOWN:
                // Mirror of the UP case. It scans downward and scrolls one step when an item's
                // bottom reaches the view bottom; otherwise focus moves to the nearest marked row
                // below. pageIndex is capped at pageSteps.
                cursorIndex = 0;
                for (int i = 0; i < items.size(); i++) {
                    Item item = (Item)items.elementAt(i);
                    if (item.isActive()) {
                        focusIndex = i;
                    }
                    int itemEndPos = item.getPosY() + item.getHeight();
                    if (itemEndPos >= AppState.getInstance().getCanvas().getContentHeight() 
                            + scrollOffset) {
                        scrollOffset += scrollStep;
                        pageIndex = (pageIndex >= pageSteps) ? pageSteps : pageIndex + 1;
                        if (item.getPosY() + item.getHeight() 
                                < AppState.getInstance().getCanvas().getContentHeight() 
                                + scrollOffset) {
                            cursorIndex = i;
                        }
                        break;
                    }
                    cursorIndex = i;
                    if (cursorIndex > focusIndex  
                            && ((Item) items.elementAt(cursorIndex)).isMarked()) {
                        // already got the index;
                        ((Item) items.elementAt(cursorIndex)).setActive(true);
                        if (focusIndex != -1) {
                            ((Item) items.elementAt(focusIndex)).setActive(false);
                            focusIndex = i; 
                        }
                        break;
                    }
                }
                break;
        }
        // Select key opens the scorecard of the selected match
        switch (key) {
        	// This checks the raw key code rather than the game action, so it runs after the
        	// movement handling above.
        	case -5:
                showScores();
        		break;
        }
    }
    
    /**
     * Returns the first item reporting isSelected, or null when none does.
     */
    private Item findSelected() {
        for (int i = 0; i < items.size(); i++) {
          Item item = (Item)items.elementAt(i);
          if (item.isSelected()) {
        	  return item;
          }
        }
        return null;
    }

    // ScoreScreen methods
    private void showScores() {
        try {
        	// With no selection, or with a header selected, the null or failed cast is caught
        	// below and no scorecard opens.
        	TeamRow row = (TeamRow)findSelected();
        	// fileName holds the scorecard file name set in onDataLoaded.
        	String fileName = row.getFileName();
        	String teams = row.getTeamOne() + " vs " + row.getTeamTwo();
            ScorecardScreen screen = 
                new ScorecardScreen(fileName, teams);
            screen.loadImages("/refresh.png", "/scorecard.png");            
            AppState.getInstance().getCanvas().setScreen(screen);
        } catch (Exception e) {
        	System.out.println("::::getScores::::"+e.getMessage());
        }
    }

    private void showConnectionBar() {
        try {
            // Replaces the whole list with one ZoomItem, so paint shows only the connection bar.
            items.removeAllElements();
            
            // Add a zoom item as high as the canvas
            ZoomItem updateBar = new ZoomItem();
            updateBar.setHeight(AppState.getInstance().getCanvas().getHeight());
            items.addElement(updateBar);
        } catch (Exception e) {
        	e.printStackTrace();
        	System.out.println("::::showConnectionBar::::"+e.getMessage());
        }
    }
    
    private void showMessage(String message) {
        try {
            // Replaces the whole list with one inactive centred label and repaints at once; it is
            // used both for a failed parse result and for a server error.
            items.removeAllElements();

            CenteredLabelItem messageLabel = new CenteredLabelItem();
            messageLabel.setActive(false);
            messageLabel.setText(message);
            messageLabel.setFont(GlobalState.boldLargeFont);
            items.addElement(messageLabel);
            AppState.getInstance().getCanvas().repaint();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final void onDataLoaded(final String json) {
        try {
            // The timers are cancelled only after parsing succeeds; if parsing throws, the outer
            // catch prints the error and the connection bar keeps animating.
            matchList = new ScheduleParser().parseSchedule(json);
            refreshTimer.cancel();
            fetchTimer.cancel();
            try {
                // Clears the connection bar before either the message or the schedule is shown.
                items.removeAllElements();
                if (matchList.isFailed()) {
                    // A failed result carries its message in getName.
                    showMessage(matchList.getName());
                } else {
                    // counter makes only the first row of the first group active, however many
                    // groups follow.
                    int counter = 1;
                    Vector dates = matchList.getDates();
                    int size = dates.size();
                    for (int ii = 0; ii < size; ii++) {
                        // Each group is a Vector holding a header string at 0 and a Vector of
                        // ScheduleMatch at 1.
                        Vector innerVector = (Vector) dates.elementAt(ii);
                        TextBlock matchHead = new TextBlock();
                        // Add the header of the group
                        matchHead.setUseCache(false);
                        matchHead.resetTextColor(0xffffff);
                        // Headers stay inactive and unmarked, so keyPressed never moves focus onto
                        // them.
                        matchHead.setActive(false);
                        matchHead.clearHighlight(false);
                        matchHead.setText((String)innerVector.elementAt(0));
                        matchHead.setFont(GlobalState.boldFont);
                        items.addElement(matchHead);
                        
                        sectionRows = (Vector) innerVector.elementAt(1);
                        int rowCount = sectionRows.size();
                        for (int i1 = 0; i1 < rowCount; i1++) {
                            ScheduleMatch matchInfo = 
                                        (ScheduleMatch) sectionRows.elementAt(i1);
                            TeamRow row = new TeamRow();
                            
                            row.setTitle(matchInfo.getTeamOneShort());
                            row.setRightTitle(matchInfo.getTeamTwoShort());
                            
                            row.setTeamOne(matchInfo.getTeamOne());
                            row.setTeamTwo(matchInfo.getTeamTwo());
                            row.setSubtitle(matchInfo.getTeamOneScore());
                            row.setRightSubtitle(matchInfo.getTeamTwoScore());
                            row.setFileName(matchInfo.getFileName());
                            // Marked rows are the only items keyPressed moves focus to.
                            row.setMarked(true);
                            
                            if (counter != 0) {
                                row.setActive(true);
                                counter = 0;
                                focusIndex = items.size() - 1;
                            }
                            // Images are looked up by the team ids. A missing key
                            // gives null.
                            row.setLeftImage((Image)ImageCache.images.get(
                                    matchInfo.getTeamOneId()));
                            row.setRightImage((Image)ImageCache.images.get(
                                    matchInfo.getTeamTwoId()));
                            items.addElement(row);
                        }
                    }
                }
                AppState.getInstance().getCanvas().repaint();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Exception::::"+e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	// Server is unavailable
	public final void showServerError() {
        try {
            // Shows the connection-settings message from Messages and then stops both timers.
            showMessage(Messages.messages[3]);
            refreshTimer.cancel();
            fetchTimer.cancel();
        } catch (Exception e) {
        	System.out.println("Exception::::"+e.getMessage());
        }
	}

	@Override
	public void keyReleased(int key) {
		// Raw key codes 1 to 4 open screens made by AppState.createScreen with the ids shown. Code
		// 5 selects menu index 5 and ends the application. Any other key only repaints, and any
		// failure is printed.
		GameCanvas canvas = AppState.getInstance().getCanvas();
		try {
	        switch (key) {
	            case 1:
	                canvas.setScreen(
	                        AppState.getInstance().createScreen(5));
	                break;
	            case 2:
	                canvas.setScreen(
	                        AppState.getInstance().createScreen(8));
	                break;
	            case 3:
	                canvas.setScreen(
	                        AppState.getInstance().createScreen(9));
	                break;
	            case 4:
	                canvas.setScreen(
	                        AppState.getInstance().createScreen(10));
	                break;
	            case 5:
	                canvas.getMenu().setSelectedIndex(key);
	                canvas.getMidlet().destroyApp(true);
	                canvas.getMidlet().notifyDestroyed();
	                break;
	        }
	        canvas.repaint();
	    } catch (Exception e) {
	        e.printStackTrace();
		}
	}
}
