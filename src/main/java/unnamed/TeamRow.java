/*
 * Draws a 45 px list row with a white background. The left image and its title sit on the left, a
 * separator line sits in the middle, and the right title and image sit on the right. Text uses the
 * highlight color when the row is active and black otherwise. fileName, teamOne and teamTwo are
 * only stored for callers and are not drawn. The images and titles must be set before paint,
 * because paint dereferences them.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TeamRow extends Item {
   private Image leftImage;
   private Image rightImage;
   private String subtitle;
   private String title;
   private String rightSubtitle;
   private String rightTitle;
   private String fileName;
   private String teamOne;
   private String teamTwo;
   private Image separatorImage;
   private final Font smallFont = Font.getFont(0, 0, 8);

   public TeamRow() {
      try {
         this.separatorImage = Image.createImage(this.getClass().getResourceAsStream("/vLine.png"));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void paint(Graphics g) {
      // The height is fixed at 45 on each paint, and getHeight returns it.
      this.height = 45;
      g.setColor(16777215);
      g.fillRect(this.posX, this.posY, this.width, this.height);
      if (this.active) {
         g.setColor(GlobalState.highlightColor);
      } else {
         g.setColor(0, 0, 0);
      }

      g.setFont(GlobalState.boldFont);
      int x = 45;
      // Anchor 20 is top-left, so the image sits at the left edge, centered vertically in the 45
      // px row.
      g.drawImage(this.leftImage, this.posX, this.posY + (x - this.leftImage.getHeight()) / 2, 20);
      x = this.width / 2 - this.leftImage.getWidth();
      // Centers the left text in the gap between the left image and the middle. For width 240 and
      // a 40 px image, (120-40)/2 + 40 = 80.
      x = (x + 0) / 2 + this.leftImage.getWidth();
      // With a subtitle the title ends at the row middle and the subtitle starts there. Without
      // one the title is centered by half a small-font height.
      if (this.subtitle != null) {
         g.drawString(this.title, x, this.posY + this.height / 2 - this.smallFont.getHeight(), 17);
         g.drawString(this.subtitle, x, this.posY + this.height / 2, 17);
      } else {
         g.drawString(this.title, x, this.posY + this.height / 2 - this.smallFont.getHeight() / 2, 17);
      }

      g.drawImage(this.separatorImage, this.width / 2, this.posY + (this.height - this.separatorImage.getHeight()) / 2, 17);
      x = this.width / 2;
      // Centers the right text in the right half minus the image width. For width 240 and a 40 px
      // image, 120 + 40 = 160.
      x += (this.width / 2 - this.rightImage.getWidth() + 0) / 2;
      if (this.rightSubtitle != null) {
         g.drawString(this.rightTitle, x, this.posY + this.height / 2 - this.smallFont.getHeight(), 17);
         g.drawString(this.rightSubtitle, x, this.posY + this.height / 2, 17);
      } else {
         g.drawString(this.rightTitle, x, this.posY + this.height / 2 - this.smallFont.getHeight() / 2, 17);
      }

      // Anchor 24 is top-right, so the right image ends flush at x = width.
      g.drawImage(this.rightImage, this.width, this.posY + (45 - this.rightImage.getHeight()) / 2, 24);
   }

   public final int getHeight() {
      return this.height;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final void setRightTitle(String rightTitle) {
      this.rightTitle = rightTitle;
   }

   public final void setLeftImage(Image leftImage) {
      this.leftImage = leftImage;
   }

   public final void setRightImage(Image rightImage) {
      this.rightImage = rightImage;
   }

   public final void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   public final void setRightSubtitle(String rightSubtitle) {
      this.rightSubtitle = rightSubtitle;
   }

   public final String getFileName() {
      return this.fileName;
   }

   public final void setFileName(String fileName) {
      this.fileName = fileName;
   }

   public final String getTeamOne() {
      return this.teamOne;
   }

   public final void setTeamOne(String teamOne) {
      this.teamOne = teamOne;
   }

   public final String getTeamTwo() {
      return this.teamTwo;
   }

   public final void setTeamTwo(String teamTwo) {
      this.teamTwo = teamTwo;
   }
}
