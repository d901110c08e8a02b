/*
 * Fetches a user's timeline with twitter4j and turns each status into a TweetData. Each TweetData
 * holds the status creation time as epoch milliseconds in text, a status link, its media URLs and
 * its text. getListOfTweets is the entry point: it stores the activity in a static field, then
 * getTweets uses the statuses passed in. When those are null, getTweets calls getStatuses, which
 * fetches them with OAuth values from MainConfigClass. A non-null index narrows the result to that
 * single status. loginToTwitter starts a browser OAuth flow on a background thread through the
 * shared static twitter and activity fields.
 */
package app.support.unge.Twitter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import app.support.unge.YoutuberData.MainConfigClass;

import java.util.ArrayList;
import java.util.List;

import twitter4j.MediaEntity;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterService {


    /**
     * Set by getListOfTweets and read by loginToTwitter, so loginToTwitter has an activity only
     * after getListOfTweets has run.
     */
    public static Activity activity;
    /**
     * Assigned only in loginToTwitter and read by its background thread; getStatuses builds its
     * own local client instead.
     */
    public static Twitter twitter;

    /**
     * A non-null number is an index into the statuses. A null statuses list makes getTweets fetch
     * the timeline for twitterUserName.
     */
    public static List<TweetData> getListOfTweets(Integer number, List<Status> statuses, String twitterUserName,
                                  Activity activity, MainConfigClass mainConfig){
        TwitterService.activity = activity;
        List<TweetData> listOfTweetData;

        listOfTweetData = getTweets(number, statuses, twitterUserName,mainConfig);

        return listOfTweetData;
    }

    /**
     * Builds a fresh client from the four OAuth values on each call. On any failure the error is
     * printed and the empty list is returned, so callers cannot tell a failed fetch from an empty
     * timeline.
     */
    public static List<Status> getStatuses(String twitterUserName, MainConfigClass mainConfig){

        ConfigurationBuilder cb = new ConfigurationBuilder();
        cb.setDebugEnabled(true)
                .setOAuthConsumerKey(mainConfig.getTWITTER_KEY_CONSUMER_KEY())
                .setOAuthConsumerSecret(mainConfig.getTWITTER_KEY_CONSUMER_SECRET())
                .setOAuthAccessToken(mainConfig.getTWITTER_KEY_OAUTH_TOKEN())
                .setOAuthAccessTokenSecret(mainConfig.getTWITTER_KEY_OAUTH_SECRET());
        TwitterFactory tf = new TwitterFactory(cb.build());
        Twitter twitter = tf.getInstance();
        List<twitter4j.Status> statuses = new ArrayList<>();
        try {
            statuses = twitter.getUserTimeline(twitterUserName);
        }catch (Exception e){
            e.printStackTrace();
        }
        return statuses;
    }

    private static List<TweetData> getTweets (Integer number, List<Status> statusesParameter, String twitterUserName,
                                              MainConfigClass mainConfig) {
        List<twitter4j.Status> statuses = new ArrayList<>();

        if(statusesParameter==null) {
            statuses = getStatuses(twitterUserName,mainConfig);
        }else{
            // The passed list is copied, so the clear and add below leave the caller's list
            // unchanged.
            statuses.addAll(statusesParameter);
        }
        List<TweetData> listOfTweetData = new ArrayList<>();
        try {
            // Example: number 2 keeps only statuses.get(2). An index outside the list throws, and
            // the outer catch then returns an empty list.
            if (number != null) {
                twitter4j.Status singleStatus = statuses.get(number);
                statuses.clear();
                statuses.add(singleStatus);
            }
            Log.i("Status Count", statuses.size() + " Feeds");

            for (int i = 0; i < statuses.size(); i++) {
                twitter4j.Status status = statuses.get(i);
                Log.i("Tweet Count " + (i + 1), status.getText() + "\n\n");
                Log.i("time of creation ", status.getCreatedAt().getTime() + "");
                Log.i("retweetcount&ratelimit", status.getRetweetCount() + " " + status.getRateLimitStatus());

                // Creation time as milliseconds since the epoch, written as decimal text.
                String createdAt = status.getCreatedAt().getTime() + "";
                // The link uses a fixed account path segment followed by the status id;
                // twitterUserName plays no part in it.
                String link = "https://twitter.com/sample_creator/status/" + status.getId();
                List<String> imageList = new ArrayList<>();
                // A failure while reading media only drops that tweet's images; the tweet itself
                // is still added.
                try {
                    MediaEntity[] mediaEntities = status.getMediaEntities();
                    for (int numberOfImage = 0; numberOfImage < mediaEntities.length; numberOfImage++) {
                        String imageUrl = mediaEntities[numberOfImage].getMediaURL();
                        imageList.add(imageUrl);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                String text = status.getText();

                TweetData tweetData = new TweetData(createdAt,  link,  imageList,  text);

                listOfTweetData.add(tweetData);

                Log.i("createdAt", "createdAt " + createdAt);
                Log.i("link", "link " + link);
                Log.i("imageList", "imageList " + imageList);
                Log.i("text", "text " + text);

            }
        } catch (Exception e) {
            // Any exception ends the loop, and tweets converted before it are still returned.
            e.printStackTrace();
        }catch (java.lang.OutOfMemoryError e){
            // An OutOfMemoryError is caught the same way, returning the list built so far.
            e.printStackTrace();
        }
        return listOfTweetData;
    }

    /**
     * function to login twitter
     * */
    private static void loginToTwitter(final MainConfigClass mainConfig) {

        // isTwitterLoggedInAlready always returns false, so this branch always runs.
        if(!isTwitterLoggedInAlready()) {
            ConfigurationBuilder builder = new ConfigurationBuilder();
            builder.setOAuthConsumerKey(mainConfig.getTWITTER_KEY_CONSUMER_KEY());
            builder.setOAuthConsumerSecret(mainConfig.getTWITTER_KEY_CONSUMER_SECRET());
            Configuration configuration = builder.build();
            TwitterFactory factory = new TwitterFactory(configuration);
            // Stored in the static field so the background thread below can reach it.
            twitter = factory.getInstance();

            // Fetching the request token is network work, so it runs off the calling thread. The
            // thread then opens the authentication URL with ACTION_VIEW, and any failure is only
            // printed.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        RequestToken requestToken = twitter.getOAuthRequestToken(mainConfig.getTWITTER_KEY_CALLBACK_URL());
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthenticationURL())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        }else{
            Toast.makeText(activity,"Already Logged into twitter",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Login state is not tracked; always reports not logged in.
     * */
    public static boolean isTwitterLoggedInAlready() {
        return false;
    }
}
