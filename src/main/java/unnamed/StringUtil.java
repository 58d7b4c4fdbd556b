package unnamed;

import java.util.Vector;

public final class StringUtil {

    /*
     * Split a string into multiple strings.
     * @param String input The input String to be split
     * @return String[] An array of strings
     */
    /* Break a string into multiple strings. Using '#' as a delimiter */
    public static String[] split(String input, int first) {
        String[] output = null;
        try {
            if (input.indexOf('#') == -1) {
                output = new String[1];
                output[0] = input;
                return output;
            }

            Vector parts = new Vector();
            StringBuffer part = new StringBuffer();

            for (int i = 0; i < input.length(); i++) {
                if (input.charAt(i) == '#') {
                    parts.addElement(part);
                    part = new StringBuffer();
                } else {
                    part.append(input.charAt(i));
                }
            }
            parts.addElement(part);

            output = new String[parts.size()];

            for (int i = 0; i < parts.size(); i++) {
                output[i] = parts.elementAt(i).toString();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return output;
    }
}
