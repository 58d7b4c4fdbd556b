/*
 * Shows a scrollable list of news headlines with a scroll bar, built from a JSON document kept in
 * GlobalState. refresh either starts a network load or rebuilds the list from the cached document.
 * A network load swaps in a loading item, repaints on one timer and runs an HttpFetchTask on
 * another. setNewsJson parses a response and builds the list, while showNetworkError shows the
 * connection message, and both cancel the two timers. GlobalState.errorShown and lastFetchTime
 * decide when the next refresh fetches. Up and down keys move the highlight or scroll, fire opens
 * the story, and keyReleased switches tabs.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class NewsScreen extends BaseScreen {
   /**
    * Created in refresh before any fetch, so setNewsJson and showNetworkError expect it to be set
    * when they cancel it.
    */
   private Timer refreshTimer;
   private Timer fetchTimer;
   /**
    * Recomputed on every paint as the stacked height of all items; pageCount depends on it.
    */
   private int contentHeight = 0;
   /**
    * Number of scroll steps plus one, taken from the last paint, so key handling uses the layout
    * from the previous frame.
    */
   private int pageCount;
   private int pageIndex;
   /**
    * Pixels the list is shifted up, changed in steps of scrollStep by the up and down keys.
    */
   private int scrollOffset = 0;
   private int scrollStep = 10;
   private int selectedIndex;
   private int lastVisibleIndex;
   /**
    * Lets only the first item built during this screen's life start out active.
    */
   private boolean firstLoad = true;
   private long cacheMillis;
   private long cacheMinutes;

   public final void refresh() {
      try {
         // errorShown is set by showError, so after any error the next refresh fetches again even
         // if the cache is fresh.
         if (GlobalState.errorShown || this.getCacheAgeMinutes() == -1L) {
            GlobalState.errorShown = false;
            // Stamping the time before the request means a refresh within the expiry window
            // rebuilds from the cached document instead of fetching again.
            GlobalState.lastFetchTime = System.currentTimeMillis();
            this.showLoadingItem();

            try {
               NewsScreen screen = this;
               screen.showLoadingItem();
               screen.refreshTimer = new Timer();
               RepaintTask repaintTask = new RepaintTask(screen);
               // Repaints every 700 ms while loading. setNewsJson or showNetworkError cancels this
               // timer and the fetch timer.
               screen.refreshTimer.schedule(repaintTask, 0L, 700L);
               HttpFetchTask fetchTask = new HttpFetchTask(GlobalState.serverUrl + "/Cricket2011/NewsServlet?", 5, screen);
               screen.fetchTimer = new Timer();
               screen.fetchTimer.schedule(fetchTask, 0L);
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else if (this.items.size() == 0) {
            this.loadNewsItems();
         }

         // Reloads the tab icons on every refresh, whichever branch ran.
         this.loadTabImages();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   // Minutes since the last fetch, or -1 when the cached news has expired.
   private long getCacheAgeMinutes() {
      // Divides elapsed milliseconds by 10, 100 and 60, which is 60000 ms per minute. For example,
      // 250000 ms becomes 25000, then 250, then 4 minutes, and 4 reaches the default expiry of 4,
      // so the result is -1. The initial lastFetchTime of -1 makes the elapsed time huge, so the
      // first call reports expiry.
      int minutes;
      try {
         this.cacheMillis = System.currentTimeMillis() - GlobalState.lastFetchTime;
         this.cacheMinutes = this.cacheMillis / 10L;
         this.cacheMinutes /= 100L;
         this.cacheMinutes /= 60L;
         if ((minutes = (int)this.cacheMinutes) >= GlobalState.cacheExpiryMinutes) {
            return -1L;
         }
      } catch (Exception e) {
         e.printStackTrace();
         return -1L;
      }

      return minutes;
   }

   public final void paint(Graphics g) {
      // Items start 2 px from the top and are stacked with a 1 px gap after each.
      this.contentHeight = 2;
      // Items are drawn shifted by the scroll offset, and the translation is undone before the
      // scroll bar so the bar stays fixed.
      g.translate(0, -this.scrollOffset);

      for(int i = 0; i < this.items.size(); ++i) {
         Item item = (Item)this.items.elementAt(i);
         // Width leaves 4 px of margin and 5 px for the scroll bar strip on the right.
         item.setWidth(AppState.getInstance().getCanvas().getContentWidth() - 4 - 5);
         item.setPosX(2);
         item.setPosY(this.contentHeight);
         item.paint(g);
         this.contentHeight += item.getHeight();
         ++this.contentHeight;
      }

      g.translate(0, this.scrollOffset);
      // Scroll bar track and thumb
      g.setColor(221, 221, 221);
      int screenHeight = AppState.getInstance().getCanvas().getContentHeight();
      g.fillRect(AppState.getInstance().getCanvas().getContentWidth() - 5, 0, 5, screenHeight);
      g.setColor(102, 102, 102);
      // For example, contentHeight 400, screen 300 and step 10 give pageCount 11, thumbHeight 225
      // and thumbStep (300-225)/11 = 6.
      this.pageCount = (this.contentHeight - AppState.getInstance().getCanvas().getContentHeight()) / this.scrollStep + 1;
      int thumbHeight = screenHeight * screenHeight / this.contentHeight;
      int thumbStep = 0;
      if (this.pageCount != 0) {
         thumbStep = (screenHeight - thumbHeight) / this.pageCount;
      }

      int thumbY = thumbStep * this.pageIndex;
      if (this.pageCount != 0) {
         // The leftover pixels, 75 % 11 = 9 in the example, lengthen the thumb. At pageIndex 11 it
         // then spans 66 to 300 and ends at the bottom.
         thumbHeight += (screenHeight - thumbHeight) % this.pageCount;
      }

      g.fillRect(AppState.getInstance().getCanvas().getContentWidth() - 5, thumbY, 5, thumbHeight);
   }

   public final String getTitle() {
      return "News";
   }

   public final void keyPressed(int keyCode) {
      this.findSelectedItem();
      NewsScreen screen = this;
      int index;
      // Each press moves by at most one item or one scroll step. The highlight moves to the
      // neighbouring marked item only if that item fits inside the view, and otherwise the view
      // scrolls by scrollStep.
      switch(AppState.getInstance().getCanvas().getGameAction(keyCode)) {
      case Canvas.UP:
         screen.lastVisibleIndex = screen.items.size();
         // Scans from the last item upward. The active item updates selectedIndex, so the next
         // marked index below it becomes the candidate.
         index = screen.items.size() - 1;

         while(true) {
            if (index < 0) {
               return;
            }

            Item item;
            if ((item = (Item)screen.items.elementAt(index)).isActive()) {
               screen.selectedIndex = index;
            }

            int newPage;
            // The item's top is at or above the view top, so the view scrolls up and pageIndex
            // drops, not below 0. The loop ends after one step either way.
            if (item.getPosY() <= screen.scrollOffset) {
               screen.scrollOffset -= screen.scrollStep;
               if (screen.pageIndex <= 0) {
                  newPage = 0;
               } else {
                  newPage = screen.pageIndex - 1;
               }

               screen.pageIndex = newPage;
               if (item.getPosY() > screen.scrollOffset) {
                  screen.lastVisibleIndex = index;
                  return;
               }
               break;
            }

            screen.lastVisibleIndex = index;
            if (screen.lastVisibleIndex < screen.selectedIndex && ((Item)screen.items.elementAt(screen.lastVisibleIndex)).isMarked()) {
               ((Item)screen.items.elementAt(screen.lastVisibleIndex)).setActive(true);
               if (screen.selectedIndex != -1) {
                  ((Item)screen.items.elementAt(screen.selectedIndex)).setActive(false);
                  screen.selectedIndex = index;
               }
               break;
            }

            --index;
         }
         break;
      case Canvas.DOWN:
         // Scans from the first item down, so the first marked item after the current selection is
         // the candidate.
         index = 0;

         while(true) {
            if (index >= screen.items.size()) {
               return;
            }

            Item item;
            if ((item = (Item)screen.items.elementAt(index)).isActive()) {
               screen.selectedIndex = index;
            }

            int newPage;
            // The item's bottom reaches the view bottom, so the view scrolls down and pageIndex
            // rises, capped at pageCount.
            if (item.getPosY() + item.getHeight() >= AppState.getInstance().getCanvas().getContentHeight() + screen.scrollOffset) {
               screen.scrollOffset += screen.scrollStep;
               if (screen.pageIndex >= screen.pageCount) {
                  newPage = screen.pageCount;
               } else {
                  newPage = screen.pageIndex + 1;
               }

               screen.pageIndex = newPage;
               if (item.getPosY() + item.getHeight() < AppState.getInstance().getCanvas().getContentHeight() + screen.scrollOffset) {
                  return;
               }
               break;
            }

            int candidate = index;
            if (index > screen.selectedIndex && ((Item)screen.items.elementAt(candidate)).isMarked()) {
               ((Item)screen.items.elementAt(candidate)).setActive(true);
               if (screen.selectedIndex != -1) {
                  ((Item)screen.items.elementAt(screen.selectedIndex)).setActive(false);
                  screen.selectedIndex = index;
               }
               break;
            }

            ++index;
         }
         break;
      case Canvas.FIRE:
         // Falls through to the empty default.
         screen.openSelectedNews();
      default:
      }
   }

   /**
    * Returns the first item reporting isSelected, or null when none does.
    */
   private Item findSelectedItem() {
      for(int i = 0; i < this.items.size(); ++i) {
         Item item;
         if ((item = (Item)this.items.elementAt(i)).isSelected()) {
            return item;
         }
      }

      return null;
   }

   private void loadNewsItems() {
      try {
         this.items.removeAllElements();
         // A non-null "error" member in the document replaces the list with its text.
         if (!GlobalState.newsDocument.isNull("error")) {
            this.showError(GlobalState.newsDocument.getString("error"));
         } else {
            JsonArray newsArray = GlobalState.newsDocument.getArray("news");
            int count = newsArray.size();

            for(int i = 0; i < count; ++i) {
               JsonObject newsObject = (JsonObject)newsArray.get(i);
               BannerItem item;
               (item = new BannerItem()).setSubtitle(newsObject.getString("news_id"));
               item.setMarked(true);
               if (this.firstLoad) {
                  item.setActive(true);
                  this.firstLoad = false;
               }

               try {
                  // The image is base64 in news_img. If it is missing or cannot be decoded, the
                  // bundled /ht_icon.png is used instead.
                  if (!newsObject.isNull("news_img")) {
                     byte[] imageBytes = Base64.decode(newsObject.getString("news_img"));
                     item.setIcon(Image.createImage(imageBytes, 0, imageBytes.length));
                  } else {
                     item.setIcon(Image.createImage(this.getClass().getResourceAsStream("/ht_icon.png")));
                  }
               } catch (Exception e) {
                  item.setIcon(Image.createImage(this.getClass().getResourceAsStream("/ht_icon.png")));
                  e.printStackTrace();
               }

               item.setText(newsObject.getString("news_header"));
               this.items.addElement(item);
            }
         }

         AppState.getInstance().getCanvas().repaint();
      } catch (Exception e) {
         // On failure the list gives way to the connection message, and the next refresh fetches.
         System.out.println("Exception::::" + e.getMessage());
         this.showError(Messages.messages[3]);
      }
   }

   /**
    * With no selected item, or a selected item that is not a BannerItem, the exception is caught
    * and printed and the screen stays.
    */
   private void openSelectedNews() {
      try {
         BannerItem item = (BannerItem)this.findSelectedItem();
         NewsStoryScreen detailScreen = new NewsStoryScreen(item.getSubtitle(), item.getText());
         AppState.getInstance().getCanvas().setScreen(detailScreen);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Replaces the list with a single ZoomItem as tall as the content area, which serves as the
    * loading placeholder.
    */
   private void showLoadingItem() {
      try {
         this.items.removeAllElements();
         ZoomItem item;
         (item = new ZoomItem()).setHeight(AppState.getInstance().getCanvas().getContentHeight());
         this.items.addElement(item);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Sets errorShown so the next refresh fetches again, then shows the message as a single
    * inactive label.
    */
   private void showError(String message) {
      try {
         GlobalState.errorShown = true;
         this.items.removeAllElements();
         CenteredLabelItem label;
         (label = new CenteredLabelItem()).setActive(false);
         label.setText(message);
         label.setFont(GlobalState.boldLargeFont);
         this.items.addElement(label);
         AppState.getInstance().getCanvas().repaint();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * The response body is parsed as JSON. A body that is not JSON shows the connection message.
    */
   public final void setNewsJson(String response) {
      try {
         // Stored globally so later refreshes inside the expiry window can rebuild from it. If
         // parsing throws, showNetworkError runs and cancels the timers.
         GlobalState.newsDocument = new JsonObject(response);
         this.loadNewsItems();
         // Cancelled only after the items are built.
         this.refreshTimer.cancel();
         this.fetchTimer.cancel();
      } catch (Exception e) {
         e.printStackTrace();
         this.showNetworkError();
      }

   }

   public final void showNetworkError() {
      try {
         this.showError(Messages.messages[3]);
         this.refreshTimer.cancel();
         this.fetchTimer.cancel();
      } catch (Exception e) {
         System.out.println("Exception::::" + e.getMessage());
      }

   }

   /**
    * Tab indexes follow the icon order in loadTabImages: 0 matches, 1 news, 2 points, 3 zig2cric,
    * 4 pavilion, 5 exit. Index 1 is this screen, so it does nothing. Index 5 highlights the exit
    * tab and ends the MIDlet.
    */
   public final void keyReleased(int tab) {
      try {
         switch(tab) {
         case 0:
            AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(2));
            break;
         case 1:
         default:
            break;
         case 2:
            AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(8));
            break;
         case 3:
            AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(9));
            break;
         case 4:
            AppState.getInstance().getCanvas().setScreen(AppState.getInstance().createScreen(10));
            break;
         case 5:
            AppState.getInstance().getCanvas().getMenu().setSelectedIndex(tab);
            AppState.getInstance().getCanvas().getMidlet().destroyApp(true);
            AppState.getInstance().getCanvas().getMidlet().notifyDestroyed();
         }

         AppState.getInstance().getCanvas().repaint();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void loadTabImages() {
      try {
         TabBar tabBar = AppState.getInstance().getCanvas().getMenu();
         Image[] images;
         (images = new Image[6])[0] = Image.createImage(this.getClass().getResourceAsStream("/matches.png"));
         images[1] = Image.createImage(this.getClass().getResourceAsStream("/news.png"));
         images[2] = Image.createImage(this.getClass().getResourceAsStream("/points.png"));
         images[3] = Image.createImage(this.getClass().getResourceAsStream("/zig2cric.png"));
         images[4] = Image.createImage(this.getClass().getResourceAsStream("/pavilion.png"));
         images[5] = Image.createImage(this.getClass().getResourceAsStream("/exit.png"));
         tabBar.setImages(images);
         // Index 1 is the news icon.
         tabBar.setSelectedIndex(1);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
