/*
 * Parses Long values from strings or Integers with fallbacks, and formats a Long as text with a
 * fixed number of decimals. Each parse logs its outcome and returns null or a default instead of
 * throwing for bad or null input.
 */
package helper;

import android.util.Log;

import java.util.Locale;

/**
a helper class to get a Long from string/Int, and to limit a Long to a certain number of digits
 */
public class LongHelper {

	/**
	 * Null or non-numeric text, such as "12a", gives null rather than throwing.
	 */
	public static Long getLongOf(String mLongAsString) {
		Long mLong;
		try {
			mLong =Long.valueOf(mLongAsString);
			Log.v("LongHelper", "got Long " +mLong+" from " +
					"string "+ mLongAsString);
		} catch (Exception e) {
			mLong= null;
			Log.v("LongHelper", "FAILED to get Long from string " +
					"" +mLongAsString);
		}
		return mLong;
	}

	/**
	 * Same parse, but defaultValue is returned on failure.
	 */
	public static Long getLongOf(String mLongAsString, Long defaultValue) {
		Long mLong;
		try {
			mLong =Long.valueOf(mLongAsString);
			Log.v("LongHelper", "got Long " +mLong+" from " +
					"string "+ mLongAsString);
		} catch (Exception e) {
			mLong= defaultValue;
			Log.v("LongHelper", "FAILED to get Long from string " +
					"" +mLongAsString);
		}
		return mLong;
	}
	
	/**
	 * A null Integer throws when unboxed, and the catch turns that into defaultValue.
	 */
	public static Long getLongOf(Integer mLongAsInteger, Long defaultValue) {
		Long mLong;
		try {
			mLong =Long.valueOf(mLongAsInteger.intValue());
			Log.v("LongHelper", "got Long " +mLong+" from " +
					"Integer "+ mLongAsInteger);
		} catch (Exception e) {
			mLong= defaultValue;
			Log.v("LongHelper", "failed to get Long from Integer " +
					"" +mLongAsInteger);
		}
		return mLong;
	}
	
	public static Long getLongWithNumberOfDigits(Long mLong, Integer numberOfDigits) {

		// A null input counts as 0, so the result is never null.
		if (mLong == null) {
			mLong = Long.valueOf(0);
		}
		Integer decimalsToDeviderMultiplicatorConverter = 1;
		for (int i = 0; i < numberOfDigits; i++) {
			decimalsToDeviderMultiplicatorConverter = decimalsToDeviderMultiplicatorConverter *10;

		}

		//limit the number
		double flooredMeasurementAsDouble = Math.floor((double) mLong*decimalsToDeviderMultiplicatorConverter);

		Long flooredMeasurementAsLong = Long.valueOf((long)(flooredMeasurementAsDouble / decimalsToDeviderMultiplicatorConverter));

		return flooredMeasurementAsLong;
	}



	public static String getStringWithNumberOfDigits(Long mLong, Integer numberOfDigits) {

		// A null input counts as 0. Locale.ENGLISH keeps the decimal separator a dot; for example,
		// 5 with 2 digits gives "5.00".
		if (mLong==null){
			mLong = Long.valueOf(0);
		}
		
		String formatString = "##";
		for (int i = 0; i < numberOfDigits; i++) {
			if (i == 0){
				formatString = formatString +".";
			}
			formatString = formatString +"#";
		}
		
		String formattedString = String.format(Locale.ENGLISH, "%."+numberOfDigits+"f", mLong.doubleValue());
		return formattedString;
	}
	
	public static int roundUpToInt(Long l) {
		double d = (double)l+0.99;
		int x = (int)d; 
		return x;
	}

	
}
