package push.classes;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import app.concrafter.support.R;
import app.support.unge.GeneralConfig.MainConfigParameters;
import app.support.unge.NewMainActivity;
import app.support.unge.UserChoosedSettings.UserSettings;
import app.support.unge.ViewPagerStuff.ChatFragment;
import app.support.unge.YoutuberData.YoutuberAccountDataService;

import helper.CheckIfAppIsInForegroundHelper;
import helper.DecodingHelper;

import java.util.List;

/**
 * This {@code IntentService} handles the push messages and shows the notifications.
 * When the service is finished, it calls {@code completeWakefulIntent()} on
 * {@code GoogleCloudMessagingBroadcastReceiver} to release the wake lock.
 */
public class ShowNotificationService extends IntentService {
    /**
     * Every notification posted by this service uses this one id, so a newer notification replaces
     * the one still showing instead of stacking next to it.
     */
    public static final int NOTIFICATION_ID = 1000;

    NotificationManager mNotificationManager;

    public ShowNotificationService() {
        super(ShowNotificationService.class.getName());
    }

    /**
     * Method that checks the type of the intent extras
     * based on the type parameter that we send with the push notification
     * and then either notify the ChatFragment that new messages are waiting
     * or it shows a notification on the notification bar
     *
     * @param intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // If the intent carries no extras this is null and the isEmpty call throws before the wake
        // lock below is released.
        Bundle extras = intent.getExtras();
        if (!extras.isEmpty()) {
            // params that are send via push notification and can be read out here
            String title = extras.getString("title");
            String type = extras.getString("type");
            String link = extras.getString("link");
            String text = extras.getString("text");
            String youtuberName = extras.getString("youtuberName");
            String userName = extras.getString("userName");

            // only messages with a type are handled
            if (type != null) {
                Log.v("ShowNotificationService", "type " + type);
                sendNotification(title, text, link, type, youtuberName, userName);
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GoogleCloudMessagingBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Send a notification to the notification bar of the phone
     *
     * @param title       The title of the notification
     * @param text        The text of the notification
     * @param link        the link to redirect if the user wants to klick the notification
     * @param type        the type of the notification (reloadChat, twitch, youtube or info)
     * @param youtuberName the youtuber that we get notified about
     * @param userName    the user that wrote the chat message
     */
    private void sendNotification(String title, String text, String link, String type, String youtuberName, String userName) {
        // The manager is fetched here because both this method and sendChatNotification post
        // through the field, and sendChatNotification is only reached from here.
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean sentNotificationToNotificationBar = false;

        Log.v("PUSH", "title: " + title + " text: " + text + " link:" + link + " type:" + type
                + " youtuberName:" + youtuberName);


        // At most one branch runs. The developer branches for twitch and youtube come before the
        // general ones, so a developer message is shown without checking the per youtuber setting.
        if (type != null && type.equals("reloadChat")) {
            // refresh the chat via the ChatFragment
            refreshChatRecyclerView();

            // check if the app is in the foreground
            boolean isInForeground = CheckIfAppIsInForegroundHelper.isAppInForeground(getApplicationContext());
            Log.v("PUSHCHAT", "isInForeground:" + isInForeground);

            // if we are in the background send the notification, if we are in foreground only to ChatsFragment
            if (!isInForeground) {
                // Chat notifications are off unless the user setting, or its default when unset,
                // allows them.
                boolean chatNotificationActivated = UserSettings.getSettingsBoolean(
                        getApplicationContext(),
                        UserSettings.CHAT_NOTIFICATION_DEFAULT_VALUE,
                        UserSettings.SHOW_CHAT_NOTIFICATIONS_SETTING_KEY);
                if (chatNotificationActivated) {
                    // send notification to notification bar
                    sendChatNotification(userName, text);
                }
            } else {
                /* Only send a notification to the notification bar if we are in an other tab
                    that is not the chat tab.
                 */
                try {
                    // This reads static state of the activity. If the activity was never created,
                    // the view pager or its adapter is null, and the catch below then drops the
                    // notification without a trace.
                    String currentPageTitle = NewMainActivity.mViewPager.getAdapter()
                            .getPageTitle(NewMainActivity.mViewPager.getCurrentItem()).toString();
                    Log.v("PUSHCHATINFOREGROUND", "currentPageTitle:" + currentPageTitle
                            + " NewMainActivity.TYPE_CHAT:" + NewMainActivity.TYPE_CHAT);

                    if (currentPageTitle != null && !currentPageTitle.equals(NewMainActivity.TYPE_CHAT)) {
                        Log.v("PUSHCHATINFOREGROUND", "pushing chat even if in foreground:");
                        boolean chatNotificationActivated = UserSettings.getSettingsBoolean(
                                getApplicationContext(),
                                UserSettings.CHAT_NOTIFICATION_DEFAULT_VALUE,
                                UserSettings.SHOW_CHAT_NOTIFICATIONS_SETTING_KEY);
                        if (chatNotificationActivated) {
                            // send notification to notification bar
                            sendChatNotification(userName, text);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (type != null && type.equals("twitch")
                && UserSettings.getSettingsBoolean(
                getApplicationContext(),
                true,
                UserSettings.SHOW_DEVELOPER_NOTIFIVATIONS_SETTING_KEY)
                && isYoutuberDeveloper(youtuberName)) {
            // The developer setting defaults to true, so developer messages are shown until the
            // user turns them off.
            sentNotificationToNotificationBar = true;
        } else if (type != null && type.equals("twitch")
                && UserSettings.getSettingsBoolean(
                    getApplicationContext(),
                    UserSettings.TWITCH_NOTIFICATION_DEFAULT_VALUE,
                    UserSettings.SHOW_TWITCH_NOTIFICATIONS_SETTING_KEY)) {
            // check if user wants an notification for this twitch
            boolean defaultValueTwitch = false;
            // if this youtuber is on our list of recomendet notifications show it on default
            List<String> subscribedYoutubers = YoutuberAccountDataService.getListOfDefaultSubscribedYoutuberNames(
                    "listOfSubscribableYoutubers.json",
                    getApplicationContext());
            // The per youtuber default is true only for names in the bundled list, so a youtuber
            // the user never configured is notified about only if listed there.
            if (subscribedYoutubers != null
                    && (youtuberName != null && subscribedYoutubers.contains(youtuberName))) {
                defaultValueTwitch = true;
            }
            // The key is the twitch setting key with the youtuber name appended. A null name gives
            // the suffix "null", which shares one setting among all unnamed messages.
            boolean notificationsActivated = UserSettings.getSettingsBoolean(
                    getApplicationContext(),
                    defaultValueTwitch,
                    UserSettings.SHOW_TWITCH_NOTIFICATIONS_SETTING_KEY + youtuberName);
            Log.v("PUSH", "notificationsForYoutuberActivated: " + notificationsActivated
                    + " for youtuber " + youtuberName);

            // only show the notification if the user activated notifications for this youtuber
            sentNotificationToNotificationBar = notificationsActivated;
        } else if (type != null && type.equals("youtube")
                && UserSettings.getSettingsBoolean(
                getApplicationContext(),
                true,
                UserSettings.SHOW_DEVELOPER_NOTIFIVATIONS_SETTING_KEY)
                && isYoutuberDeveloper(youtuberName)) {
            sentNotificationToNotificationBar = true;
        } else if (type != null && type.equals("youtube")
                && UserSettings.getSettingsBoolean(
                getApplicationContext(),
                true,
                UserSettings.SHOW_NOTIFICATIONS_SETTING_KEY)) {
            // check if user wants an notification for this youtuber
            boolean defaultValue = false;
            // if this youtuber is on our list of recomendet notifications show it on default
            List<String> subscribedYoutubers = YoutuberAccountDataService.getListOfDefaultSubscribedYoutuberNames(
                    "listOfSubscribableYoutubers.json",
                    getApplicationContext());
            // This is the same default rule as the twitch branch, but it reads a separate youtube
            // key prefix, so the two settings of one youtuber are independent.
            if (subscribedYoutubers != null
                    && (youtuberName != null && subscribedYoutubers.contains(youtuberName))) {
                defaultValue = true;
            }
            boolean notificationsForYoutuberActivated = UserSettings.getSettingsBoolean(
                    getApplicationContext(),
                    defaultValue,
                    UserSettings.SHOW_NOTIFICATIONS_SETTING_FOR_YOUTUBER_KEY_PREFIX + youtuberName);
            Log.v("PUSH", "notificationsForYoutuberActivated: " + notificationsForYoutuberActivated
                    + " for youtuber " + youtuberName);

            // only show the notification if the user activated notifications for this youtuber
            sentNotificationToNotificationBar = notificationsForYoutuberActivated;
        } else if (type != null && type.equals("info")
                && UserSettings.getSettingsBoolean(
                getApplicationContext(),
                true,
                UserSettings.SHOW_DEVELOPER_NOTIFIVATIONS_SETTING_KEY)) {
            // Info messages depend only on the developer setting and ignore youtuberName.
            sentNotificationToNotificationBar = true;
        }

        if (sentNotificationToNotificationBar) {
            // opens the link if the user clicks the notification, or the app for a message
            // without a link
            Intent startIntent = link != null ? new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    : new Intent(getApplicationContext(), NewMainActivity.class);

            // Request code 0 with FLAG_UPDATE_CURRENT makes later notifications overwrite the
            // extras of the pending intent still held by an earlier one.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // This extra is added after the pending intent was created, so it only reaches the
            // pending intent if the intent is not copied at creation time.
            startIntent.putExtra(NewMainActivity.OPEN_CHAT_EXTRA_NAME, "true");

            // style notification
            Log.v("NOTIFICATION_ID", "decoded title " + DecodingHelper.decodeUtf8(title));
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.app_icon)
                            .setContentTitle(DecodingHelper.decodeUtf8(title))
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(DecodingHelper.decodeUtf8(text)))
                            .setContentText(DecodingHelper.decodeUtf8(text))
                            .setAutoCancel(true);

            // The pattern alternates delay and vibrate times in milliseconds: wait 1000, vibrate
            // 1000, wait 1000, vibrate 1000, wait 1000.
            if (UserSettings.getSettingsBoolean(
                    getApplicationContext(),
                    true,
                    UserSettings.NOTIFIVATION_VIBRATION_ACTIVATED_SETTING_KEY)) {
                // turn on the vibration
                mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
            } else {
                // A single zero entry means no vibration at all.
                mBuilder.setVibrate(new long[]{0});
            }

            // sets the image that is shown in notifications from lollipop to left on the notification bar
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
            mBuilder.setLargeIcon(bm);

            // set the color of the lights
            mBuilder.setLights(Color.MAGENTA, 3000, 3000);

            // sets the on click listener
            mBuilder.setContentIntent(contentIntent);

            // Sets an ID for the notification
            int mNotificationId = NOTIFICATION_ID;
            // get the builder and set it into the manager
            mNotificationManager.notify(mNotificationId, mBuilder.build());
        }
    }

    /**
     * Sends a chat notification to the phone that we got a new chat message.
     *
     * @param userName
     * @param text
     */
    private void sendChatNotification(String userName, String text) {
        // A null userName gives the title "null hat eine Nachricht geschrieben" because of string
        // concatenation.
        String title = "" + userName + " hat eine Nachricht geschrieben";
        // A null text is replaced by an empty string before it is decoded and shown.
        if (text == null) {
            text = "";
        }

        // redirects to the app if the user wants it
        Intent startIntent = new Intent(getApplicationContext(), NewMainActivity.class);
        // This extra is set before the pending intent is built, so it is part of what the click
        // delivers to NewMainActivity.
        startIntent.putExtra(NewMainActivity.OPEN_CHAT_EXTRA_NAME, "true");
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // style notification
        Log.v("NOTIFICATION_ID", "decoded title " + DecodingHelper.decodeUtf8(title));
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.app_icon)
                        .setContentTitle(DecodingHelper.decodeUtf8(title))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(DecodingHelper.decodeUtf8(text)))
                        .setContentText(DecodingHelper.decodeUtf8(text))
                        .setAutoCancel(true);

        if (UserSettings.getSettingsBoolean(
                getApplicationContext(),
                true,
                UserSettings.NOTIFIVATION_VIBRATION_ACTIVATED_SETTING_KEY)) {
            // vibration
            mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        } else {
            mBuilder.setVibrate(new long[]{0});
        }

        // sets the image that is shown in notifications from lollipop to left on the notification bar
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
        mBuilder.setLargeIcon(bm);

        // set the color of the lights
        mBuilder.setLights(Color.MAGENTA, 3000, 3000);

        // sets the on click listener
        mBuilder.setContentIntent(contentIntent);

        // Sets an ID for the notification
        int mNotificationId = NOTIFICATION_ID;
        // get the builder and set it into the manager
        mNotificationManager.notify(mNotificationId, mBuilder.build());
    }

    /**
     * Returns true if the given youtuber name is the same as the
     * app developer youtuber name
     *
     * @param youtuberName
     * @return
     */
    private boolean isYoutuberDeveloper(String youtuberName) {
        // This is false when either name is null, so a message without youtuberName never takes a
        // developer branch.
        String developerYoutuberName = MainConfigParameters.getSettingForString(MainConfigParameters.DEVELOPER_YOUTUBER_NAME_PARAMETER_NAME, getApplicationContext());
        Log.v("isYoutuberDeveloper", "youtuberName:" + youtuberName + "developerName:" + developerYoutuberName);
        return (youtuberName != null && developerYoutuberName != null && youtuberName.equals(developerYoutuberName));
    }

    /**
     * Checks if the ChatFragment was inited and then returns if the init was
     * successfull. When the ChatFragment.refreshChatListenerTextView is set,
     * set a textchange on this TextView which the ChatFragment handles and
     * inits the chat recycler view to load chats.
     *
     * @return True if the refreshChatListenerTextView is already created
     */
    private boolean refreshChatRecyclerView() {
        try {
            // Writing the current text back unchanged still fires any text watcher on the view,
            // and ChatFragment uses that to reload the chat. A null view or a fragment that was
            // never created ends up in the catch.
            ChatFragment.refreshChatListenerTextView.setText("" + ChatFragment.refreshChatListenerTextView.getText().toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("Push", "ATTENTION: failed to update refreshChatListenerTextView via push notificaton");
        }
        return false;
    }

    /**
     * Sends a standard notification with the given title and message
     * to the notification bar on the phone
     *
     * @param title
     * @param msg
     */
    private void sendStandardNotification(String title, String msg) {
        // This helper is never called in this class. It reads the global notification switch and
        // not the per type settings.
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean notificationsAreActivated = UserSettings.areNoticationsActivated(getApplicationContext());

        if (notificationsAreActivated) {
            // sets the image that is shown in notifications from lollipop to left on the notification bar
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.app_icon)
                            .setContentTitle(title)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(msg))
                            .setContentText(msg)
                            .setAutoCancel(true);
            // vibration
            mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
            mBuilder.setLargeIcon(bm);
            // set the color of the lights
            mBuilder.setLights(Color.WHITE, 3000, 3000);

            // Sets an ID for the notification
            int mNotificationId = NOTIFICATION_ID;
            // get the builder and set it into the manager

            mNotificationManager.notify(mNotificationId, mBuilder.build());
        }
    }
}
