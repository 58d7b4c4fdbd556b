package unnamed;

import java.util.TimerTask;

/*
 * Timer task that repaints the canvas
 */
final class RefreshTask2 extends TimerTask
{
    /**
     * run repaints the canvas taken from AppState.
     */
    public RefreshTask2(StandingsScreen self)
    {
        
    }
    
    /*
     * Repaint the canvas asynchronously
     */
    public final void run()
    {
        // This runs on the Timer thread. repaint only queues a paint request.
        AppState.getInstance().getCanvas().repaint();
    }
}
