package unnamed;

import java.util.TimerTask;

/**
 * Repaints the canvas on each timer tick. The screen argument is not kept.
 */
final class RepaintTask3 extends TimerTask {

    public RepaintTask3(AuthScreen screen) {
    }

    public final void run() {
        AppState.getInstance().getCanvas().repaint();
    }
}
