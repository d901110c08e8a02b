/*
 * Mutable holder for one survey theme: its title, note, description and title image name, plus the
 * list of SubTheme content boxes and the list of attachments. The constructor and setters store
 * the references they are given, so a caller that later changes a passed list also changes this
 * object's content. No field is checked for null. ScrapeFromUrlRekursiv2 builds one from scraped
 * text, and SurveyService declares it as the result type of its theme lookups.
 */
package app.support.unge.Voting.ObjectClasses;

import app.support.unge.Voting.content.Attachment;

import java.util.List;

public class CreateSurveyObject {
    String themeTitle;
    String titleNote;
    String titleDescription;
    String titleImage;
    List<SubTheme> listOfContentBoxes;
    List<Attachment> listOfAttachments;

    /**
     * Arguments map one to one onto the fields in the order shown. The three strings after the
     * title have the same type, so swapping two of them still compiles.
     */
    public CreateSurveyObject(String themeTitle, String titleNote,
                              String titleDescription, String titleImage,
                              List<SubTheme> listOfContentBoxes, List<Attachment> listOfAttachments) {
        super();
        this.themeTitle = themeTitle;
        this.titleNote = titleNote;
        this.titleDescription = titleDescription;
        this.titleImage = titleImage;
        this.listOfContentBoxes = listOfContentBoxes;
        this.listOfAttachments = listOfAttachments;
    }
    public String getTitleImage() {
        return titleImage;
    }
    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public List<SubTheme> getListOfContentBoxes() {
        return listOfContentBoxes;
    }
    public void setListOfContentBoxes(List<SubTheme> listOfContentBoxes) {
        this.listOfContentBoxes = listOfContentBoxes;
    }
    public String getThemeTitle() {
        return themeTitle;
    }
    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }
    public String getTitleDescription() {
        return titleDescription;
    }
    public void setTitleDescription(String titleDescription) {
        this.titleDescription = titleDescription;
    }
    public String getTitleNote() {
        return titleNote;
    }
    public void setTitleNote(String titleNote) {
        this.titleNote = titleNote;
    }

    public List<Attachment> getListOfAttachments() {
        return listOfAttachments;
    }

    public void setListOfAttachments(List<Attachment> listOfAttachments) {
        this.listOfAttachments = listOfAttachments;
    }
}
