package helper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
A helper class to get a map or values either referenced to an absolute number of to the total of all values
 */
public class MapHelper {

	/**
	 * Create map that gives percentage values of total of all values
	 */
	public static LinkedHashMap<String, Float> getMapWithPercentageValuesFloat (LinkedHashMap<String, Float> absoluteValueMap){
		// Each value becomes its share of the total in percent, in the input's key order.
		LinkedHashMap<String, Float> percentageValueMap = new LinkedHashMap<String, Float>();
		float numberOfTotalVotes = Float.valueOf(0);

		for(Map.Entry<String, Float> entry : absoluteValueMap.entrySet()) {
			//get number of total votes first
			numberOfTotalVotes = numberOfTotalVotes + entry.getValue();
		}

		for(Map.Entry<String, Float> entry : absoluteValueMap.entrySet()) {
			//compute percentage; with no votes at all every share is 0
			float percent = numberOfTotalVotes == 0 ? 0f : 100f/numberOfTotalVotes*entry.getValue();
			//put percentage in map
			percentageValueMap.put(entry.getKey(), percent);	
		}
		return percentageValueMap;
	}

	/**
	 * Create map that gives percentage values of total of all values
	 */
	public static LinkedHashMap<String, String> getMapWithPercentageValuesString (LinkedHashMap<String, String> absoluteValueMap, boolean setNpNullValuesToOne){
		LinkedHashMap<String, String> percentageValueMap = new LinkedHashMap<String, String>();
		float numberOfTotalVotes = Float.valueOf(0);

		for(Map.Entry<String, String> entry : absoluteValueMap.entrySet()) {
			//get number of total votes first
			float floatValueOfCurrentEntryValue = FloatHelper.getFloatFromString(entry.getValue());
			// Adding 1 to every value keeps a zero entry above 0%; e.g. values 0 and 2 become 1
			// and 3, giving 25% and 75%.
			if (setNpNullValuesToOne){
				floatValueOfCurrentEntryValue = floatValueOfCurrentEntryValue+1;
			}
			numberOfTotalVotes = numberOfTotalVotes + floatValueOfCurrentEntryValue;
		}

		for(Map.Entry<String, String> entry : absoluteValueMap.entrySet()) {

			float floatValueOfCurrentEntryValue = FloatHelper.getFloatFromString(entry.getValue());
			if (setNpNullValuesToOne){
				floatValueOfCurrentEntryValue = floatValueOfCurrentEntryValue+1;
			}
			//compute percentage; with no votes at all every share is 0
			float percent = numberOfTotalVotes == 0 ? 0f : 100f/numberOfTotalVotes*floatValueOfCurrentEntryValue;
			//put percentage in map
			percentageValueMap.put(entry.getKey(), ""+percent);	
		}
		return percentageValueMap;
	}
	/**
	 * Create map that gives percentage values of total of all values. Every value is increased by one before computing, so zero values still get a share
	 */
	public static LinkedHashMap<String, String> getMapWithPercentageValuesStringNoNull (LinkedHashMap<String, String> absoluteValueMap){
		LinkedHashMap<String, String> percentageValueMap = new LinkedHashMap<String, String>();
		float numberOfTotalVotes = Float.valueOf(0);

		// The +1 on every value also keeps the total above zero whenever the map is not empty, so
		// no division by zero occurs then.
		for(Map.Entry<String, String> entry : absoluteValueMap.entrySet()) {
			//get number of total votes first
			Float valueAsFloat = FloatHelper.getFloatFromString(entry.getValue());
			
			valueAsFloat = valueAsFloat+1;
			
			numberOfTotalVotes = numberOfTotalVotes + valueAsFloat;
		}

		for(Map.Entry<String, String> entry : absoluteValueMap.entrySet()) {

			Float valueAsFloat = FloatHelper.getFloatFromString(entry.getValue());
			
			valueAsFloat = valueAsFloat+1;
			
			//compute percentage
			float percent = 100f/numberOfTotalVotes*valueAsFloat;
			//put percentage in map
			percentageValueMap.put(entry.getKey(), ""+percent);	

		}
		return percentageValueMap;
	}


}
