package helper;

public class FloatHelper {

	/**
	 * returns the float value from input string or 0.0 if it fails
	 */
	public static Float getFloatFromString(String input)
	{
		Float fValue;
		
		try {
			fValue = Float.valueOf(input);
			
		} catch (Exception e) {
			fValue = 0.0f;
		}
		return fValue;
	}
	
	
	/**
	 * Adds 0.99 then truncates, so 2.0 gives 2 and 2.5 gives 3, but 2.005 gives 2 and negative
	 * values round toward zero.
	 */
	public static int roundUpToInt(Float input)
	{
		return Float.valueOf(input + 0.99f).intValue();
	}
	
}
