/*
 * Converts between java.sql.Timestamp and text in the pattern year-month-day
 * hours:minutes:seconds.milliseconds, using the default time zone. Both methods return null
 * instead of throwing when parsing or formatting fails.
 */
package app.support.unge.Twitter;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TwitterTimeHelper {


    public static Timestamp convertToTimestamp(String stringToFormat) {
        SimpleDateFormat dateFormat;

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        Date date;
        Timestamp timeStampDate = null;
        try {
            // Unparseable text or a null string ends in the empty catch, so null is returned.
            date = dateFormat.parse(stringToFormat);
            timeStampDate = new Timestamp(date.getTime());
        } catch (Exception e) {
        }

        return timeStampDate;
    }

    public static String convertToString(Timestamp timestamp) {
        SimpleDateFormat dateFormat;

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        String dateString = null;
        try {
            // A null timestamp makes format throw, which is swallowed, so null is returned.
            dateString = dateFormat.format(timestamp);
        } catch (Exception e) {
        }

        return dateString;
    }

}
