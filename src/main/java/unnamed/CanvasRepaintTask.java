package unnamed;

import java.util.TimerTask;

final class CanvasRepaintTask extends TimerTask {
  private final MatchScreen mns;

  public CanvasRepaintTask(MatchScreen ms) {
    mns = ms;
  }

  public void run() {
    MatchScreen.getCanvas(mns).repaint();
  }
}
