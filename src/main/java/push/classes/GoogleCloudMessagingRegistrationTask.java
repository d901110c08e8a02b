/*
 * Performs the same Google Cloud Messaging registration as an AsyncTask, so the blocking register
 * call runs on a background thread. The ID, or null, reaches onPostExecute, which ignores it.
 */
package push.classes;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class GoogleCloudMessagingRegistrationTask extends AsyncTask<Void, Void, String> {
	
	/**
	 * Assigned only inside doInBackground, so it is null before the task runs.
	 */
	GoogleCloudMessaging gcm;
	String googleCloudMessagingSenderId;
	Activity activity;
	
	public GoogleCloudMessagingRegistrationTask(String senderId, Activity activity) {
		googleCloudMessagingSenderId = senderId;
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(Void... arg0) {
		String gcmRegId = null;
		try {
			gcm = GoogleCloudMessaging.getInstance(activity);

			gcmRegId = gcm.register(googleCloudMessagingSenderId); 
		 } catch (IOException ex) {
             ex.printStackTrace();
		}
		return gcmRegId;
	}

	@Override
	 protected void onPostExecute(String result) {
	}
}
