package push.classes;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import app.concrafter.support.R;
import app.support.unge.StartYoutubeVideoIntentActivty;
import app.support.unge.UserChoosedSettings.UserSettings;
import app.support.unge.ViewPagerStuff.ChatFragment;

import helper.BooleanHelper;

/**
 * This {@code IntentService} handles the push messages and shows the notifications.
 * When the service is finished, it calls {@code completeWakefulIntent()} on
 * {@code GoogleCloudMessagingBroadcastReceiver} to release the wake lock.
 */
public class ShowNotificationServiceNotUse extends IntentService {
    /**
     * This is the same id as in ShowNotificationService, so both services replace each other's
     * notifications.
     */
    public static final int NOTIFICATION_ID = 1000;

    NotificationManager mNotificationManager;

    public ShowNotificationServiceNotUse() {
        super(ShowNotificationServiceNotUse.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Messages with a notificationType take precedence. An unknown type is silently ignored,
        // and it does not fall through to the video or standard handling.
        if (!extras.isEmpty()) {
            String message = extras.getString("message");
            String time = extras.getString("time");
            String videoUrl = extras.getString("videoUrl");
            String videoId = extras.getString("videoId");
            String videoName = extras.getString("videoName");
            // This is always empty, so video notifications are shown with an empty body and use
            // the message as the title.
            String youtuberNameWithEnding = "";
            String title = extras.getString("title");
            String notificationType = extras.getString("notificationType");

            // typed messages are handled first, then video messages, then standard messages
            if (notificationType != null) {
                switch (notificationType) {
                    case "reloadChat" : {
                        // reload the chat in the chat fragment
                        sendReloadChatNotification();
                        break;
                    }
                }
            } else if (videoName != null) {
                Log.v("ShowNotificationService", "videoId " + videoId + " time " + time);
                sendNotification(message, youtuberNameWithEnding, videoId, time);
            } else {
                sendStandardNotification(title, message);
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GoogleCloudMessagingBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Sends a notification to the ChatFragment.java to reload
     * his recyclerView_chat to update user messages
     */
    private void sendReloadChatNotification() {
        try {
            // Setting the same text again only serves to trigger the text watcher that
            // ChatFragment listens on.
            ChatFragment.refreshChatListenerTextView.setText(ChatFragment.refreshChatListenerTextView.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("Push", "ATTENTION: failed to update refreshChatListenerTextView via push notificaton");
        }
    }

    /**
     * Put the message into a notification and post it.
     * This is just one simple example of what you might choose to do with a GCM message.
     */
    private void sendNotification(String title, String msg, String videoId, String time) {
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        // The setting is stored as a string and defaults to "true", so notifications are shown
        // until the user disables them.
        boolean showNotificationsOnDeviceFromUser = BooleanHelper.isTrue(
                UserSettings.getSetting(getApplicationContext(), "true", UserSettings.SHOW_NOTIFICATIONS_SETTING_KEY));
        if (showNotificationsOnDeviceFromUser) {
            Intent resultIntent = new Intent(this, StartYoutubeVideoIntentActivty.class);
            resultIntent.putExtra("videoId", videoId);

            // Request code 0 with FLAG_UPDATE_CURRENT means that an older notification still
            // showing opens the video id of the newest one.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.app_icon)
                            .setContentTitle(title)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(msg))
                            .setContentText(msg)
                            .setAutoCancel(true);

            mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
                mBuilder.setLights(Color.MAGENTA, 3000, 3000);
                mBuilder.setContentIntent(contentIntent);

                // Sets an ID for the notification
                int mNotificationId = NOTIFICATION_ID;

                // set a notification that will open the video
                mNotificationManager.notify(mNotificationId, mBuilder.build());
        }
    }

    /**
     * Put the message into a notification and post it.
     * This is just one simple example of what you might choose to do with a GCM message.
     */
    private void sendStandardNotification(String title, String msg) {
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        boolean showNotificationsOnDeviceFromUser = BooleanHelper.isTrue(
                UserSettings.getSetting(getApplicationContext(), "true", UserSettings.SHOW_NOTIFICATIONS_SETTING_KEY));

        if (showNotificationsOnDeviceFromUser) {

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.app_icon)
                            .setContentTitle(title)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(msg))
                            .setContentText(msg)
                            .setAutoCancel(true);

            mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
            // White lights tell standard messages apart from video messages, which use magenta.
            mBuilder.setLights(Color.WHITE, 3000, 3000);
            // Sets an ID for the notification
            int mNotificationId = NOTIFICATION_ID;

            // show the notification
            mNotificationManager.notify(mNotificationId, mBuilder.build());
        }
    }
}
