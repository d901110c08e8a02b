/*
 * Builds a new Survey from a CreateSurveyObject. The theme title becomes the question, and each
 * content box's topic text becomes an answer with zero votes. The timestamp is the current clock
 * time in milliseconds.
 */
package app.support.unge.Survey;

import app.support.unge.Voting.ObjectClasses.CreateSurveyObject;
import app.support.unge.Voting.ObjectClasses.SubTheme;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyHelper {

    public static Survey getSurveyFromCreateSurveyObject(CreateSurveyObject myTheme){

        String question = myTheme.getThemeTitle();
        long timestamp = System.currentTimeMillis();
        Map<String,Integer> mapOfAnsersToVotes = new HashMap<>();
        List<SubTheme> listOfContentBoxes= myTheme.getListOfContentBoxes();

        // Answers are keyed by topic text, so boxes with equal text collapse into one entry.
        // HashMap also keeps no answer order.
        for(SubTheme subTheme : listOfContentBoxes){
            mapOfAnsersToVotes.put(subTheme.getTopic().getText(),0);
        }

        return new Survey(question,mapOfAnsersToVotes,timestamp);

    }

}
