/*
 * Pairs a title text with a list of drawable image names, which SubThemeTopicView and
 * SubThemeEditView show by looking each name up as a drawable resource. The list is stored as
 * passed, with no null check.
 */
package app.support.unge.Voting.ObjectClasses;

import java.util.List;

public class Topic {
    String text;
    List<String> listOfImageNames;
    public Topic(String text, List<String> listOfImageNames) {
        super();
        this.text = text;
        this.listOfImageNames = listOfImageNames;
    }
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public List<String> getListOfImageNames() {
        return listOfImageNames;
    }
    public void setListOfImageNames(List<String> listOfImageNames) {
        this.listOfImageNames = listOfImageNames;
    }
}
