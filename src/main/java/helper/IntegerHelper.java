package helper;

/**
A helper class to get an Integer from a String or a default value
 */
public class IntegerHelper {
	/**
	 * Returns the parsed value or defaultValue when the string is null or not a valid int.
	 */
	public static Integer getInteger (String stringFromWhichYouWantToGetTheDoubleValue, Integer defaultValue){
		try{
			defaultValue = Integer.parseInt(stringFromWhichYouWantToGetTheDoubleValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultValue;
	}
}
