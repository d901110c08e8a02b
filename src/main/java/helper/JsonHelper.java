package helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
A helper class to convert a list of strings to a json string and a json string to a list of strings
 */
public class JsonHelper {

	/**
	 * Wraps the strings as {"list": [...]} so getListOfStringsFromJson can read it back; returns
	 * null if building fails.
	 */
	public static String getListOfStringsAsJson (List <String> listOfStrings){
		JSONObject object = null;
		String listOfStringsAsJson = null;

		try {
			object = new JSONObject();
			JSONArray list = new JSONArray();
			for (String listEntry : listOfStrings) {
				list.put(listEntry);
			}
			object.put("list", list);
			listOfStringsAsJson = object.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listOfStringsAsJson;
	}

	/**
	 * Expects the {"list": [...]} shape; a missing key, bad JSON or null input returns null rather
	 * than an empty list.
	 */
	public static List <String> getListOfStringsFromJson (String listOfStringsAsJson){
		ArrayList<String> messageListFromJson = null;
		try {
			messageListFromJson = new ArrayList<String>();
			JSONObject oneObject = new JSONObject(listOfStringsAsJson);
			// Pulling items from the array
			JSONArray oneObjsItem = (JSONArray) oneObject.get("list");
			//check if the array is null
			if(oneObjsItem != null){
				for (int i = 0; i < oneObjsItem.length(); i++) {
					// toString keeps non-string array elements as their text form.
					String messageFromJson = oneObjsItem.get(i).toString();
					messageListFromJson.add(messageFromJson);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			messageListFromJson = null;		
		}
		return messageListFromJson;	
	}
	
}
