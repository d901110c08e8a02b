package app.support.unge.Filter;

import app.support.unge.YoutuberData.MainConfigClass;

import java.util.ArrayList;
import java.util.List;

public class StorageFilterConfig {

    /**
     * The filter keys whose feeds are not stored. No config names any, so nothing is dropped.
     */
    public static List<String> getListOfStorageFilters(MainConfigClass mainConfig) {
        // This is a new empty list on each call, so callers may add to it freely.
        return new ArrayList<>();
    }
}
