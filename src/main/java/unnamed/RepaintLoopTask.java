package unnamed;

import java.util.TimerTask;

final class RepaintLoopTask extends TimerTask {

  public RepaintLoopTask(NewsScreen ms) {
  }

  public void run() {
    AppState.getInstance().getCanvas().repaint();
  }
}
