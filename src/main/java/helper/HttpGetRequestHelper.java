package helper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpGetRequestHelper {

	/**
	 * Blocking GET that returns the body as UTF-8 text. An HTTP error status gives "Error:" and the
	 * status, e.g. "Error:500"; no answer at all gives null.
	 */
	public static String getResponseFromUrlOnlyUseInNewThread(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Allows 15 s to connect and 30 s between reads. A timeout ends in the catch and
			// returns null.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			int status = connection.getResponseCode();
			// Statuses of 400 and above return before reading, because getInputStream throws for
			// them.
			if (status >= 400) {
				return "Error:" + status;
			}
			InputStream inputStream = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = inputStream.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			inputStream.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// This runs on every path, including the early error return.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
