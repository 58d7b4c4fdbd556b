package unnamed;

import java.util.TimerTask;

final class CanvasRepaintTask extends TimerTask {
  private final NewsScreen2 mns;

  public CanvasRepaintTask(NewsScreen2 ms) {
    mns = ms;
  }

  public void run() {
    NewsScreen2.getCanvas(mns).repaint();
  }
}
