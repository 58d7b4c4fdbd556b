package unnamed;

import java.util.TimerTask;

final class RepaintLoopTask extends TimerTask {

  public RepaintLoopTask(ScoreScreen ms) {
  }

  public void run() {
    App.getInstance().getCanvas().repaint();
  }
}
