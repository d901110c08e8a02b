/*
 * Drives the survey editor screen. One answer row is added at start and another on each press of
 * the add button, every row being a SubThemeEditView inside answersLinearLayout. On save, the
 * question and every row are read in order and wrapped into a CreateSurveyObject. SurveyHelper
 * turns that into a Survey, whose JSON is UTF-8 encoded, stored under a fixed preferences key, and
 * the screen then closes.
 */
package app.support.unge.Survey;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.concrafter.support.R;
import app.support.unge.Voting.ObjectClasses.CreateSurveyObject;
import app.support.unge.Voting.ObjectClasses.SubTheme;
import app.support.unge.Voting.ObjectClasses.Topic;
import app.support.unge.Voting.VotingJsonService;
import app.support.unge.Voting.content.Attachment;
import app.support.unge.Voting.content.SubThemeEditView;

import helper.EncodingHelper;
import helper.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a survey: a question and its answers, saved as the survey the survey list shows.
 */
public class NewSurveyActivity extends AppCompatActivity {

    /**
     * Holds only SubThemeEditView children; the save handler casts every child to that type, so
     * any other view added here would make saving throw.
     */
    private LinearLayout answersLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_survey);
        final EditText questionEditText = (EditText) findViewById(R.id.questionEditText);
        answersLinearLayout = (LinearLayout) findViewById(R.id.answersLinearLayout);
        // The form opens with one empty answer field already in place.
        addAnswer();

        findViewById(R.id.addAnswerButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAnswer();
            }
        });

        findViewById(R.id.saveSurveyButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SubTheme> listOfAnswers = new ArrayList<>();
                // Child order is the on-screen order, so the answers are saved from top to bottom.
                for (int i = 0; i < answersLinearLayout.getChildCount(); i++) {
                    SubThemeEditView answer = (SubThemeEditView) answersLinearLayout.getChildAt(i);
                    // Each row's title becomes a Topic with an empty string list, and the row's
                    // text becomes the SubTheme text; empty fields are kept as empty strings.
                    listOfAnswers.add(new SubTheme(new Topic(answer.getCatagoryTitle().getText().toString(), new ArrayList<String>()),
                            answer.getCatagoryText().getText().toString()));
                }
                // The three other string fields are left empty and no attachments are passed.
                CreateSurveyObject createSurveyObject = new CreateSurveyObject(questionEditText.getText().toString(), "", "", "",
                        listOfAnswers, new ArrayList<Attachment>());
                Survey survey = SurveyHelper.getSurveyFromCreateSurveyObject(createSurveyObject);
                // The key is fixed, so each save overwrites the survey stored by the previous one.
                SharedPreferencesHelper.saveString("test_survey",
                        EncodingHelper.encodeUtf8(VotingJsonService.getJsonForSurvey(survey)), NewSurveyActivity.this);
                // Closes right after storing; no result is handed back to the calling screen.
                finish();
            }
        });
    }

    private void addAnswer() {
        answersLinearLayout.addView(SubThemeEditView.inflate(answersLinearLayout));
    }
}
