package helper;

import android.app.Activity;

public class ExtraHelper {

	/**
	 * get the intent extra with a key and cast it to string
	 */
	public static String getStringExtra(Activity activity, String key, String defaultValue)
	{
		String stringExtra = defaultValue;
		try {
			if (activity.getIntent().hasExtra(key)) {
				stringExtra = activity.getIntent().getStringExtra(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stringExtra;
	}
	
}
