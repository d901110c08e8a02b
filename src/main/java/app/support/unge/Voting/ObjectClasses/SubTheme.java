package app.support.unge.Voting.ObjectClasses;

/**
 * One content box of a theme: its topic heading and its text.
 */
public class SubTheme {
    /**
     * Both fields are set only in the constructor; there are no setters.
     */
    Topic topic;
    String text;

    public SubTheme(Topic topic, String text) {
        this.topic = topic;
        this.text = text;
    }

    public Topic getTopic() {
        return topic;
    }

    public String getText() {
        return text;
    }
}
