/*
 * Checks whether Google Play services are usable and returns true only on success. On failure it
 * shows the library's error dialog when the error can be fixed by the user. Otherwise, or if the
 * dialog cannot be shown, it shows a toast and finishes the activity. Every failure path returns
 * false.
 */
package helper;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GooglePlayHelper {

	/**
	 * Request code passed to the error dialog; the activity receives it back in onActivityResult.
	 */
	private static final int ACTION_PLAY_SERVICES_DIALOG = 100;
	
	public static boolean isGoogelPlayInstalled(Activity activity) {

		int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		
		if(errorCode != ConnectionResult.SUCCESS)

		{

			if(GooglePlayServicesUtil.isUserRecoverableError(errorCode))
			{			
				try {
					Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, activity, ACTION_PLAY_SERVICES_DIALOG);
					// If building or showing the dialog throws, the fallback shows the "not
					// current enough" toast and closes the activity.
					errorDialog.show();
				}
				
				catch (Exception e)
				{
					try {
						Toast.makeText(activity, "Google Play Service ist nicht aktuell genug.", Toast.LENGTH_SHORT).show();
						activity.finish();
						
					} catch (Exception e1) {
						e.printStackTrace();
					}
					
					e.printStackTrace();
				}

				
			} else
			{

				Toast.makeText(activity, "Google Play Service ist nicht installiert.", Toast.LENGTH_SHORT).show();
				activity.finish();
			}
			
		} else return true; // wenn es keinen Fehler gibt, return true
		
		return false;
	}
	
		
}
