/*
 * A value holder for one video with its search-result fields and the YoutubeAccount it belongs to.
 * The constructor sets all eight fields, but only five have getters here; channelId, description
 * and channelTitle are stored without one.
 */
package app.support.unge.Youtube;

/**
 * One video of a channel's search result; stored with Gson as part of the feed.
 */
public class YoutubeVideo {
    String videoId;
    String publishedAt;
    String channelId;
    String title;
    String description;
    String thumbnail;
    String channelTitle;
    /**
     * Kept inside each video, so every video carries its own account object wherever it is stored
     * or passed.
     */
    YoutubeAccount youtubeAccount;

    public YoutubeVideo(String videoId, String publishedAt, String channelId, String title, String description,
                        String thumbnail, String channelTitle, YoutubeAccount youtubeAccount) {
        this.videoId = videoId;
        this.publishedAt = publishedAt;
        this.channelId = channelId;
        this.title = title;
        this.description = description;
        this.thumbnail = thumbnail;
        this.channelTitle = channelTitle;
        this.youtubeAccount = youtubeAccount;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public YoutubeAccount getYoutubeAccount() {
        return youtubeAccount;
    }
}
