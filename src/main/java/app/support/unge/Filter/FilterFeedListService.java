/*
 * Narrows a list of feed entries in two ways: one method hands the list and config straight to
 * FeedDataService, and the other builds a new list holding, in their original order, only the
 * entries whose display name matches a given youtuber name.
 */
package app.support.unge.Filter;

import app.support.unge.FeedStuff.FeedData;
import app.support.unge.FeedStuff.FeedDataService;
import app.support.unge.YoutuberData.MainConfigClass;

import java.util.ArrayList;
import java.util.List;

public class FilterFeedListService {

    /**
     * Delegates unchanged; whatever FeedDataService returns is passed through as is.
     */
    public static List<FeedData> getListOfFilteredFeedElements(List<FeedData> listOfFeedData, MainConfigClass mainConfig) {
        return FeedDataService.getListOfFilteredFeedElements(listOfFeedData, mainConfig);
    }

    /**
     * Keeps the entries whose youtuber display name equals the given name.
     */
    public static List<FeedData> getListOfFeedsForYoutuber(List<FeedData> listOfFeedData, String youtuberName) {
        List<FeedData> listOfFeedsForYoutuber = new ArrayList<>();
        for (FeedData feedData : listOfFeedData) {
            // equals is called on youtuberName, so a null name throws, while an entry whose
            // display name is null is simply skipped.
            if (youtuberName.equals(feedData.getYoutuberDisplayName())) {
                listOfFeedsForYoutuber.add(feedData);
            }
        }
        return listOfFeedsForYoutuber;
    }
}
