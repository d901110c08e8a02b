/*
 * Static string helpers that filter characters or drop trailing ones, catching any exception,
 * printing its stack trace and returning the fallback value instead of throwing.
 */
package helper;

public class StringHelper {
    public static String getCleanedString(String string) {
        String cleanedString = "";

        try {
            // Keeps only ASCII letters, digits and underscores; null input is caught and yields an
            // empty string.
            cleanedString = string.replaceAll("[^a-zA-Z0-9\\_]", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cleanedString;
    }

    public static String getCleanedStringInLowercase(String string) {
        String cleanedString = "";

        try {
            // Lowercasing before filtering keeps uppercase letters, so "Ab-C1" becomes "abc1".
            cleanedString = string.toLowerCase().replaceAll("[^a-z0-9\\_]", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cleanedString;
    }

    public static String getStringWithoutLastLetters(String str, int numberOfRemovedLastLetters) {
        try {
            // An out-of-range count or null input lands in the catch, and the input is returned
            // unchanged.
            str = str.substring(0, str.length()-numberOfRemovedLastLetters);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }
}
