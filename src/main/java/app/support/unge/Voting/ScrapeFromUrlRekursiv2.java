/*
 * AsyncTask that shows a progress dialog, then on a worker thread walks an ordered
 * title-to-content map and turns each entry into a SubTheme box. It appends fixed source and
 * licence boxes and packs everything into a CreateSurveyObject. onPreExecute creates the dialog on
 * the UI thread before doInBackground starts, and onPostExecute dismisses it afterwards, so both
 * depend on mProgressDialog and on that order. The background step always returns an empty string.
 */
package app.support.unge.Voting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import app.support.unge.Voting.ObjectClasses.CreateSurveyObject;
import app.support.unge.Voting.ObjectClasses.SubTheme;
import app.support.unge.Voting.ObjectClasses.Topic;
import app.support.unge.Voting.content.Attachment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScrapeFromUrlRekursiv2 extends AsyncTask<Void, Void, String>{

    Activity activity;
    String url;
    ProgressDialog mProgressDialog;
    List<Attachment> listOfAttachments;
    Integer attachmentCounter;
    private static final String OPENTAG = "##OPENTAG##";
    private static final String NEWLINENOTIFIER = "##NEWLINENOTIFY##";
    private static final String LINEBREAK = "##br##";

    public ScrapeFromUrlRekursiv2(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
        attachmentCounter = 1;

    }
    /**
     * Runs on the UI thread before doInBackground, so the dialog exists by the time onPostExecute
     * dismisses it.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Create a progressdialog
        mProgressDialog = new ProgressDialog(activity);
        // Set progressdialog title
        mProgressDialog.setTitle("Android Basic JSoup Tutorial");
        // Set progressdialog message
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }
    @Override
    protected String doInBackground(Void... params) {
        String contentComplete = "";
        String themeTitle = "";
        String titleNote = "";
        String titleDescription = "";
        String titleImage = "";
        List<SubTheme> listOfContentBoxes = new ArrayList<>();
        // The field is reset on each run, so attachments from an earlier execution are not kept.
        listOfAttachments = new ArrayList<>();

        Log.v("ScrapeFromUrl", "scraping from url: " + url);
        // LinkedHashMap keeps insertion order, so the boxes come out in the same order as their
        // titles were added.
        LinkedHashMap<String,String> titleToContentMap = new LinkedHashMap<>();

        for (Map.Entry<String,String> mapEntry:titleToContentMap.entrySet()){
            List<String> listOfImages = new ArrayList<>();
            String title = mapEntry.getKey();
            String content = mapEntry.getValue();
            // wantToHaveTitle always returns true, so any entry with empty content is skipped and
            // gets no box.
            if (content.equals("")	&& wantToHaveTitle(themeTitle)){
                Log.v("ScrapeFromUrl", "not added SubTheme with title '" + title +
                        "' and content '" + content + " ,because content seems to be empty");
                continue;
            }
            Topic topic = new Topic(title, listOfImages);
            SubTheme subTheme = new SubTheme(topic, content);

            Log.v("ScrapeFromUrl", "add SubTheme with content:" + content );
            listOfContentBoxes.add(subTheme);
        }
        // Turns parentheses into a dash, e.g. "Pump (large)" becomes "Pump - large".
        themeTitle = themeTitle.replaceAll("\\(", "- ").replaceAll("\\)", "");
        String sourceTitle = "Quelle";
        String sourceText = "Einsatzleiterwiki, Lizenz CC BY-SA 3.0" ;
        // The source and licence boxes are appended after the loop, so they always come last. Each
        // gets a fresh empty image list rather than null.
        listOfContentBoxes.add(new SubTheme(new Topic(sourceTitle, new ArrayList<String>()), sourceText));
        String licence = "Lizenz";
        String licenseText = "";
        listOfContentBoxes.add(new SubTheme(new Topic(licence, new ArrayList<String>()), licenseText));
        new CreateSurveyObject(themeTitle, titleNote, titleDescription, titleImage, listOfContentBoxes, listOfAttachments);
        Log.v("ScrapeFromUrl", contentComplete);
        return "";
    }
    private boolean wantToHaveTitle(String title){
        return true;
    }
    private String getStringForTable(String[][] trtd) {

        return "";
    }
    /**
     * Runs on the UI thread after doInBackground returns; it only closes the dialog and ignores
     * the result.
     */
    @Override
    protected void onPostExecute(String result) {
        // Close the progressdialog
        mProgressDialog.dismiss();
    }

}
