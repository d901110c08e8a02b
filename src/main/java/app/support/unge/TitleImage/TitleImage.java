/*
 * Holds a title image's title, numeric id and link, plus an identifier string. The constructor
 * builds that identifier once by joining the link, the image id and a separate id with four
 * underscores. Getters and setters read and replace each field on its own.
 */
package app.support.unge.TitleImage;

public class TitleImage {

    String title;
    Integer titleImageId;
    String titleImageLink;

    String titleImageIdentifier;

    public TitleImage(String title, Integer titleImageId, String titleImageLink, Integer id) {
        this.title = title;
        this.titleImageId = titleImageId;
        this.titleImageLink = titleImageLink;
        // Example: link "a.png", image id 5 and id 2 give "a.png____5____2", and a null part
        // appears as "null". The setters below do not rebuild this string, so it keeps the
        // construction values unless it is set directly.
        this.titleImageIdentifier= titleImageLink+"____"+titleImageId+"____"+id;
    }

    public String getTitleImageIdentifier() {
        return titleImageIdentifier;
    }

    public void setTitleImageIdentifier(String titleImageIdentifier) {
        this.titleImageIdentifier = titleImageIdentifier;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getTitleImageId() {
        return titleImageId;
    }

    public void setTitleImageId(int titleImageId) {
        this.titleImageId = titleImageId;
    }

    public String getTitleImageLink() {
        return titleImageLink;
    }

    public void setTitleImageLink(String titleImageLink) {
        this.titleImageLink = titleImageLink;
    }

}
