/*
 * Answers whether this app's process is currently in the foreground. It runs the check on an
 * AsyncTask and blocks the caller until the result arrives. Any interruption or task failure
 * leaves the answer false.
 */
package helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class CheckIfAppIsInForegroundHelper {


	/**
	 * @return if this app is in foreground it returns true, if not it returns false
	 */
	public static boolean isAppInForeground(Context c)
	{
		Boolean isForeground = false;
		try {
			// get() waits for doInBackground to finish, so the call is synchronous for the caller
			// even though the check runs on a background thread.
			isForeground = new ForegroundCheckTask().execute(c).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		return isForeground;
	}

	static class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean>
	{

		@Override
		protected Boolean doInBackground(Context... params)
		{
			final Context context = params[0].getApplicationContext();
			return isAppOnForeground(context);
		}

		private boolean isAppOnForeground(Context context)
		{
			boolean isForeground = false;

			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Null is treated as "not in foreground".
			List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
			if (appProcesses == null)
			{
				return false;
			}
			final String packageName = context.getPackageName();

			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
			{
				// Only a process whose name equals the package name counts, so other processes of
				// the app with different process names are ignored.
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName))
				{
					isForeground = true;
					break;
				}
			}
			return isForeground;
		}
	}
}
