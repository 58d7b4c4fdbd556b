package unnamed;

import java.util.TimerTask;

/*
 * Asynch timer task to repaint the canvas. The screen argument is not kept.
 */
final class RepaintTask extends TimerTask
{
	public RepaintTask(BaseScreen screen)
	{
		
	}
	
	/*
	 * Invokes the canvas repaint method.
	 */
	public final void run()
	{
		// repaint only queues a paint request, so this task returns without waiting for the paint.
		AppState.getInstance().getCanvas().repaint();
	}
}
