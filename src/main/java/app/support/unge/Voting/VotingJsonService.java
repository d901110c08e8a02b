/*
 * Converts a Survey to and from JSON with Gson, using a TypeToken for the Survey type on both
 * sides so the two methods read and write the same shape.
 */
package app.support.unge.Voting;

import app.support.unge.Survey.Survey;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class VotingJsonService {

    public static String getJsonForSurvey(Survey survey) {
        Gson gson = new Gson();
        Type type = new TypeToken<Survey>() {}.getType();
        String json = gson.toJson(survey, type);
        return json;
    }

    public static Survey getSurveyFromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<Survey>() {}.getType();
        Survey survey = gson.fromJson(json, type);
        return survey;
    }

}
