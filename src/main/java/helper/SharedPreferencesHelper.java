/*
 * Reads and writes string preferences in one private preferences file named
 * "SharedPreferencesHelper". The Activity and Context overloads share one static SharedPreferences
 * field, which is filled by whichever caller comes first and reused afterwards.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
Helper class for storing Strings as preferences, using Shared Preferences
 */
public class SharedPreferencesHelper {
	
	/**
	 * Cached for the life of the process; it stays null until the first read or write.
	 */
	private static SharedPreferences prefs;

	/**
	 * With an Activity argument Java picks this overload, because it is more specific than the
	 * Context one.
	 */
	private static SharedPreferences getSharedPreferences(Activity activity) {
		if (prefs == null){
			prefs = activity.getSharedPreferences("SharedPreferencesHelper", Activity.MODE_PRIVATE);
		}
		return prefs;
	}

	public static String getString(final String string, String defaultString, final Activity activity) {
		String stringToGet = getSharedPreferences(activity).getString(string, defaultString);
		return stringToGet;
	}
	
	/**
	 * Starts a thread and returns at once, so a getString right after may still see the old value;
	 * commit runs on that thread.
	 */
	public static void saveStringInNewThread (final String key, final String content, final Activity activity){
		
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				SharedPreferences.Editor editor = getSharedPreferences(activity).edit();
				editor.putString(key, content);
				editor.commit();			
			}
		});
		t.start();		
	}
	
	/**
	 * commit writes synchronously on the calling thread.
	 */
	public static void saveString (String key, String content, final Activity activity) {
		
		SharedPreferences.Editor editor = getSharedPreferences(activity).edit();
		editor.putString(key, content);
		editor.commit();
	}
	
private static SharedPreferences getSharedPreferences(Context context) {
		
		if (prefs == null){
			prefs = context.getSharedPreferences("SharedPreferencesHelper", Activity.MODE_PRIVATE);
		}
		return prefs;
	}
	/**
	 * will return default if not in preferences yet
	 */
	public static String getString(final String string, String defaultString, Context context) {
		
		String stringToGet = getSharedPreferences(context).getString(string, defaultString);
		return stringToGet;
	}
	
	public static void saveString (String key, String content, Context context) {
		
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(key, content);
		editor.commit();
	}

	

}
