/*
 * Reads loose boolean input: a string counts as true only for "true" or "1" in any case, and a
 * Boolean counts as true only when it is non-null and true.
 */
package helper;

public class BooleanHelper {
	
	public static boolean isTrue(String s)
	{
		if (s != null && s.equalsIgnoreCase("true")) return true;
		if (s != null && s.equalsIgnoreCase("1")) return true;
		return false;
	}
	
	public static boolean isTrue(Boolean b)
	{
		if (b != null && b.booleanValue() == true) return true;
			
		return false;
	}
	
}
