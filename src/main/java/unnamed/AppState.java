/*
 * Holds the application's shared handles (display, MIDlet, game canvas) in one lazily created
 * instance reached through getInstance, and builds screens by numeric id for the canvas to show.
 * createScreen creates the screens for ids 2, 5 and 8 once, caches them and re-prepares them on
 * every request. Ids 9 and 10 get a new instance on each call, and any other id yields null. The
 * setters must run before any screen reads the canvas or MIDlet through this object.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class AppState {

    private static AppState instance = null;
    private GameCanvas canvas;
    private ScoreScreen scoreScreen;
    private Display display;
    private MIDlet midlet;
    private StandingsScreen standingsScreen;
    private AuthScreen authScreen;
    private MenuScreen menuScreen;
    private NewsScreen newsScreen;

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    /**
     * The default branch sits between the cases but only catches unlisted ids; each listed id
     * jumps to its own case, and case 10, the last, needs no break because nothing follows it.
     */
    public final BaseScreen createScreen(int screenId) {
        Object screen = null;
        switch (screenId) {
            case 2:
                // Created on first request only; later requests reuse the same screen and just
                // reload its menu icons.
                if (scoreScreen == null) {
                    scoreScreen = new ScoreScreen();
                }
                scoreScreen.loadMenuIcons();
                screen = scoreScreen;
                break;
            default:
                return null;
            case 5:
                if (newsScreen == null) {
                    newsScreen = new NewsScreen();
                }
                newsScreen.refresh();
                screen = newsScreen;
                break;
            case 8:
                if (standingsScreen == null) {
                    standingsScreen = new StandingsScreen();
                }
                standingsScreen.initialize();
                screen = standingsScreen;
                break;
            case 9:
                // A new screen replaces the previous one on every request, so no state carries
                // over between visits.
                authScreen = new AuthScreen();
                authScreen.initScreen();
                screen = authScreen;
                break;
            case 10:
                menuScreen = new MenuScreen();
                menuScreen.showMainMenu();
                screen = menuScreen;
        }

        return (BaseScreen) screen;
    }

    public final GameCanvas getCanvas() {
        return canvas;
    }

    public final void setCanvas(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final Display getDisplay() {
        return display;
    }

    public final void setDisplay(Display display) {
        this.display = display;
    }

    public final MIDlet getMidlet() {
        return midlet;
    }

    public final void setMidlet(MIDlet midlet) {
        this.midlet = midlet;
    }
}
