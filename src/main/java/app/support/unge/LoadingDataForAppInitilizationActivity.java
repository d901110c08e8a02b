/*
 * Runs the start-up screen. On the first run it fetches and stores channel info and per-youtuber
 * feed data on a background thread, then opens NewMainActivity. While that runs, one progress row
 * per loading step is updated. The first-run decision rests on a string flag read through
 * SharedPreferencesHelper under APP_IS_INITIALIZED_KEY. The flag is written only after the feed
 * loop and registration have returned, so a run that throws earlier repeats the whole path on the
 * next launch. Later runs keep the splash visible, only refresh channel info, and then open the
 * main screen. The background thread touches views through runOnUiThread, mostly via
 * setStatusReady.
 */
package app.support.unge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.concrafter.support.R;
import app.support.unge.FeedStuff.FeedData;
import app.support.unge.FeedStuff.GetFeedListHelper;
import app.support.unge.YoutuberData.DisplayedYoutuberNames;
import app.support.unge.YoutuberData.MainConfigClass;
import app.support.unge.YoutuberData.YoutuberAccountDataService;
import app.support.unge.imagestuff.DownloadImageService;

import helper.BooleanHelper;
import helper.GetChannelInfoHelper;
import helper.GsonHelper;
import helper.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class LoadingDataForAppInitilizationActivity extends AppCompatActivity {

    /**
     * Preference key whose stored value, passed to BooleanHelper.isTrue, chooses between the full
     * first-run path and the short refresh path.
     */
    String APP_IS_INITIALIZED_KEY = "APP_IS_INITIALIZED";
    ProgressBar progressBarYoutube;
    ProgressBar progressBarInstagram;
    ProgressBar progressBarTwitter;

    /**
     * Time in milliseconds of the previous getSecondsFromLastUpdate call. It stays null until the
     * first call.
     */
    Long lastUpdateLogging;

    LinearLayout loadedContentLinearLayout;

    ImageView progressBarYoutubeImageView;
    ImageView progressBarInstagramImageView;
    ImageView progressBarTwitterImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The numbered log lines each report time since the previous one, because
        // getSecondsFromLastUpdate resets its reference on every call. The value is truncated to
        // whole seconds.
        Log.v("LoadingDataForAppInit", "#1 seconds " + getSecondsFromLastUpdate());
        setContentView(R.layout.activity_loading_data_for_app_initilization);
        Log.v("LoadingDataForAppInit", "#2 seconds " + getSecondsFromLastUpdate());
        loadedContentLinearLayout = (LinearLayout) findViewById(R.id.loadedContent);
        Log.v("LoadingDataForAppInit", "#3 seconds " + getSecondsFromLastUpdate());
        // Each row is inflated from the same layout with no parent and attachToRoot false, so it
        // gets its own child views and is attached later by addView. setStatusReady searches
        // inside one given row, so the repeated ids in different rows do not clash.
        final RelativeLayout loadedContentLineLinearLayoutSubscribableYoutubers = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.loaded_content_line, null, false);
        ((TextView) loadedContentLineLinearLayoutSubscribableYoutubers.findViewById(R.id.loadingText)).setText("Lade Daten von Abonnierbaren Youtubern");

        final RelativeLayout loadedContentLineLinearLayoutCounter = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.loaded_content_line, null, false);
        ((TextView) loadedContentLineLinearLayoutCounter.findViewById(R.id.loadingText)).setText("Lade Inhalte zu Youtubern");

        final RelativeLayout loadedContentLineLinearLayoutYoutube = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.loaded_content_line, null, false);
        ((TextView) loadedContentLineLinearLayoutYoutube.findViewById(R.id.loadingText)).setText("Lade Youtube Videos");

        final RelativeLayout loadedContentLineLinearLayoutTwitter = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.loaded_content_line, null, false);
        ((TextView) loadedContentLineLinearLayoutTwitter.findViewById(R.id.loadingText)).setText("Lade Twitter Posts");

        final RelativeLayout loadedContentLineLinearLayoutInstagram = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.loaded_content_line, null, false);
        ((TextView) loadedContentLineLinearLayoutInstagram.findViewById(R.id.loadingText)).setText("Lade Instagram Bilder");

        final RelativeLayout loadedContentLineLinearLayoutRegistration = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.loaded_content_line, null, false);
        ((TextView) loadedContentLineLinearLayoutRegistration.findViewById(R.id.loadingText)).setText("Registriere für Push-Benachrichtigungen");
        Log.v("LoadingDataForAppInit", "#4 seconds " + getSecondsFromLastUpdate());

        // One shared LayoutParams with a 60-pixel left margin indents the YouTube, Twitter and
        // Instagram rows under the counter row. The other three rows use default params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(60, 0, 0, 0);
        loadedContentLinearLayout.addView(loadedContentLineLinearLayoutSubscribableYoutubers);
        loadedContentLinearLayout.addView(loadedContentLineLinearLayoutCounter);
        loadedContentLinearLayout.addView(loadedContentLineLinearLayoutYoutube, layoutParams);
        loadedContentLinearLayout.addView(loadedContentLineLinearLayoutTwitter, layoutParams);
        loadedContentLinearLayout.addView(loadedContentLineLinearLayoutInstagram, layoutParams);
        loadedContentLinearLayout.addView(loadedContentLineLinearLayoutRegistration);


        // The image view is handed to DownloadImageService before the background work is
        // scheduled.
        ImageView updatingImageView = (ImageView) findViewById(R.id.currentImage);
        DownloadImageService.setUpdatingImageView(updatingImageView);


        // The thread is started 200 ms later through a Handler on the main thread. Everything
        // inside it runs off the UI thread, which is why every view change below is posted with
        // runOnUiThread or setStatusReady.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                final Thread myUpdateThread = new Thread(new Runnable() {
                    public void run() {

                        Log.v("LoadingDataForAppInit", "#5 seconds " + getSecondsFromLastUpdate());
                        // A missing preference yields the null default, which is passed straight
                        // to BooleanHelper.isTrue.
                        boolean appIsInitialized = BooleanHelper.isTrue(SharedPreferencesHelper.getString(APP_IS_INITIALIZED_KEY, null, LoadingDataForAppInitilizationActivity.this));

                        if (appIsInitialized == false) {

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // Only the first-run branch hides the splash view. The else
                                    // branch leaves it showing while channel info refreshes.
                                    findViewById(R.id.splashScreenForLoading).setVisibility(View.GONE);
                                }
                            });
                            // Channel info for every displayed youtuber is fetched and stored one
                            // after another before the first row is marked done.
                            List<String> listOfSubscribaleYoutuberNames = DisplayedYoutuberNames.getListOfDisplayedYoutuberNames(LoadingDataForAppInitilizationActivity.this);
                            for (String currentSubsribableYoutuberName : listOfSubscribaleYoutuberNames) {
                                GetChannelInfoHelper.getAndStoreChannelInfoForYoutuber(currentSubsribableYoutuberName, LoadingDataForAppInitilizationActivity.this, false);
                            }

                            // Passing null leaves the row's name label unchanged.
                            setStatusReady(true, loadedContentLineLinearLayoutSubscribableYoutubers, null);


                            List<String> listOfSubscribedYoutuberNames = DisplayedYoutuberNames.getListOfSubscribedDisplayedYoutuberNames(LoadingDataForAppInitilizationActivity.this);
                            // i counts youtubers already started and is shown before it is
                            // incremented. With three subscribed names the counter reads (0/3),
                            // (1/3), (2/3) during the loop and (3/3) after it.
                            int i = 0;
                            for (String currentSubscribedYoutuberName : listOfSubscribedYoutuberNames) {
                                setStatusReady(false, loadedContentLineLinearLayoutCounter, " (" + i + "/" + listOfSubscribedYoutuberNames.size() + ")");
                                i++;

                                // The config must be non-null for every subscribed name, because
                                // its Twitter user name and Instagram id getters are called below.
                                MainConfigClass mainConfig = YoutuberAccountDataService.getMainConfigClassByDisplayedName(currentSubscribedYoutuberName, LoadingDataForAppInitilizationActivity.this);
                                // At the start of each youtuber, all three source rows go back to
                                // the spinner and show that name. Each row is then ticked as its
                                // own fetch returns, so a tick means done for the current youtuber
                                // only.
                                setStatusReady(false, loadedContentLineLinearLayoutYoutube, " von " + currentSubscribedYoutuberName);
                                setStatusReady(false, loadedContentLineLinearLayoutTwitter, " von " + currentSubscribedYoutuberName);
                                setStatusReady(false, loadedContentLineLinearLayoutInstagram, " von " + currentSubscribedYoutuberName);

                                // Results are concatenated in the order YouTube, Twitter,
                                // Instagram into one list per youtuber.
                                List<FeedData> completeFeedDataList = new ArrayList<>();
                                completeFeedDataList.addAll(GetFeedListHelper.getFeedListYoutube(null, null, 7, LoadingDataForAppInitilizationActivity.this, currentSubscribedYoutuberName));
                                setStatusReady(true, loadedContentLineLinearLayoutYoutube, " von " + currentSubscribedYoutuberName);

                                Log.v("AppInitialization", "initialize twitter data for youtuber ");
                                completeFeedDataList.addAll(GetFeedListHelper.getFeedListTwitter(null, null, mainConfig.getTWITTER_USER_NAME(), LoadingDataForAppInitilizationActivity.this, currentSubscribedYoutuberName));
                                setStatusReady(true, loadedContentLineLinearLayoutTwitter, " von " + currentSubscribedYoutuberName);


                                Log.v("AppInitialization", "initialize instagram data for youtuber ");
                                completeFeedDataList.addAll(GetFeedListHelper.getFeedListInstagram(null, null, mainConfig.getINSTAGRAM_USER_ID(), LoadingDataForAppInitilizationActivity.this, currentSubscribedYoutuberName));
                                setStatusReady(true, loadedContentLineLinearLayoutInstagram, " von " + currentSubscribedYoutuberName);

                                Log.v("AppInitialization", "before storing ");
                                // The merged list is turned into JSON by GsonHelper and stored
                                // under a key derived from the youtuber's name. This overwrites
                                // whatever that key held before.
                                SharedPreferencesHelper.saveString(FeedData.getCOMPLETE_FEED_LIST_KEY(currentSubscribedYoutuberName),
                                        GsonHelper.getJsonOfListOfFeedData(completeFeedDataList, "", true, true, true, 50, mainConfig, currentSubscribedYoutuberName),
                                        LoadingDataForAppInitilizationActivity.this);


                            }
                            // After the loop i equals the list size. With an empty list the
                            // counter reads (0/0) and the three source rows are never touched.
                            setStatusReady(true, loadedContentLineLinearLayoutCounter, " (" + i + "/" + listOfSubscribedYoutuberNames.size() + ")");

                            Log.v("AppInitialization", "register ");
                            // Registration runs synchronously on this thread, so the main screen
                            // opens only after it returns.
                            RegisterUserOnAppengineService.registerUsername("", LoadingDataForAppInitilizationActivity.this);
                            Log.v("AppInitialization", "successfully registered ");
                            setStatusReady(true, loadedContentLineLinearLayoutRegistration, null);

                            // Saved last so that an exception in any earlier step leaves the flag
                            // unset and forces the full first run again.
                            SharedPreferencesHelper.saveString(APP_IS_INITIALIZED_KEY, "true", LoadingDataForAppInitilizationActivity.this);
                            Log.v("AppInitialization", "after storing ");


                            runOnUiThread(new Runnable() {

                                public void run() {
                                    // finish removes this screen from the back stack, so pressing
                                    // back in the main screen does not return here.
                                    Intent intent = new Intent(LoadingDataForAppInitilizationActivity.this, NewMainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });


                        } else {

                            List<String> listOfSubscribaleYoutuberNames = DisplayedYoutuberNames.getListOfDisplayedYoutuberNames(LoadingDataForAppInitilizationActivity.this);
                            TextView infoTextTextView = (TextView) findViewById(R.id.infoText);

                            for (String currentSubsribableYoutuberName : listOfSubscribaleYoutuberNames) {


                                // Later launches only refresh channel info, using different flag
                                // arguments than the first-run path. Feed data and registration
                                // are not repeated.
                                GetChannelInfoHelper.getChannelInfoForYoutuber(currentSubsribableYoutuberName, LoadingDataForAppInitilizationActivity.this, true, true, true, false);

                            }

                            runOnUiThread(new Runnable() {

                                public void run() {
                                    Intent intent = new Intent(LoadingDataForAppInitilizationActivity.this, NewMainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }
                });
                myUpdateThread.start();
            }
        }, 200);
    }

    /**
     * Callable from the background thread because all view access is posted to the UI thread. When
     * ready is true the row's spinner is hidden and its image shown; when false the reverse
     * happens. A non-null youtuberName replaces the row's label text, while null keeps the text
     * already there.
     */
    private void setStatusReady(final boolean ready, final RelativeLayout loadedContentLineLinearLayout, final String youtuberName) {


        runOnUiThread(new Runnable() {

            public void run() {
                ProgressBar progressBar = (ProgressBar) loadedContentLineLinearLayout.findViewById(R.id.progressBar);
                ImageView progressBarImageView = (ImageView) loadedContentLineLinearLayout.findViewById(R.id.progressBarImageView);

                if (youtuberName != null) {
                    TextView youtuberNameTextView = (TextView) loadedContentLineLinearLayout.findViewById(R.id.youtuberNameText);
                    youtuberNameTextView.setText(youtuberName);
                }

                if (ready) {
                    progressBar.setVisibility(View.GONE);
                    progressBarImageView.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBarImageView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_loading_data_for_app_initilization, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns whole seconds elapsed since the previous call and resets the reference to now. The
     * first call returns "0". For example, calls at 1000 ms and then 3500 ms give 2500 / 1000 =
     * "2".
     */
    private String getSecondsFromLastUpdate() {
        if (lastUpdateLogging == null) {
            lastUpdateLogging = System.currentTimeMillis();
        }
        long lastUpdateDiffInMilliSeconds = System.currentTimeMillis() - lastUpdateLogging;
        long seconds = (lastUpdateDiffInMilliSeconds / 1000);
        lastUpdateLogging = System.currentTimeMillis();
        return "" + seconds;
    }
}
