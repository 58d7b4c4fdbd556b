/*
 * Draws a scorecard panel: a tiled background band, three score digit images with an over line
 * above and a slash below, optional ball digits on a wickets background, and a logo with an image
 * above and text below on each side. The setters only store values, and paint reads them. The
 * logos, center and aux images, overText and the images loaded by setScoreDigits and setBallDigits
 * are dereferenced or drawn on every paint, so they must be set before the first paint. Height is
 * recomputed during paint.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScoreDisplay extends Item {
   private Image backgroundImage;
   private Image leftLogo;
   private Image rightLogo;
   private Image centerImage;
   private Image auxImage;
   private String centerText;
   private String rightText;
   private String ballDigitsText;
   private String overText;
   private int panelHeight;
   /**
    * Exactly three slots, filled by setScoreDigits.
    */
   private Image[] scoreDigits = new Image[3];
   /**
    * Two slots, so ball text longer than two characters does not fit.
    */
   private Image[] ballDigits = new Image[2];
   private Image wicketsBackground;
   private boolean showBalls;
   private int paddingX = 5;
   private int paddingY = 5;
   private final Font smallFont = Font.getFont(0, 0, 8);

   public ScoreDisplay() {
      try {
         this.backgroundImage = Image.createImage(this.getClass().getResourceAsStream("/scorecard_bg.png"));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void paint(Graphics g) {
      this.height = this.backgroundImage.getHeight();
      int y = this.panelHeight / 2 - 16;

      // Stamps the centered background once per pixel column from a quarter to three quarters of
      // the width, forming a horizontal band.
      for(int x = this.width / 4; x <= this.width - this.width / 4; ++x) {
         g.drawImage(this.backgroundImage, x, y, 3);
         g.drawImage(this.backgroundImage, x, y, 3);
      }

      g.setColor(255, 255, 255);
      // Half the combined width of the three digits. With three 20 px digits this is 30, so the
      // digit centers fall at width/2 - 28, width/2 and width/2 + 28.
      int halfDigitsWidth = (this.scoreDigits[0].getWidth() + this.scoreDigits[1].getWidth() + this.scoreDigits[2].getWidth()) / 2;
      g.drawImage(this.scoreDigits[0], 2 + this.width / 2 - halfDigitsWidth, y, 3);
      g.drawImage(this.scoreDigits[1], this.width / 2, y, 3);
      g.drawImage(this.scoreDigits[2], this.width / 2 + halfDigitsWidth - 2, y, 3);
      // The over text sits two left-logo heights above the line, moved down 8 px and centered at
      // its top edge.
      g.drawString(this.overText, this.width / 2, y - this.leftLogo.getHeight() - this.leftLogo.getHeight() + 8, 17);
      g.drawString("/", this.width / 2, y + this.backgroundImage.getHeight() / 2, 17);
      if (this.showBalls) {
         g.drawImage(this.wicketsBackground, this.width / 2, y + this.backgroundImage.getHeight() + this.smallFont.getHeight(), 3);
         // One ball digit is centered on the wickets background. Two digits are pushed apart, the
         // first left by half its width plus 5 and the second to center + 7.
         if (this.ballDigitsText.length() == 1) {
            g.drawImage(this.ballDigits[0], this.width / 2, y + this.backgroundImage.getHeight() + this.smallFont.getHeight(), 3);
         } else {
            g.drawImage(this.ballDigits[0], this.width / 2 - this.ballDigits[0].getWidth() / 2 - 5, y + this.backgroundImage.getHeight() + this.smallFont.getHeight(), 3);
            g.drawImage(this.ballDigits[1], this.width / 2 + 7, y + this.backgroundImage.getHeight() + this.smallFont.getHeight(), 3);
         }
      }

      g.drawImage(this.centerImage, this.paddingX + this.posX + this.leftLogo.getWidth() / 2, y - this.leftLogo.getHeight(), 3);
      g.drawImage(this.leftLogo, this.paddingX + this.posX, y, 6);
      if (this.centerText != null) {
         g.drawString(this.centerText, this.paddingX + this.posX + this.leftLogo.getWidth() / 2, y + this.leftLogo.getHeight() / 2 + this.smallFont.getHeight() / 2, 17);
      }

      g.drawImage(this.auxImage, this.paddingX + this.width - this.rightLogo.getWidth() / 2 - this.paddingX - this.paddingY, y - this.rightLogo.getHeight(), 3);
      g.drawImage(this.rightLogo, this.paddingX + this.width - this.paddingX - this.paddingY, y, 10);
      if (this.rightText != null) {
         g.drawString(this.rightText, this.width - this.rightLogo.getWidth() / 2 - this.paddingX - this.paddingY, y + this.rightLogo.getHeight() / 2 + this.smallFont.getHeight() / 2, 17);
      }

      // The final height runs from the item top to the panel line plus the wickets background
      // height, which needs setBallDigits to have run.
      this.height = y + this.wicketsBackground.getHeight();
   }

   public final int getHeight() {
      return this.height;
   }

   public final void setLeftLogo(Image leftLogo) {
      this.leftLogo = leftLogo;
   }

   public final void setRightLogo(Image rightLogo) {
      this.rightLogo = rightLogo;
   }

   public final void setCenterText(String centerText) {
      this.centerText = centerText;
   }

   public final void setRightText(String rightText) {
      this.rightText = rightText;
   }

   public final void setPanelHeight(int panelHeight) {
      this.panelHeight = panelHeight;
   }

   /**
    * Pads the score to three characters, so "7" becomes "007" and "45" becomes "045". Each
    * character then loads the matching "/<char>.png" resource. Only the first three characters of
    * a longer score are used.
    */
   public final void setScoreDigits(String score) {
      try {
         // Pad the score to three digits
         if ((score = score.trim()).length() == 1) {
            score = "00" + score;
         }

         if (score.length() == 2) {
            score = "0" + score;
         }

         int count = this.scoreDigits.length;

         for(int i = 0; i < count; ++i) {
            this.scoreDigits[i] = Image.createImage(this.getClass().getResourceAsStream("/" + score.charAt(i) + ".png"));
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Reloads the wickets background once per character. Each character loads the matching
    * "/<char>.png" into the next slot. A load failure is printed and that slot keeps its old
    * image.
    */
   public final void setBallDigits(String digits) {
      int count = digits.length();

      for(int i = 0; i < count; ++i) {
         try {
            this.wicketsBackground = Image.createImage(this.getClass().getResourceAsStream("/wicketsbg.png"));
            this.ballDigits[i] = Image.createImage(this.getClass().getResourceAsStream("/" + digits.charAt(i) + ".png"));
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      // paint picks the one-digit or two-digit layout from this text's length.
      this.ballDigitsText = digits;
   }

   public final void setShowBalls(boolean showBalls) {
      this.showBalls = showBalls;
   }

   public final void setOverText(String overText) {
      this.overText = overText;
   }

   public final void setCenterImage(Image centerImage) {
      this.centerImage = centerImage;
   }

   public final void setAuxImage(Image auxImage) {
      this.auxImage = auxImage;
   }
}
