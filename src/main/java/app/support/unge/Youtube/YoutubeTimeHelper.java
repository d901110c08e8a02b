/*
 * Converts between strings in the "yyyy-MM-dd'T'HH:mm:ss.SSS" form and Timestamps. Parsing shifts
 * the result by the device time zone's current offset, and formatting does not shift back. Both
 * methods return null instead of throwing on bad input.
 */
package app.support.unge.Youtube;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class YoutubeTimeHelper {

    /**
     * The input must contain the milliseconds part, or parsing fails and null is returned. With a
     * current offset of 3,600,000 ms, the result is one hour later than the parsed local time.
     */
    public static Timestamp convertToTimestamp(String stringToFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        Timestamp ts = null;
        try {
            Date date = simpleDateFormat.parse(stringToFormat);
            TimeZone tz = TimeZone.getDefault();
            Date now = new Date();
            int offsetFromUtc = tz.getOffset(now.getTime());

            ts = new java.sql.Timestamp(date.getTime()+offsetFromUtc);
        } catch (Exception e) {
        }
        return ts;
    }

    /**
     * Formats in the default zone without undoing the parse shift; a null timestamp makes format
     * throw, so null is returned.
     */
    public static String convertToString(Timestamp timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

        String dateString = null;
        try {
            dateString = simpleDateFormat.format(timeStamp);
        } catch (Exception e) {
        }
        return dateString;
    }
}
