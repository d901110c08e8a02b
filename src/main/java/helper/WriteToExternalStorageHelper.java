/*
 * Writes a string to a file on external storage, creating the folder first.
 */
package helper;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class WriteToExternalStorageHelper {

	/**
	 * Writes the text as UTF-8 to folder/fileName under the external storage directory.
	 */
	public static void writeToExternalStorage(String content, String folder, String fileName) {
		try {
			File directory = new File(Environment.getExternalStorageDirectory(), folder);
			// The result of mkdirs is ignored; whether the folder already existed or could not be
			// made, the write below decides success.
			directory.mkdirs();
			// Opened without append, so an existing file of that name is replaced.
			FileOutputStream outputStream = new FileOutputStream(new File(directory, fileName));
			outputStream.write(content.getBytes("UTF-8"));
			outputStream.close();
		} catch (Exception e) {
			// Any failure is only printed, and callers receive no signal that it happened.
			e.printStackTrace();
		}
	}
}
