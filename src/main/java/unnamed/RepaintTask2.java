package unnamed;

import java.util.TimerTask;

final class RepaintTask2 extends TimerTask {
  public RepaintTask2(ScorecardScreen ms) {

  }

  public void run() {
    AppState.getInstance().getCanvas().repaint();
  }
}
