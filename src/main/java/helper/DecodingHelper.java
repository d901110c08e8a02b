package helper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DecodingHelper {

	/**
	 * URL-decodes the given string as UTF-8, returns null if that fails
	 */
	public static String decodeUtf8(String utf8)
	{
		String string = null;
		try {
			string = URLDecoder.decode(utf8, "Utf-8");
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return string;
	}
	
}
