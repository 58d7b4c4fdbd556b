package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Static state shared across screens for the life of the MIDlet.
 */
public final class GlobalState {
   /**
    * NewsScreen treats a cache this many minutes old as expired.
    */
   public static int cacheExpiryMinutes = 4;
   public static JsonObject newsDocument;
   /**
    * -1 until the first fetch.
    */
   public static long lastFetchTime = -1L;
   /**
    * Starts true so the first NewsScreen.refresh fetches.
    */
   public static boolean errorShown = true;
   public static final Font smallPlainFont = Font.getFont(0, 0, 8);
   public static final Font boldFont = Font.getFont(0, 1, 8);
   public static final Font boldSmallFont;
   public static final Font boldLargeFont;
   public static Image firstBanner;
   public static Image secondBanner;
   public static int highlightColor;
   /**
    * Base URLs of the cricket server and the Zig2Cric site, with no trailing slash. AppMIDlet
    * replaces them from its Cricket-Server and Zig2Cric-Site attributes.
    */
   public static String serverUrl = "http://203.0.113.10";
   public static String siteUrl = "http://game.example";

   static {
      Font.getFont(0, 2, 8);
      Font.getFont(0, 0, 0);
      boldSmallFont = Font.getFont(0, 1, 0);
      Font.getFont(0, 2, 0);
      Font.getFont(0, 0, 16);
      boldLargeFont = Font.getFont(0, 1, 16);
      Font.getFont(0, 2, 16);
      // Packed 0xRRGGBB value used for the text of active rows.
      highlightColor = 13209;
   }
}
