/*
 * Timer task that alternates the canvas banner between GlobalState's two banner images and
 * repaints only the banner strip above the content.
 */
package unnamed;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {
    // TimerTask overrides
    @Override
    public final void run() {
        // With no banner the tick does nothing; a banner equal to neither image is not swapped but
        // is still repainted.
        if (AppState.getInstance().getCanvas().getBanner() != null) {
            // Toggle the banner between the two images
            if (AppState.getInstance().getCanvas().getBanner() == GlobalState.firstBanner) {
                AppState.getInstance().getCanvas().setBanner(GlobalState.secondBanner);
            } else if (AppState.getInstance().getCanvas().getBanner() == GlobalState.secondBanner) {
                AppState.getInstance().getCanvas().setBanner(GlobalState.firstBanner);
            }
            // The repaint height is full height minus content height, so a 320-pixel canvas with
            // 280 pixels of content redraws the top 40 pixels.
            AppState.getInstance().getCanvas().repaint(0, 0, 
                    AppState.getInstance().getCanvas().getWidth(), 
                    AppState.getInstance().getCanvas().getHeight() 
                    - AppState.getInstance().getCanvas().getContentHeight());
        }
    }
}
