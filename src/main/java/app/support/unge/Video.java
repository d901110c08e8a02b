/*
 * A plain value holder for a video's name, channel, view count and date, all kept as the strings
 * passed in and read back through getters.
 */
package app.support.unge;

public class Video {
    String name;
    String channelName;
    /**
     * Kept as text, so no number parsing or formatting happens here.
     */
    String numberOfViews;
    String date;

    public Video(String name, String channelName, String numberOfViews, String date) {
        this.name = name;
        this.channelName = channelName;
        this.numberOfViews = numberOfViews;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getNumberOfViews() {
        return numberOfViews;
    }

    public String getDate() {
        return date;
    }
}
