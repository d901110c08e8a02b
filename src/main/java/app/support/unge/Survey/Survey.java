/*
 * Mutable holder for one survey: a question, a map from each answer text to its vote count, and a
 * long timestamp. The constructor and the map setter keep the caller's map itself, so changes made
 * through either reference are shared.
 */
package app.support.unge.Survey;

import java.util.Map;

public class Survey{

    String question;
    Map<String,Integer> mapOfAnsersToVotes;
    long timestamp;

    public Survey(String question, Map<String, Integer> mapOfAnsersToVotes, long timestamp) {
        this.question = question;
        this.mapOfAnsersToVotes = mapOfAnsersToVotes;
        this.timestamp = timestamp;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Map<String, Integer> getMapOfAnsersToVotes() {
        return mapOfAnsersToVotes;
    }

    public void setMapOfAnsersToVotes(Map<String, Integer> mapOfAnsersToVotes) {
        this.mapOfAnsersToVotes = mapOfAnsersToVotes;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
