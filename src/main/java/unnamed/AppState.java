package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Single shared holder for the canvas, display, MIDlet and screens, created on the first
 * getInstance call.
 */
public final class AppState {

    private static AppState instance = null;
    private GameCanvas canvas;
    private ScoreScreen homeScreen;
    private Display display;
    private MIDlet midlet;
    private StandingsScreen matchScreen;
    private AuthScreen aboutScreen;
    private MenuScreen helpScreen;
    private NewsScreen teamScreen;

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    /**
     * Ids 2, 5 and 8 reuse the cached screen but re-run its setup on every call. Ids 9 and 10
     * build a new screen each time. Any other id returns null.
     */
    public final BaseScreen createScreen(int screenId) {
        Object screen = null;
        switch (screenId) {
            case 2:
                if (homeScreen == null) {
                    homeScreen = new ScoreScreen();
                }
                homeScreen.loadMenuIcons();
                screen = homeScreen;
                break;
            default:
                return null;
            case 5:
                if (teamScreen == null) {
                    teamScreen = new NewsScreen();
                }
                teamScreen.refresh();
                screen = teamScreen;
                break;
            case 8:
                if (matchScreen == null) {
                    matchScreen = new StandingsScreen();
                }
                matchScreen.initialize();
                screen = matchScreen;
                break;
            case 9:
                aboutScreen = new AuthScreen();
                aboutScreen.initScreen();
                screen = aboutScreen;
                break;
            case 10:
                helpScreen = new MenuScreen();
                helpScreen.showMainMenu();
                screen = helpScreen;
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
