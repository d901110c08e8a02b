/*
 * Parses loosely formatted numbers, returning 0 on failure, and cuts doubles down to a fixed
 * number of decimal places.
 */
package helper;

public class DoubleHelper {

	/**
	 * wenn double value nicht geparst werden kann, dann wird 0.00 zurück gegeben
	 */
	public static double getDoubleOf(String stringFromWhichYouWantToGetTheDoubleValue)
	{
		double doubleValue = 0;
		try {
			// Turns commas into dots and then drops everything except digits, dots and minus. For
			// example, "12,50 €" becomes "12.50", which gives 12.5.
			doubleValue = Double.valueOf(stringFromWhichYouWantToGetTheDoubleValue.replace(",", ".").replaceAll("[^0-9.-]", ""));
				
		} catch (Exception e) {
			System.out.println("getting double value of " + stringFromWhichYouWantToGetTheDoubleValue  + " failed ");
		}
		
		return doubleValue;
	}

	public static double getDoubleWithNumberOfDigits(Double mDouble, Integer numberOfDigits)
	{
		if (mDouble == null) mDouble = 0d;
		
		Integer factor = 1;
		for (int i = 0; i < numberOfDigits; i++)
		{
			factor = 10 * factor.intValue();
		}
		// Truncates by flooring rather than rounding. For 3.14159 with 2 digits, the factor is 100
		// and floor(314.159) is 314, which gives 3.14. A null value is treated as 0.
		return (Math.floor(mDouble * factor.intValue()) / factor.intValue());
	}
	
}
