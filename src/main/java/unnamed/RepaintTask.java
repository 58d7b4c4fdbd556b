package unnamed;

import java.util.TimerTask;

/*
 * Asynch timer task to repaint the canvas.
 */
final class RepaintTask extends TimerTask
{
	/**
	 * Repaints the canvas on each timer tick. The screen argument is not kept.
	 */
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
