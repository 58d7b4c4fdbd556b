/*
 * Runs the start-up splash: it draws logos, sprites or a notice on the shared canvas, asks the
 * server for the application version, and moves on to the next screen or to an update prompt. One
 * Timer field is swapped as the flow goes on: first the constructor's 3-second SplashTask, then
 * the version request from startVersionCheck, then the notice's SplashTask; each path that reacts
 * cancels it first. SplashTask reaches the private state through the static accessors. The screen
 * is also the CommandListener for the update Form's Yes and No commands.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends BaseScreen implements CommandListener {

  private final GameCanvas canvas;
  private Image centerImage;
  private Timer timer;
  private String message;
  private Image publisherLogo;
  private Font messageFont = GlobalState.boldSmallFont;
  private Command yesCommand;
  private Command noCommand;
  private Image sprite2;
  private Image sprite1;
  private Image sprite4;
  private Image sprite3;
  private String versionUrl;
  private Image sponsorLogo;
  private Image termsImage;

  public SplashScreen(GameCanvas c) {
    canvas = c;

    // All image loads share one try, so a failure leaves that image and every later one null.
    try {
      sprite2 = Image.createImage(getClass().getResourceAsStream("/sp2.png"));
      sprite1 = Image.createImage(getClass().getResourceAsStream("/sp1.png"));
      sprite4 = Image.createImage(getClass().getResourceAsStream("/sp4.png"));
      sprite3 = Image.createImage(getClass().getResourceAsStream("/sp3.png"));
      sponsorLogo = Image.createImage(getClass().getResourceAsStream("/reebok.png"));
      publisherLogo = Image.createImage(getClass().getResourceAsStream("/hindustantimeslogo.png"));
      termsImage = Image.createImage(getClass().getResourceAsStream("/term_cond.png"));
    } catch (Exception e) {
      e.printStackTrace();
    }

    timer = new Timer();
    // SplashTask is given this screen and code 0x01, and runs once after 3000 ms on the timer's
    // thread.
    timer.schedule(new SplashTask(this, 0x01), 3000);

  }

  public void paint(Graphics g) {
    try {
      if (centerImage != null) {
        g.drawImage(centerImage, canvas.getWidth() / 2, canvas.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
      }
      if (sprite2 != null) {
        // The four sprites meet at the canvas centre: sprite2 top-right, sprite1 top-left, sprite4
        // bottom-right and sprite3 bottom-left. Only sprite2 is tested before all four are drawn.
        g.drawImage(sprite2, canvas.getWidth() / 2, canvas.getHeight() / 2 - sprite2.getHeight() / 2, Graphics.LEFT | Graphics.VCENTER);
        g.drawImage(sprite1, canvas.getWidth() / 2, canvas.getHeight() / 2 - sprite1.getHeight() / 2, Graphics.RIGHT | Graphics.VCENTER);
        g.drawImage(sprite4, canvas.getWidth() / 2, canvas.getHeight() / 2 + sprite4.getHeight() / 2, Graphics.LEFT | Graphics.VCENTER);
        g.drawImage(sprite3, canvas.getWidth() / 2, canvas.getHeight() / 2 + sprite3.getHeight() / 2, Graphics.RIGHT | Graphics.VCENTER);
      }

      // Once a notice is set, it replaces the logos: white lines wrapped to the canvas width,
      // centred, starting a third of the way down.
      if (message != null) {
        g.setColor(0xFFFFFF);
        String[] lines = TextWrapper.wrapText(message, messageFont, canvas.getWidth());
        g.setFont(messageFont);
        for (int i = 0; i < lines.length; i++) {
          g.drawString(lines[i], canvas.getWidth() / 2, canvas.getHeight() / 3 + i * messageFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
        }
      } else {
        if (publisherLogo != null) {
          int w = publisherLogo.getWidth();
          int w1 = sponsorLogo.getWidth();
          int w2 = canvas.getWidth();
          g.drawImage(publisherLogo, canvas.getWidth() / 2, publisherLogo.getHeight() / 2 + 5, Graphics.HCENTER | Graphics.TOP);
        }
        if (sponsorLogo != null) {
          int w = sponsorLogo.getWidth();
          // The sponsor logo's centre sits half its height plus 10 px above the bottom, so its
          // lower edge is 10 px clear.
          g.drawImage(sponsorLogo, canvas.getWidth() / 2, canvas.getHeight() - (sponsorLogo.getHeight() / 2 + 10), Graphics.HCENTER | Graphics.VCENTER);
        }
        if (termsImage != null) {
          // The terms image starts at an x equal to its own width and is centred vertically.
          g.drawImage(termsImage, termsImage.getWidth(), canvas.getHeight() / 2, Graphics.LEFT | Graphics.VCENTER);
        }



      }
    } catch (Exception e) {
      // Paint failures are printed rather than thrown, so the frame can be left partly drawn.
      System.out.println("Error in paint::::" + e.getMessage());
    }


  }

  public void keyPressed(int keyCode) {
    try {
      AppState app = AppState.getInstance();
      GameCanvas gameCanvas = app.getCanvas();
      int gameAction = gameCanvas.getGameAction(keyCode);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void keyReleased(int i) {
  }

  public String getTitle() {
    return "";
  }

  public void commandAction(Command c, Displayable d) {
    try {

      System.out.println("versionURL: " + versionUrl);
      // Commands are matched by identity against the ones showMessage attached, so those fields
      // must belong to the Form on display.
      if (c == yesCommand) {
        System.out.println("versionURL: " + versionUrl);
        // platformRequest hands versionUrl to the device platform.
        AppState.getInstance().getMidlet().platformRequest(versionUrl);
      } else if (c == noCommand) {
        // The Form replaced the canvas as the current Displayable, so the canvas is restored
        // before screen 2 is set and drawn.
        AppState.getInstance().getDisplay().setCurrent(AppState.getInstance().getCanvas());
        AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(2));
        AppState.getInstance().getCanvas().repaint();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /* Assuming the version check as 1.0; an answer with no version goes on to the list. */
  public void handleVersionResponse(String response) {
    try {
      // Cancelling first drops any task on the screen's timer that has not yet run, so it cannot
      // also move the flow on.
      timer.cancel();
      JsonObject appRes = new JsonObject(response);

      if (appRes.isNull("error")) {

        JsonObject appDetail = appRes.getObject("appDetail");
        if (!appDetail.isNull("version") && !appDetail.getString("version").equals("1.0")) {
          showMessage(appDetail.getString("url"));
        } else {
          AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(2));
          AppState.getInstance().getCanvas().repaint();
        }

      } else {
        AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(2));
        AppState.getInstance().getCanvas().repaint();
      }
    } catch (Exception e) {
      e.printStackTrace();
      // An answer that can't be read counts as a failed check.
      onSplashTimeout();
    }

  }

  private void showMessage(String url) {
    try {
      SplashScreen splash = this;
      try {

        // The URL is kept for commandAction, which opens it when Yes is chosen.
        splash.versionUrl = url;
        Form mf = new Form("Update!");
        mf.append("New version is available, do you want to update?");

        // Fresh Command objects are made on each call. The OK and CANCEL types with priorities 0
        // and 1 let the device place Yes ahead of No.
        splash.yesCommand = new Command("Yes", Command.OK, 0);
        splash.noCommand = new Command("No", Command.CANCEL, 1);
        mf.setCommandListener(splash);

        mf.addCommand(splash.yesCommand);
        mf.addCommand(splash.noCommand);

        // Showing the Form takes the display from the canvas until No is chosen.
        AppState.getInstance().getDisplay().setCurrent(mf);

      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void onSplashTimeout() {
    try {
      // The timer is cancelled before the notice so that a still-scheduled task cannot also fire.
      timer.cancel();
      showNotice(Messages.messages[3]);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showNotice(String text) {
    try {
      message = text;
      AppState.getInstance().getCanvas().repaint();
      // A cancelled java.util.Timer takes no new tasks, so a new one is made; code 0x05 runs after
      // 3000 ms.
      timer = new Timer();
      timer.schedule(new SplashTask(this, 0x05), 3000);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Accessors used by SplashTask.
  static Timer getTimer(SplashScreen screen) {
    return screen.timer;
  }

  static Image clearPublisherLogo(SplashScreen screen, Image image) {
    // Each clear accessor nulls its own image field and returns null; the image argument is not
    // used.
    screen.publisherLogo = null;
    return null;
  }

  static Image clearSponsorLogo(SplashScreen screen, Image image) {
    screen.sponsorLogo = null;
    return null;
  }

  static Image clearTermsImage(SplashScreen screen, Image image) {
    screen.termsImage = null;
    return null;
  }

  static Image clearSprite2(SplashScreen screen, Image image) {
    screen.sprite2 = null;
    return null;
  }

  static Image clearSprite1(SplashScreen screen, Image image) {
    screen.sprite1 = null;
    return null;
  }

  static Image clearSprite4(SplashScreen screen, Image image) {
    screen.sprite4 = null;
    return null;
  }

  static Image clearSprite3(SplashScreen screen, Image image) {
    screen.sprite3 = null;
    return null;
  }

  static Image setCenterImage(SplashScreen screen, Image image) {
    screen.centerImage = image;
    return image;
  }

  static Image getCenterImage(SplashScreen screen) {
    return screen.centerImage;
  }

  static Timer setTimer(SplashScreen screen, Timer t) {
    screen.timer = t;
    return t;
  }

  static void startVersionCheck(SplashScreen screen) {
    try {
      // The fetch task is given request code 7 and this screen. Scheduling with delay 0 runs it at
      // once on the timer's thread.
      HttpFetchTask task = new HttpFetchTask(GlobalState.serverUrl + "/Cricket2011/VersionChecker?appId=1", 7, screen);
      // Kept as the screen's timer, so the answer or onSplashTimeout cancels it.
      Timer checkTimer = setTimer(screen, new Timer());
      checkTimer.schedule(task, 0L);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
