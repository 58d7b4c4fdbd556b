/*
 * Delays a tab change, then locks the TabBar, sends the selected index to the current screen's
 * keyReleased, clears switching and starts a DelayedReset.
 */
package unnamed;

final class SwitchTask implements Runnable {

    private final TabBar tabBar;

    SwitchTask(TabBar tabBar) {
        this.tabBar = tabBar;
    }

    public final void run() {
        try {
            // Presses during this sleep move selectedIndex but start no new task, so only the
            // final index is sent.
            Thread.sleep(650L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        tabBar.locked = true;
        AppState.getInstance().getCanvas().getScreen().keyReleased(tabBar.selectedIndex);
        tabBar.switching = false;
        (new Thread(new DelayedReset(tabBar))).start();
    }
}
