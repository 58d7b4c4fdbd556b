package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Points-table screen. It shows a loading placeholder, fetches the standings over HTTP, turns the
 * JSON into rows and draws them with a scrollbar on the right.
 */
public final class StandingsScreen extends BaseScreen { 

    private int contentHeight = 0;
    private int pageCount;
    private int currentPage;
    private int scrollOffset = 0;
    private int scrollStep = 10;
    private Timer refreshTimer;
    private Timer loadTimer;
    private int selectedIndex;
    private String title = "Points Table";
    private int mode = 1;

    /**
     * Loading starts before the tab images are set up. The two try blocks are separate, so a
     * missing image resource does not stop the fetch.
     */
    public final void initialize() {
        try {


            this.resetState();
            this.startTimers();


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            TabBar tabmenu = AppState.getInstance().getCanvas().getMenu();
        
            // The array order gives the tab indices. Index 2 is this screen, and keyReleased
            // treats index 5 as exit.
            Image[] imgs = new Image[]{
                        Image.createImage(this.getClass().getResourceAsStream("/matches.png")),
                        Image.createImage(this.getClass().getResourceAsStream("/news.png")),
                        Image.createImage(this.getClass().getResourceAsStream("/points.png")),
                        Image.createImage(this.getClass().getResourceAsStream("/zig2cric.png")),
                        Image.createImage(this.getClass().getResourceAsStream("/pavilion.png")),
                        Image.createImage(this.getClass().getResourceAsStream("/exit.png"))
                    };
            tabmenu.setImages(imgs);
            tabmenu.setSelectedIndex(2);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    //reset items, scroll offset & scrollbar values
    private void resetState() {

        try {
            this.scrollOffset = 0;
            this.pageCount = 0;
            this.currentPage = 0;
            this.items.removeAllElements();
            // Until loadStandings or showError replaces the items, the screen holds a single
            // placeholder 10px shorter than the content area.
            ZoomItem loading = new ZoomItem();

            loading.setHeight(AppState.getInstance().getCanvas().getContentHeight() - 10);
            this.items.addElement(loading);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * Renders all items one below the other, shifted by scrollOffset. The
     * total contentHeight found this way gives the amount of scrolling
     * required.
     * Scrollbar: - a 5px track at the right edge - a thumb whose size and
     * position follow the number of scroll pages and the current page
     * @param g A Graphics object
     */
    public final void paint(Graphics g) {

        // Layout starts 2px from the top. Each item adds its height plus a 1px gap, so three 20px
        // items give 2 + 3 * 21 = 65.
        this.contentHeight = 2;

        // Items are drawn shifted up by the scroll offset. The shift is undone before the
        // scrollbar, so the track stays fixed on screen.
        g.translate(0, -(this.scrollOffset));

        for (int i = 0; i < this.items.size(); i++) {

            Item it = (Item) this.items.elementAt(i);
            // The width leaves a 2px margin on each side and the 5px scrollbar track.
            it.setWidth(AppState.getInstance().getCanvas().getContentWidth() - 4 - 5);
            it.setPosX(2);
            it.setPosY(this.contentHeight);
            it.paint(g);


            this.contentHeight = this.contentHeight + it.getHeight();
            this.contentHeight++;
        }

        g.translate(0, this.scrollOffset);

        g.setColor(221, 221, 221);
        int h = AppState.getInstance().getCanvas().getContentHeight();
        g.fillRect(AppState.getInstance().getCanvas().getContentWidth() - 5, 0, 5, h);


        g.setColor(102, 102, 102);
        // This is the number of scrollStep moves needed to reveal the overflow, plus one. With
        // content 400, view 200 and step 10 it gives (200 / 10) + 1 = 21.
        this.pageCount = ((this.contentHeight - AppState.getInstance().getCanvas().getContentHeight()) / this.scrollStep) + 1;
        // Thumb length is the view's share of the content. contentHeight starts at 2, so it is
        // never zero here. Example: 200 * 200 / 400 = 100.
        int thumbHeight = (h * h) / this.contentHeight;
        int thumbStep = 0;
        if (this.pageCount != 0) {
            // This is how far the thumb moves per page: (200 - 100) / 21 = 4.
            thumbStep = (h - thumbHeight) / this.pageCount;
        }
        int thumbY = thumbStep * this.currentPage;

        // The division remainder is added to the thumb so that it ends at the track bottom on the
        // last page. Example: 100 % 21 = 16 gives a thumb of 116, and at page 21 it sits at 4 * 21
        // = 84, so 84 + 116 = 200.
        thumbHeight += (this.pageCount != 0) ? (h - thumbHeight) % this.pageCount : 0;
        g.fillRect(AppState.getInstance().getCanvas().getContentWidth() - 5, thumbY, 5, thumbHeight);

    }

    //returns the title of the screen
    public final String getTitle() {
        return this.title;
    }

    /**
     * UP and DOWN either scroll by scrollStep or move the active mark to the next marked item.
     * FIRE reloads the table.
     */
    public final void keyPressed(int keyCode) {
        
        System.out.println(keyCode);
        //iterate on the items until the one currently selected is found
        for (int i = 0; i < this.items.size(); i++) {
            final Item item = (Item) this.items.elementAt(i);
            if (item.isSelected()) {
                break;
            }
        }
        switch (AppState.getInstance().getCanvas().getGameAction(keyCode)) {
            case Canvas.UP:

                //UP: scroll up or move the selection to the previous marked item
                for (int i = this.items.size() - 1; i >= 0; i--) {

                    final Item item = (Item) this.items.elementAt(i);

                    // selectedIndex follows whichever active item the scan passes.
                    if (item.isActive()) {
                        this.selectedIndex = i;
                    }

                    // If the item is at or above the current scroll offset, scroll up
                    if (item.getPosY() <= this.scrollOffset) {
                        this.scrollOffset = this.scrollOffset - this.scrollStep;
                        // currentPage stays at 0 or above, so the thumb never starts above the
                        // track.
                        this.currentPage = (this.currentPage > 0) ? this.currentPage - 1 : 0;

                        if (item.getPosY() > this.scrollOffset) {

                            // The item now lies below the new top, so one key press scrolls one
                            // step.
                            return;
                        }
                        break;
                    }

                    // If the item is marked and the loop is positioned before
                    // the currently selected item
                    if (i < this.selectedIndex && item.isMarked()) {
                        ((Item) this.items.elementAt(i)).setActive(true);

                        // If an item was selected before, deactivate it
                        if (this.selectedIndex != -1) {
                            ((Item) this.items.elementAt(this.selectedIndex)).setActive(false);
                            this.selectedIndex = i; // set 'selectedIndex' to current position
                            return;
                        }
                        break;
                    }
                }

                break;

            case Canvas.DOWN:

                for (int i = 0; i < this.items.size(); i++) {
                    final Item item = (Item) this.items.elementAt(i);

                    if (item.isActive()) {
                        this.selectedIndex = i;
                    }

                    // If the bottom edge of the item is greater than the canvas height + the current scrolling offset
                    // i.e. we've scrolled past the bottom of the current viewport
                    if (item.getPosY() + item.getHeight() >= AppState.getInstance().getCanvas().getContentHeight() + this.scrollOffset) {
                        this.scrollOffset = this.scrollOffset + this.scrollStep;
                        // currentPage is capped at pageCount, which keeps the thumb end inside the
                        // track.
                        this.currentPage = (this.currentPage < this.pageCount) ? this.currentPage + 1 : this.pageCount;

                        // If the bottom of the item is now less than the viewport + scroll offset, stop
                        if (item.getPosY() + item.getHeight() < AppState.getInstance().getCanvas().getContentHeight() + this.scrollOffset) {

                            return;
                        }
                        break;
                    }

                    // If the current item index is greater than the selected
                    // item and the item is marked, then select current index
                    if (i > this.selectedIndex && item.isMarked()) {
                        ((Item) this.items.elementAt(i)).setActive(true);

                        // If an item was selected before, deactivate it
                        if (this.selectedIndex != -1) {
                            ((Item) this.items.elementAt(this.selectedIndex)).setActive(false);
                            this.selectedIndex = i;
                            return;
                        }
                        break;
                    }
                }
                break;
            // Both modes go back to the placeholder and fetch the table again.
            case Canvas.FIRE:
                if (this.mode == 1) {
                    this.startTimers();


                 

                    AppState.getInstance().getCanvas().repaint();
                    
                } else if (this.mode == 2) {
                    
                    this.startTimers();
                    AppState.getInstance().getCanvas().repaint();
                    
                }
        }
    }

    //display message box and repaint()
    public final void showNetworkError() {
        try {
            this.showError(Messages.messages[3]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //reset state, start the repaint timer and the download task
    private void startTimers() {
        try {
            this.resetState();

            this.refreshTimer = new Timer();
            RepaintTask repaintTask = new RepaintTask(this);
            // Repaints every 700 ms from the timer's own thread, starting at once.
            this.refreshTimer.schedule(repaintTask, 0, 700);

            HttpFetchTask loader = new HttpFetchTask(GlobalState.serverUrl + "/Cricket2011/TeamStandings", 8, this);

            this.loadTimer = new Timer();
            // The fetch runs once on a separate timer, so the network call does not block the key
            // handler.
            this.loadTimer.schedule(loader, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * keyCode is used as a tab index here. 5 leaves the app, 0, 1, 3 and 4 switch screens, and any
     * other value only repaints.
     */
    public final void keyReleased(int keyCode) {
        try {
            switch (keyCode) {
                case 5:
                    AppState.getInstance().getCanvas().getMenu().setSelectedIndex(keyCode);
                    // MIDP does not call destroyApp when the app calls notifyDestroyed, so
                    // destroyApp is called first.
                    AppState.getInstance().getCanvas().getMidlet().destroyApp(true);
                    AppState.getInstance().getCanvas().getMidlet().notifyDestroyed();
                    break;
                case 0:
                    AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(2));
                    break;

                case 1:
                    AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(5));
                    break;
                case 3:
                    AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(9));
                    break;
                case 4:
                    AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(10));
                    break;
            }
            AppState.getInstance().getCanvas().repaint();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Parse the standings JSON and prepare each item to be displayed on screen:
     * for each group a heading, a header row and a row per team
     */
    public final void loadStandings(String data) {
        try {
            //Parse standingsJson into an object
            JsonObject responseJson = new JsonObject(data);

            if (responseJson.isNull("error") == false) {
                this.showError((String) responseJson.get("error"));
                return;
            }

            // Each entry in "groups" is expected to hold a "GroupName" string and a "team" array
            // of row objects.
            JsonArray gData = responseJson.getArray("groups");


            try {
                // Clear the vector of items and add standings items to it.
                this.items.removeAllElements();
                this.title = "Points Table";

                // Number of groups sent by the server.
                int gLen = gData.size();

                for (int i = 0; i < gLen; i++) {
                    TextBlock group = new TextBlock();
                    group.setActive(false);
                    group.setFont(GlobalState.boldSmallFont);
                    group.setUseCache(false);
                    group.clearHighlight(false);
                    group.resetTextColor(0xffffff);

                    JsonObject gContent = gData.getObject(i);
                    group.setText(gContent.getString("GroupName"));
                    this.items.addElement(group);

                    // One Separator instance is added after the heading, the header and every team
                    // row. paint sets its position again before each draw.
                    Separator separator = new Separator();
                    separator.select(0xff00ff);
                    this.items.addElement(separator);

                    // Create header on the screen
                    StandingsRow headerCard = new StandingsRow();
                    headerCard.setHeader(true);
                    this.items.addElement(headerCard);

                    this.items.addElement(separator);

                    JsonArray tData = gContent.getArray("team");
                    int tLen = tData.size();

                    // Add values which are taken from the server to team rows on the screen
                    for (int j = 0; j < tLen; j++) {
                        StandingsRow tCard = new StandingsRow();
                        tCard.setData(tData.getObject(j));
                        // StandingsRow.paint replaces this height with the font height, and that
                        // value is what paint adds to contentHeight.
                        tCard.setHeight(AppState.getInstance().getCanvas().getContentHeight());
                        tCard.setWidth(AppState.getInstance().getCanvas().getContentWidth());
                        this.items.addElement(tCard);

                        this.items.addElement(separator);
                    }

                    // A blank line goes between groups but not after the last one.
                    if (i < (gLen - 1)) {
                        TextBlock spacer = new TextBlock();
                        spacer.setActive(false);
                        spacer.setFont(GlobalState.boldSmallFont);
                        spacer.setUseCache(false);
                        spacer.clearHighlight(false);
                        spacer.resetTextColor(0xffffff);
                        spacer.setText(" ");
                        this.items.addElement(spacer);
                    }
                }
                // Keeps the tab bar on this screen's tab after the reload.
                AppState.getInstance().getCanvas().getMenu().setSelectedIndex(2);
                AppState.getInstance().getCanvas().repaint();
                this.refreshTimer.cancel();
                this.loadTimer.cancel();

            } catch (Exception e) {

                e.printStackTrace();
                this.showError(Messages.messages[3]);
            }

        } catch (Exception e) {
            e.printStackTrace();
            this.showError(Messages.messages[3]);
        }

    }

    //reset content height, show a centered error message, repaint and stop both timers
    private void showError(String errMsg) {

        try {
            this.items.removeAllElements();
            // The next paint recomputes contentHeight from the single message item.
            this.contentHeight = 2;

            CenteredLabelItem msg = new CenteredLabelItem();
            msg.setActive(false);
            msg.setText(errMsg);
            msg.setFont(GlobalState.boldLargeFont);

            this.items.addElement(msg);
            AppState.getInstance().getCanvas().repaint();
            this.refreshTimer.cancel();
            this.loadTimer.cancel();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
