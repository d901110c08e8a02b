/*
 * Renders a millisecond timestamp as a relative phrase against the current clock using Android's
 * DateUtils.
 */
package helper;

import android.text.format.DateUtils;

public class TimeDifferenceHelper {
    public static String getTimeDifferenceStringFromTimeNow(long time) {
        long seconds = time/1000;
        long timeNow = System.currentTimeMillis();
        // Seconds are the smallest unit shown.
        CharSequence timePassedString = DateUtils.getRelativeTimeSpanString(time, timeNow, DateUtils.SECOND_IN_MILLIS);

        return timePassedString + "";
    }
}
