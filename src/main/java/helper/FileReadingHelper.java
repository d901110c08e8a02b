/*
 * Reads a text file from the app's assets into one string and returns the given default if
 * anything fails. The Activity overload only switches to the application context and delegates.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileReadingHelper {
	
	public static String getFileAsString(String fileName, Activity activity, String defaultValue)
	{
		String value = defaultValue;
		try {
			value = getFileAsString(fileName, activity.getApplicationContext(), defaultValue);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static String getFileAsString(String fileName, Context c, String defaultValue) {

		String value = defaultValue;

		AssetManager am;
		try {

			am = c.getAssets();
			InputStream is = am.open(fileName);

			// No charset is given, so the platform default charset decodes the bytes.
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				// readLine strips line breaks and none are appended, so the lines are joined
				// directly. A file holding "a", a newline and "b" yields "ab".
				sb.append(line);
			}

			System.out.println("read : " + sb.toString());
			bufferedReader.close();

			// The value is set only after the whole file has been read, so a failure part-way
			// through still returns the default.
			value = sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
}
