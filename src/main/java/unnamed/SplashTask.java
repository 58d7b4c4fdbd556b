/*
 * Runs one step of the splash sequence, chosen by step. Step 1 clears the splash images, shows
 * /reezigbg.png and schedules step 2 one second later. Step 2 starts the version check, and step 3
 * opens screen 2. Any other step ends the MIDlet. Steps 1 to 3 first cancel the SplashScreen's
 * shared timer so it does not fire again.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Image;

final class SplashTask extends TimerTask {
   private int step;
   private final SplashScreen screen;

   public SplashTask(SplashScreen screen, int step) {
      this.screen = screen;
      this.step = step;
   }

   public final void run() {
      if (this.step == 1) {
         try {
            SplashScreen.getTimer(this.screen).cancel();
            SplashScreen.clearPublisherLogo(this.screen, (Image)null);
            SplashScreen.clearSponsorLogo(this.screen, (Image)null);
            SplashScreen.clearTermsImage(this.screen, (Image)null);
            SplashScreen.clearSprite2(this.screen, (Image)null);
            SplashScreen.clearSprite1(this.screen, (Image)null);
            SplashScreen.clearSprite4(this.screen, (Image)null);
            SplashScreen.clearSprite3(this.screen, (Image)null);
            SplashScreen.setCenterImage(this.screen, Image.createImage(this.getClass().getResourceAsStream("/reezigbg.png")));
            System.out.println("myImage::::" + SplashScreen.getCenterImage(this.screen));
            AppState.getInstance().getCanvas().repaint();
            // A cancelled java.util.Timer cannot schedule new tasks, so step 2 goes on a fresh
            // timer stored back on the screen.
            SplashScreen.setTimer(this.screen, new Timer());
            SplashScreen.getTimer(this.screen).schedule(new SplashTask(this.screen, 2), 1000L);
         } catch (Exception e) {
            System.out.println("Error in run::::" + e.getMessage());
         }
      } else if (this.step == 2) {
         SplashScreen.getTimer(this.screen).cancel();

         try {
            SplashScreen.startVersionCheck(this.screen);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else if (this.step == 3) {
         SplashScreen.getTimer(this.screen).cancel();
         AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(2));
         AppState.getInstance().getCanvas().repaint();
      } else {
         AppState.getInstance().getCanvas().getMidlet().destroyApp(true);
         AppState.getInstance().getCanvas().getMidlet().notifyDestroyed();
      }

   }
}
