package app.support.unge.Filter;

public class GenerateFilterService {

    /**
     * Joins key, account and type with "__", the form UserSettings uses for its setting keys.
     */
    public static String generateFilter(String key, String accountName, String type) {
        // For example, key "k", account "a" and type "t" give "k__a__t".
        return key + "__" + accountName + "__" + type;
    }
}
