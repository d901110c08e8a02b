/*
 * Static helpers for surveys: building a survey name, casting a vote and remembering which surveys
 * this device has voted on. A vote first marks the survey as voted, both in an in-memory map and
 * in shared preferences under a prefixed key. It then sends the vote as an HTTP GET on a new
 * thread. isSurveyVoted checks the map first and falls back to the stored preference. The theme
 * lookups return null and the survey-list lookup returns an empty list.
 */
package app.support.unge.Voting;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import app.support.unge.GeneralConfig.MainConfigParameters;
import app.support.unge.Survey.Survey;
import app.support.unge.Voting.ObjectClasses.CreateSurveyObject;

import helper.BooleanHelper;
import helper.HttpGetRequestHelper;
import helper.SharedPreferencesHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyService {

    public static CreateSurveyObject getThemeFromJson(FragmentActivity activity, String themeAsJson){
        CreateSurveyObject createSurveyObject = null;
        return createSurveyObject;
    }

    public static CreateSurveyObject getThemeFromStorage(FragmentActivity activity, String themeTitleName){
        CreateSurveyObject createSurveyObject = null;
        return createSurveyObject;
    }

    public static List<Survey> getListOfSurveys(Activity activity) {
        List<Survey> listOfSurveys = new ArrayList<Survey>();

        return listOfSurveys;
    }

    private static final String DIVIDER = "#____#";

    /**
     * Puts the timestamp first, then the divider, then the question: timestamp "42" and question
     * "Yes?" give "42#____#Yes?".
     */
    public static String generateSurveyName(String question, String timestamp) {
        return timestamp + DIVIDER + question;
    }

    /**
     * The survey is marked voted before the request is sent, whatever the request's outcome, so a
     * failed request still leaves it voted locally.
     */
    public static void vote(final Activity activity, final String surveyName, final String votedAnswer) {
        setSurveyVoted(activity, surveyName);

        // The request runs on its own thread because Android does not allow network access on the
        // main thread; the response is not read.
        Thread t = new Thread(new Runnable() {
            public void run()
            {
                String url = MainConfigParameters.getSettingForString(MainConfigParameters.APPSPOT_URL_PARAMETER_NAME, activity)
                        + "/vote?surveyName=" + encodeParameter(surveyName)
                        + "&votedAnswer=" + encodeParameter(votedAnswer);
                HttpGetRequestHelper.getResponseFromUrlOnlyUseInNewThread(url);
            }
        });
        t.start();
    }

    /**
     * String.valueOf turns null into the text "null" before encoding. UTF-8 is a charset every
     * Java platform must support, so the raw-value fallback is not expected to run.
     */
    private static String encodeParameter(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Cache created lazily by initIsSurveyVotedMapIfNeeded. setSurveyVoted only ever puts true, so
     * a missing key means shared preferences must be asked.
     */
    static Map<String, Boolean> surveyNameToIsVotedMap;
    private final static String IS_VOTED_PREFIX = "IS_VOTED__"; // +surveyName

    public static boolean isSurveyVoted(Activity activity, String surveyName) {
        initIsSurveyVotedMapIfNeeded();

        Boolean isSurveyVoted = surveyNameToIsVotedMap.get(surveyName);
        // A name absent from the map is read from shared preferences each time, defaulting to
        // "false", and the result is not put back into the map.
        if (isSurveyVoted == null) {
            isSurveyVoted = BooleanHelper.isTrue(
                    SharedPreferencesHelper.getString(IS_VOTED_PREFIX + surveyName, "false", activity));
        }
        return isSurveyVoted;
    }

    private static void initIsSurveyVotedMapIfNeeded() {
        if(surveyNameToIsVotedMap == null) {
            surveyNameToIsVotedMap = new HashMap<>();
        }
    }

    public static void setSurveyVoted(Activity activity, String surveyName) {
        initIsSurveyVotedMapIfNeeded();
        surveyNameToIsVotedMap.put(surveyName, true);
        SharedPreferencesHelper.saveString(IS_VOTED_PREFIX + surveyName, "true", activity);
    }
}
