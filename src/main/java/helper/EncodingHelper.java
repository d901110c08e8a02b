/*
 * URL-encodes a string as UTF-8 form data and returns null if encoding throws, for example on null
 * input.
 */
package helper;

import java.net.URLEncoder;

public class EncodingHelper {

    public static String encodeUtf8(String s)
    {
        String enc = null;
        try {
            enc = URLEncoder.encode(s, "Utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enc;
    }
}
