/*
 * Shows one cricket match, fetched by id from the server, either as a score summary or as a full
 * batting and bowling scorecard built in the inherited items list. The constructor puts a
 * placeholder in the list and starts loading: startLoading runs a repaint timer and an HTTP fetch,
 * and onDataLoaded parses the reply into the data table, stops both timers and builds the view
 * that showSummary chooses. Tab commands arrive through keyReleased, while keyPressed scrolls by
 * pageSize, moves focus and, on FIRE, refetches according to the command last recorded. The order
 * of tab images set in loadImages decides what each command number means.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScorecardScreen extends BaseScreen {

    /**
     * Total laid-out height, rebuilt on each paint: it starts at 2 and adds each item's height
     * plus a 1 px gap; paint then uses it to size the scroll thumb.
     */
    private int contentHeight;
    /**
     * Number of scroll steps, recomputed on every paint; the DOWN key caps pageIndex at the value
     * from the last paint.
     */
    private int pageCount;
    private int pageIndex;
    private int scrollY;
    /**
     * Pixels scrolled per UP or DOWN press, and also the divisor in the pageCount calculation.
     */
    private int pageSize;
    private MatchHeader header;
    private MatchInfo player;
    private Vector batters;
    private Vector bowlers;
    private Timer loadTimer;
    private Timer fetchTimer;
    private Hashtable data;
    /**
     * Index of the item that holds focus, updated while keyPressed walks the list.
     */
    private int focusIndex;
    /**
     * Set once a reply contains second-innings batting; it switches the summary to team B and
     * makes the scorecard list two innings.
     */
    private boolean secondInnings;
    private int inningsCount;
    private String title;
    /**
     * True asks onDataLoaded for the summary view. Once the summary is built it becomes false, so
     * it stays false both while the summary and while the scorecard is shown.
     */
    private boolean showSummary;
    private String matchId;
    private String fallbackTitle;
    /**
     * Last tab command recorded by keyReleased; FIRE in keyPressed reads it to decide what to
     * reload. Starts at 1.
     */
    private int command;
    private TabBar tabs;
    private boolean loading;
    /**
     * Set by showError and cleared when a view is built; it selects the three-tab layout, in which
     * command 2 means exit.
     */
    private boolean hasError;

    public ScorecardScreen(String matchId, String fallbackTitle) {
        super();
        this.contentHeight = 0;
        this.scrollY = 0;
        this.pageSize = 10;
        this.header = new MatchHeader();
        this.player = new MatchInfo();
        this.inningsCount = 1;
        this.title = "";
        this.showSummary = true;
        this.command = 1;
        this.loading = false;
        this.hasError = false;

        // Any exception during setup is printed and swallowed, so the screen keeps whatever state
        // was reached before it.
        try {
            this.matchId = matchId;
            this.fallbackTitle = fallbackTitle;
            this.resetState();
            this.startLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Restores the initial scroll state and puts a single empty ZoomItem, 10 px shorter than the
     * content area, in the list so it has something to draw while the fetch runs.
     */
    private void resetState() {
        try {
            this.scrollY = 0;
            this.pageCount = 0;
            this.pageIndex = 0;
            this.items.removeAllElements();
            ZoomItem placeholder;
            (placeholder = new ZoomItem()).setHeight(AppState.getInstance().getCanvas().getContentHeight() - 10);
            this.items.addElement(placeholder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lays the items out top to bottom in scrolled coordinates, then draws the scroll bar in
     * screen coordinates; the first translate shifts drawing by -scrollY and the second undoes it
     * before the bar.
     */
    public final void paint(Graphics graphics) {
        this.contentHeight = 2;
        graphics.translate(0, -this.scrollY);

        for (int index = 0; index < this.items.size(); ++index) {
            Item item;
            (item = (Item) this.items.elementAt(index)).setWidth(AppState.getInstance().getCanvas().getContentWidth() - 4 - 5);
            item.setPosX(2);
            item.setPosY(this.contentHeight);
            item.paint(graphics);
            this.contentHeight += item.getHeight();
            ++this.contentHeight;
        }

        graphics.translate(0, this.scrollY);
        // scroll bar track and thumb along the right edge
        Graphics barGraphics = graphics;
        ScorecardScreen screen = this;
        barGraphics.setColor(221, 221, 221);
        int barHeight = AppState.getInstance().getCanvas().getContentHeight();
        barGraphics.fillRect(AppState.getInstance().getCanvas().getContentWidth() - 5, 0, 5, barHeight);
        barGraphics.setColor(102, 102, 102);
        // Example: with contentHeight 300, a 200 px content area and pageSize 10, pageCount is
        // (300-200)/10+1 = 11, thumbHeight is 200*200/300 = 133 and step is (200-133)/11 = 6. When
        // the content is at least pageSize shorter than the area, e.g. (185-200)/10+1 = 0, the
        // checks below leave step at 0.
        screen.pageCount = (screen.contentHeight - AppState.getInstance().getCanvas().getContentHeight()) / screen.pageSize + 1;
        int thumbHeight = barHeight * barHeight / screen.contentHeight;
        int step = 0;
        if (screen.pageCount != 0) {
            step = (barHeight - thumbHeight) / screen.pageCount;
        }

        int thumbY = step * screen.pageIndex;
        if (screen.pageCount != 0) {
            // The remainder, here 67 % 11 = 1, is added to the thumb so it becomes 134 px; at
            // pageIndex 11 it spans 66 to 200 and reaches the bottom of the bar.
            thumbHeight += (barHeight - thumbHeight) % screen.pageCount;
        }

        barGraphics.fillRect(AppState.getInstance().getCanvas().getContentWidth() - 5, thumbY, 5, thumbHeight);
    }

    /**
     * Builds the tab icons in an order that fixes the command numbers: matches is tab 0, the two
     * given icons are tabs 1 and 2, and exit is tab 3. In the error state only the first given
     * icon is used, so exit moves to tab 2. A missing resource throws before setImages, so the
     * previous icons stay.
     */
    public final synchronized void loadImages(String firstIcon, String secondIcon) {
        try {
            Image[] images;
            this.tabs = AppState.getInstance().getCanvas().getMenu();
            if (!this.hasError) {
                (images = new Image[4])[0] = Image.createImage(this.getClass().getResourceAsStream("/matches.png"));
                images[1] = Image.createImage(this.getClass().getResourceAsStream(firstIcon));
                images[2] = Image.createImage(this.getClass().getResourceAsStream(secondIcon));
                images[3] = Image.createImage(this.getClass().getResourceAsStream("/exit.png"));
            } else {
                (images = new Image[3])[0] = Image.createImage(this.getClass().getResourceAsStream("/matches.png"));
                images[1] = Image.createImage(this.getClass().getResourceAsStream(firstIcon));
                images[2] = Image.createImage(this.getClass().getResourceAsStream("/exit.png"));
            }

            this.tabs.setImages(images);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final String getTitle() {
        return this.title;
    }

    public final void keyPressed(int keyCode) {
        System.out.println(keyCode);
        // Advances to the first item reporting isSelected; the index is not used afterwards.
        for (int index = 0; index < this.items.size() && !((Item) this.items.elementAt(index)).isSelected(); ++index) {
        }

        Item current;
        switch (AppState.getInstance().getCanvas().getGameAction(keyCode)) {
            case Canvas.UP:
                this.items.size();

                // Walking up from the last item, the first item whose top is at or above scrollY
                // scrolls the view up one page. If a marked item above the focused one is met
                // first, it takes the focus instead.
                for (int index = this.items.size() - 1; index >= 0; --index) {
                    if ((current = (Item) this.items.elementAt(index)).isActive()) {
                        this.focusIndex = index;
                    }

                    if (current.getPosY() <= this.scrollY) {
                        this.scrollY -= this.pageSize;
                        // pageIndex stops at 0, which keeps the thumb at the top of the bar.
                        if (this.pageIndex <= 0) {
                            this.pageIndex = 0;
                        } else {
                            this.pageIndex = this.pageIndex - 1;
                        }
                        break;
                    }

                    // The newly marked item is activated and the old focus deactivated, so at most
                    // one item changes per press.
                    if (index < this.focusIndex && ((Item) this.items.elementAt(index)).isMarked()) {
                        ((Item) this.items.elementAt(index)).setActive(true);
                        if (this.focusIndex != -1) {
                            ((Item) this.items.elementAt(this.focusIndex)).setActive(false);
                            this.focusIndex = index;
                        }
                        break;
                    }
                }
                break;
            case Canvas.DOWN:
                int index = 0;

                // Mirrors UP from the first item: the first item reaching the bottom edge of the
                // view (content height plus scrollY) scrolls down one page. If a marked item below
                // the focused one is met first, it takes the focus instead.
                while (index < this.items.size()) {
                    if ((current = (Item) this.items.elementAt(index)).isActive()) {
                        this.focusIndex = index;
                    }

                    if (current.getPosY() + current.getHeight() >= AppState.getInstance().getCanvas().getContentHeight() + this.scrollY) {
                        this.scrollY += this.pageSize;
                        // pageIndex is capped at the pageCount computed by the last paint.
                        if (this.pageIndex >= this.pageCount) {
                            this.pageIndex = this.pageCount;
                        } else {
                            this.pageIndex = this.pageIndex + 1;
                        }
                        break;
                    }

                    if (index > this.focusIndex && ((Item) this.items.elementAt(index)).isMarked()) {
                        ((Item) this.items.elementAt(index)).setActive(true);
                        if (this.focusIndex != -1) {
                            ((Item) this.items.elementAt(this.focusIndex)).setActive(false);
                            this.focusIndex = index;
                        }
                        break;
                    }

                    ++index;
                }
                break;
            case Canvas.FIRE:
                // && binds tighter than ||, so the error state alone is enough; otherwise command
                // 1 with showSummary false asks for the summary again and refetches.
                if (this.command == 1 && !this.showSummary || this.hasError) {
                    this.showSummary = true;
                    this.startLoading();
                    AppState.getInstance().getCanvas().repaint();
                    break;
                }

                // Otherwise only command 2 with showSummary false refetches, and clearing
                // showSummary makes onDataLoaded build the scorecard.
                if (this.command != 2 || this.showSummary) {
                    break;
                }

                this.showSummary = false;
                this.startLoading();
                AppState.getInstance().getCanvas().repaint();
                break;
            default:
                break;
        }

    }

    /**
     * Builds the summary view from the last parsed data without fetching: refresh and scorecard
     * tab icons, the match title, and one ScoreDisplay with both teams' totals and logos plus the
     * batting side's score.
     */
    private void showInnings() {
        try {
            this.scrollY = 0;
            this.pageCount = 0;
            this.pageIndex = 0;
            this.hasError = false;
            this.loadImages("/refresh.png", "/scorecard.png");
            this.header = (MatchHeader) this.data.get("header");
            this.title = this.header.getMatchTitle();
            this.items.removeAllElements();
            ScoreDisplay display;
            (display = new ScoreDisplay()).setPanelHeight(AppState.getInstance().getCanvas().getContentHeight());
            String firstEquation = (String) this.data.get("atequation");
            // For an equation such as "X 120/4 20.0 ov", the text between the first and last space
            // is "120/4 20.0", and cutting at its first space gives "120/4" as team A's total.
            // Missing spaces make substring throw after the list has been emptied.
            String firstScore = firstEquation.substring(firstEquation.indexOf(32) + 1, firstEquation.lastIndexOf(32));
            display.setCenterText(firstScore.substring(0, firstScore.indexOf(32)));
            display.setLeftLogo((Image) ImageCache.images.get(this.header.getTeamAId()));
            String rightText;
            // Without a second-innings equation, team B's total shows as "-".
            if (this.data.get("btequation") == null) {
                rightText = "-";
            } else {
                String secondEquation = (String) this.data.get("btequation");
                String secondScore = secondEquation.substring(secondEquation.indexOf(32) + 1, secondEquation.lastIndexOf(32));
                rightText = secondScore.substring(0, secondScore.indexOf(32));
            }

            display.setRightText(rightText);
            display.setRightLogo((Image) ImageCache.images.get(this.header.getTeamBId()));
            String equation;
            // The second innings swaps the bat and ball icons and uses team B's name instead of
            // team A's.
            if (this.secondInnings) {
                equation = (String) this.data.get("btequation");
                display.setOverText(this.header.getTeamBName());
                display.setCenterImage(Image.createImage(this.getClass().getResourceAsStream("/ball.png")));
                display.setAuxImage(Image.createImage(this.getClass().getResourceAsStream("/bat.png")));
            } else {
                equation = (String) this.data.get("atequation");
                display.setOverText(this.header.getTeamAName());
                display.setCenterImage(Image.createImage(this.getClass().getResourceAsStream("/bat.png")));
                display.setAuxImage(Image.createImage(this.getClass().getResourceAsStream("/ball.png")));
            }

            if (equation != null) {
                // On the same example the score digits are " 120", kept with their leading space.
                // The remainder between "/" and the last space is "4 20.0"; it has no "/", so the
                // cut starts at -1+1 = 0 and the ball digits become "4".
                display.setScoreDigits(equation.substring(equation.indexOf(32), equation.indexOf("/")));
                String remainder = equation.substring(equation.indexOf("/") + 1, equation.lastIndexOf(32));
                display.setBallDigits(remainder.substring(remainder.indexOf("/") + 1, remainder.indexOf(32)));
            }

            display.setShowBalls(true);
            this.items.addElement(display);
            // Highlights tab 1, the refresh icon in this view's layout.
            AppState.getInstance().getCanvas().getMenu().setSelectedIndex(1);
            AppState.getInstance().getCanvas().repaint();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the list as a full scorecard from the cached data. It adds header lines, then for
     * each innings the team name and equation, each batter as a name row plus a status line, a
     * bowling header, each bowler's wickets, runs and overs, and a blank line. With no data only
     * the title and icons change.
     */
    private void buildScorecard() {
        try {
            this.title = "Scorecard";
            this.hasError = false;
            this.loadImages("/previous.png", "/refresh.png");
            if (this.data != null) {
                TextBlock block;
                this.header = (MatchHeader) this.data.get("header");
                this.items.removeAllElements();
                (block = new TextBlock()).setActive(false);
                block.setUseCache(false);
                block.clearHighlight(false);
                block.resetTextColor(16777215);
                block.setText(this.header.getTournament());
                block.setFont(GlobalState.boldLargeFont);
                this.items.addElement(block);
                (block = new TextBlock()).setText(this.header.getMatchTitle());
                block.setUseCache(false);
                block.clearHighlight(false);
                block.resetTextColor(16777215);
                this.items.addElement(block);
                (block = new TextBlock()).setText(this.header.getVenue());
                block.setUseCache(false);
                block.clearHighlight(false);
                block.resetTextColor(16777215);
                this.items.addElement(block);
                if (this.header.getEquation() != null) {
                    (block = new TextBlock()).setActive(false);
                    block.setText(this.header.getEquation());
                    block.setUseCache(false);
                    block.clearHighlight(false);
                    block.resetTextColor(16777215);
                    this.items.addElement(block);
                }

                // With two innings the loop runs twice: iteration 0 lists team B's second-innings
                // data and iteration 1 falls to the else branch for team A, so the later innings
                // appears first.
                int inningsShown = 1;
                if (this.secondInnings) {
                    inningsShown = 2;
                }

                for (int innings = 0; innings < inningsShown; ++innings) {
                    TextBlock equationBlock;
                    (block = new TextBlock()).setActive(false);
                    block.setFont(GlobalState.boldSmallFont);
                    block.setUseCache(false);
                    block.clearHighlight(false);
                    block.resetTextColor(16777215);
                    (equationBlock = new TextBlock()).setActive(false);
                    equationBlock.setFont(GlobalState.smallPlainFont);
                    equationBlock.setUseCache(false);
                    equationBlock.clearHighlight(false);
                    equationBlock.resetTextColor(16777215);
                    if (this.secondInnings && innings == 0) {
                        this.batters = (Vector) this.data.get("sec_inn_bat");
                        this.bowlers = (Vector) this.data.get("sec_inn_bow");
                        equationBlock.setText((String) this.data.get("btequation"));
                        block.setText(this.header.getTeamBName());
                    } else {
                        this.batters = (Vector) this.data.get("first_inn_bat");
                        this.bowlers = (Vector) this.data.get("first_inn_bow");
                        equationBlock.setText((String) this.data.get("atequation"));
                        block.setText(this.header.getTeamAName());
                    }

                    this.items.addElement(block);
                    this.items.addElement(equationBlock);
                    // A reply without these keys makes size() throw; the exception is printed and
                    // the items added so far stay in the list.
                    int batterCount = this.batters.size();

                    Separator separator;
                    LabelItem row;
                    for (int batter = 0; batter < batterCount; ++batter) {
                        (separator = new Separator()).select(16711935);
                        this.items.addElement(separator);
                        this.player = (MatchInfo) this.batters.elementAt(batter);
                        (row = new LabelItem(AppState.getInstance().getCanvas().getWidth())).setActive(false);
                        row.setText(this.player.getTitle());
                        row.setLines(new String[]{this.player.getSubtitle()});
                        row.setFont(GlobalState.boldFont);
                        // Batters with an empty subtitle get a different name colour from those
                        // with one.
                        if (!this.player.getSubtitle().equals("")) {
                            row.setColor(16777215);
                        } else {
                            row.setColor(12409170);
                        }

                        this.items.addElement(row);
                        TextBlock dismissal;
                        (dismissal = new TextBlock()).setActive(false);
                        dismissal.setText(this.player.getStatus());
                        dismissal.setFont(GlobalState.smallPlainFont);
                        dismissal.setUseCache(false);
                        dismissal.clearHighlight(false);
                        dismissal.resetTextColor(16777215);
                        this.items.addElement(dismissal);
                    }

                    (separator = new Separator()).select(16711935);
                    this.items.addElement(separator);
                    (row = new LabelItem(AppState.getInstance().getCanvas().getWidth())).setText("Bowling:");
                    row.setRightAligned(true);
                    // Column headers, matching the getWickets, getRuns, getOvers order used for each
                    // bowler row.
                    row.setLines(new String[]{"W", "R", "O"});
                    row.setFont(GlobalState.boldFont);
                    row.setColor(16777215);
                    this.items.addElement(row);
                    (separator = new Separator()).select(16711935);
                    this.items.addElement(separator);
                    int bowlerCount = this.bowlers.size();

                    for (int bowler = 0; bowler < bowlerCount; ++bowler) {
                        (separator = new Separator()).select(16711935);
                        this.items.addElement(separator);
                        this.player = (MatchInfo) this.bowlers.elementAt(bowler);
                        (row = new LabelItem(AppState.getInstance().getCanvas().getWidth())).setText(this.player.getTitle());
                        row.setRightAligned(true);
                        row.setLines(new String[]{this.player.getWickets(), this.player.getRuns(), this.player.getOvers()});
                        row.setFont(GlobalState.boldFont);
                        row.setColor(16777215);
                        this.items.addElement(row);
                    }

                    (block = new TextBlock()).setActive(false);
                    block.setText("");
                    block.setFont(GlobalState.smallPlainFont);
                    block.setUseCache(false);
                    block.clearHighlight(false);
                    block.resetTextColor(16777215);
                    this.items.addElement(block);
                }

                // Highlights tab 2, the refresh icon in this view's layout.
                AppState.getInstance().getCanvas().getMenu().setSelectedIndex(2);
                AppState.getInstance().getCanvas().repaint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a message in place of navigating away, and clears loading so FIRE can fetch again.
     */
    public final void goBack() {
        try {
            this.showError(Messages.messages[3]);
            this.loadTimer.cancel();
            this.fetchTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.loading = false;
    }

    /**
     * The loading flag allows only one fetch at a time. onDataLoaded or goBack clears it. A 700 ms
     * repaint timer runs until the response arrives, and the fetch runs once on its own timer.
     */
    private void startLoading() {
        try {
            if (!this.loading) {
                this.loading = true;
                // Resetting first clears the old view, so the placeholder shows while the fetch
                // runs.
                this.resetState();
                this.loadTimer = new Timer();
                RepaintTask repaintTask = new RepaintTask(this);
                this.loadTimer.schedule(repaintTask, 0L, 700L);
                // The fetch targets the JsonGenerator path on GlobalState.serverUrl with the match
                // id as fileName, and receives this screen so the reply can be delivered back to
                // it.
                HttpFetchTask fetchTask = new HttpFetchTask(new StringBuffer().append(GlobalState.serverUrl).append("/Cricket2011/JsonGenerator?fileName=").append(this.matchId).toString(), 3, this);
                this.fetchTimer = new Timer();
                this.fetchTimer.schedule(fetchTask, 0L);
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("Exception::::").append(e.getMessage()).toString());
        }

    }

    /**
     * Runs a tab command, which SwitchTask passes as the selected tab index, and records it for
     * FIRE. Command 0 opens screen 2 through AppState, 1 re-shows the summary from cached data, 2
     * exits in the error layout and otherwise shows the scorecard, and 3 exits. Commands 1 and 2
     * do nothing while showSummary is still true before the first reply.
     */
    public final void keyReleased(int command) {
        try {
            System.out.println(new StringBuffer().append(" fireCommand :::::::::").append(command).toString());
            this.command = command;
            if (command == 0) {
                AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(2));
                AppState.getInstance().getCanvas().repaint();
                return;
            }

            if (command == 1 && !this.showSummary) {
                this.showInnings();
                return;
            }

            // Must come before the scorecard check, because in the error layout tab 2 is exit.
            if (command == 2 && this.hasError) {
                AppState.getInstance().getCanvas().getMenu().setSelectedIndex(2);
                AppState.getInstance().getCanvas().getMidlet().destroyApp(true);
                AppState.getInstance().getCanvas().getMidlet().notifyDestroyed();
                return;
            }

            System.out.println(new StringBuffer().append(":::::::::index:::::: ").append(command).toString());
            System.out.println(new StringBuffer().append(":::::::::summary:::::: ").append(this.showSummary).toString());
            if (command == 2 && !this.showSummary) {
                this.buildScorecard();
                return;
            }

            if (command != 3) {
                return;
            }

            AppState.getInstance().getCanvas().getMenu().setSelectedIndex(3);
            // destroyApp(true) runs before notifyDestroyed so the MIDlet cleans up before telling
            // the platform it has ended.
            AppState.getInstance().getCanvas().getMidlet().destroyApp(true);
            AppState.getInstance().getCanvas().getMidlet().notifyDestroyed();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the reply text into the data table and stops both timers before rendering. An "error"
     * entry shows that message; otherwise a second-innings batting key marks two innings, and
     * showSummary picks the view. loading is cleared outside the try, so a parse failure still
     * allows a new fetch.
     */
    public final void onDataLoaded(String data) {
        try {
            this.data = new MatchParser().parseMatch(data);
            this.loadTimer.cancel();
            this.fetchTimer.cancel();
            if (this.data.get("error") != null) {
                this.showError((String) this.data.get("error"));
            } else {
                this.inningsCount = 1;
                if (this.data.get("sec_inn_bat") != null) {
                    this.inningsCount = 2;
                    this.secondInnings = true;
                }

                if (this.showSummary) {
                    this.showInnings();
                    // Clearing showSummary here lets later tab commands 1 and 2 act, and makes
                    // FIRE on command 1 refetch the summary.
                    this.showSummary = false;
                } else {
                    this.buildScorecard();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.loading = false;
    }

    /**
     * hasError is set before loadImages so the three-tab layout (matches, refresh, exit) is built,
     * and that branch never reads the null second icon. The title falls back to the constructor's
     * value, and a single centred message replaces the list.
     */
    private synchronized void showError(String message) {
        try {
            this.hasError = true;
            this.loadImages("/refresh.png", null);
            this.title = this.fallbackTitle;
            AppState.getInstance().getCanvas().getMenu().setSelectedIndex(1);
            AppState.getInstance().getCanvas().repaint();
            this.items.removeAllElements();
            this.contentHeight = 2;
            CenteredLabelItem label;
            (label = new CenteredLabelItem()).setActive(false);
            label.setText(message);
            label.setFont(GlobalState.boldLargeFont);
            this.items.addElement(label);
            AppState.getInstance().getCanvas().repaint();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
