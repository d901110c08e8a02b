/*
 * Obtains a Google Cloud Messaging registration ID: getRegisterId checks for Google Play services,
 * then reads the sender ID from the main settings and registers synchronously on the calling
 * thread. It returns null on any failure, and when Play services are missing it posts a German
 * error toast instead.
 */
package push.classes;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import app.support.unge.GeneralConfig.MainConfigParameters;

import helper.GooglePlayHelper;

public class RegisterService {
	private static String getRegisteredIdFromNewRegistration(Activity activity) {
		String registeredId = null;
		
		// Any exception from the settings lookup or the registration is printed and swallowed,
		// leaving the result null.
		try {
			// retrieve from main settings
			final String googleCloudSenderId 
						= MainConfigParameters
						.getSettingForString(MainConfigParameters.GCM_SENDER_ID__REGISTRATION_PARAMETER_NAME,activity);
			Log.v("Register1", "googleCloudSenderId " +  googleCloudSenderId);
		    registeredId = GoogleCloudMessagingRegistrationService
				.getRegistrationId(googleCloudSenderId,activity);
		    Log.v("Register1", "registeredId after registration GoogleCloudMessagingRegistrationService " + registeredId);
		
		    
		} catch (Exception ex) {
            ex.printStackTrace();
		}
		
		return registeredId;
	}

	public static String getRegisterId(final Activity activity) {
			String registeredId = null; 
			
			// or new registration
			if (registeredId == null) {
				if (GooglePlayHelper.isGoogelPlayInstalled(activity)) {
					registeredId = getRegisteredIdFromNewRegistration(activity);
				} else {
					       // Posting through runOnUiThread lets the toast appear even when this
					       // method runs off the main thread.
					       activity.runOnUiThread(new Runnable() {
		                          public void run() {
				                         Toast.makeText(activity, "Fehler: Google Play Service scheint nicht aktuell genug oder nicht installiert zu sein.", Toast.LENGTH_LONG).show();
				                         }
		                        });

				}
			}
		 	
			return registeredId;
		}
}
