package unnamed;

import java.util.TimerTask;

final class RepaintTask2 extends TimerTask {
  public RepaintTask2(CricketScreen ms) {

  }

  public void run() {
    App.getInstance().getCanvas().repaint();
  }
}
