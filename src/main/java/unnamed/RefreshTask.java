package unnamed;

import java.util.TimerTask;

/**
 * Toggles the banner between two images and repaints only the strip above the content area.
 */
public final class RefreshTask extends TimerTask {
    // TimerTask overrides
    @Override
    public final void run() {
        if (AppState.getInstance().getCanvas().getBanner() != null) {
            // Toggle the banner between the two images
            if (AppState.getInstance().getCanvas().getBanner() == GlobalState.backgroundImage) {
                AppState.getInstance().getCanvas().setBanner(GlobalState.iconImage);
            } else if (AppState.getInstance().getCanvas().getBanner() == GlobalState.iconImage) {
                AppState.getInstance().getCanvas().setBanner(GlobalState.backgroundImage);
            }
            // Strip height is canvas height minus content height, for example 320 - 280 = 40 px.
            AppState.getInstance().getCanvas().repaint(0, 0, 
                    AppState.getInstance().getCanvas().getWidth(), 
                    AppState.getInstance().getCanvas().getHeight() 
                    - AppState.getInstance().getCanvas().getContentHeight());
        }
    }
}
