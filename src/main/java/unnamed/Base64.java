package unnamed;

/**
 * Decodes the server's Base64 team logos and news images.
 */
public final class Base64 {
    public static byte[] decode(String data) {
        return java.util.Base64.getDecoder().decode(data);
    }
}
