/*
 * Registers the device synchronously with Google Cloud Messaging for a sender ID and returns the
 * registration ID, or null if registration throws IOException.
 */
package push.classes;

import android.app.Activity;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class GoogleCloudMessagingRegistrationService {
	public static String getRegistrationId(String senderId, Activity activity) {
		String gcmRegId = null;
		try {
			GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(activity);

			gcmRegId = gcm.register(senderId); 
		 } catch (IOException ex) {
             ex.printStackTrace();
		}
		return gcmRegId;
	}
}
