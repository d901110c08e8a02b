// Stand-in for Google Cloud Messaging (com.google.android.gms:play-services-gcm, not served):
// registration gives an id that stays the same for the same app and sender ids, as GCM's does.
// Push messages reach the app as the GCM intent com.google.android.c2dm.intent.RECEIVE sent to
// GoogleCloudMessagingBroadcastReceiver.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        // This gives a new object on every call, unlike GCM, which keeps one instance.
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    /**
     * Blocking, like the real call. No sender id is an error, as it is for GCM.
     */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0 || senderIds[0] == null || senderIds[0].isEmpty()) {
            throw new IOException("MISSING_SENDER");
        }
        String registration = context.getPackageName() + "|" + Arrays.toString(senderIds);
        return "APA91" + UUID.nameUUIDFromBytes(registration.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
