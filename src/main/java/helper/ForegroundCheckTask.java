/*
 * Checks on an AsyncTask whether a running process named after the app's package has foreground
 * importance. An empty or null process list gives false.
 */
package helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean>
{

	@Override
	protected Boolean doInBackground(Context... params)
	{
		// Only the first Context argument is used, and it is switched to the application context
		// before the system service is queried.
		final Context context = params[0].getApplicationContext();
		return isAppOnForeground(context);
	}

	private boolean isAppOnForeground(Context context)
	{
		boolean isForeground = false;

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
		{
			return false;
		}
		final String packageName = context.getPackageName();

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
		{
			// The search stops at the first match. Process names that differ from the package name
			// are ignored even when they are in the foreground.
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName))
			{
				isForeground = true;
				break;
			}
		}
		return isForeground;
	}
}
