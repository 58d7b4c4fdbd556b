/*
 * Process-wide static table of team images, keyed by team id.
 */
package unnamed;

import java.util.Hashtable;

public final class ImageCache {

    public static Hashtable images = new Hashtable();
}
