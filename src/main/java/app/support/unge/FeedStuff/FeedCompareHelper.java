/*
 * Checks whether a list already holds a feed entry equal to a given one, where equal means the
 * same type, link and timestamp rather than the same object.
 */
package app.support.unge.FeedStuff;

import android.util.Log;

import java.util.List;

public class FeedCompareHelper
{
    public static boolean listContainsFeed(List<FeedData> list, FeedData feedData)
    {
        boolean listContainsElement = false;
        try
        {
            for (FeedData singleFeedData : list)
            {
                // All three fields must match. A null list or a null field on a list entry throws,
                // and the catch then reports false.
                if (singleFeedData.getType().equals(feedData.getType()) && singleFeedData.getLink().equals(feedData.getLink()) && singleFeedData.getTimestamp().equals(feedData.getTimestamp()))
                {
                    listContainsElement = true;
                    break;
                }
            }
        }
        catch (Exception ex)
        {
            Log.v("FeedCompareHelper", "failed to check if list contains feed, returning false");
            ex.printStackTrace();
        }

        return listContainsElement;
    }
}
