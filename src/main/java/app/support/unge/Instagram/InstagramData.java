/*
 * A value holder for one post as InstagramService builds it: the time, link, image URLs and
 * caption text, each set in the constructor and read back through getters.
 */
package app.support.unge.Instagram;

import java.util.List;

/**
 * One Instagram post; createdAt is the creation time in epoch seconds, as text.
 */
public class InstagramData {
    String createdAt;
    String link;
    /**
     * InstagramService puts one entry here, the standard-resolution image URL; the list is kept as
     * passed in.
     */
    List<String> imageList;
    /**
     * An empty string when the post has no caption object.
     */
    String text;

    public InstagramData(String createdAt, String link, List<String> imageList, String text) {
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
}
