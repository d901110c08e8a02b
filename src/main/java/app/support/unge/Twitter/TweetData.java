/*
 * A value holder for one tweet: the time, link, image URLs and text, set in the constructor and
 * read back through getters.
 */
package app.support.unge.Twitter;

import java.util.List;

/**
 * One tweet; createdAt is the creation time in epoch milliseconds, as text.
 */
public class TweetData {
    String createdAt;
    String link;
    List<String> imageList;
    String text;

    public TweetData(String createdAt, String link, List<String> imageList, String text) {
        this.createdAt = createdAt;
        this.link = link;
        this.imageList = imageList;
        this.text = text;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getLink() {
        return link;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getText() {
        return text;
    }

    /**
     * The only setter, so text is the one field that code outside this package can replace after
     * construction.
     */
    public void setText(String text) {
        this.text = text;
    }
}
