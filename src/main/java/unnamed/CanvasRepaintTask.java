/*
 * Repaints a NewsStoryScreen's canvas each time the timer runs this task.
 */
package unnamed;

import java.util.TimerTask;

final class CanvasRepaintTask extends TimerTask {
  private final NewsStoryScreen screen;

  public CanvasRepaintTask(NewsStoryScreen screen) {
    this.screen = screen;
  }

  public void run() {
    NewsStoryScreen.getCanvas(screen).repaint();
  }
}
