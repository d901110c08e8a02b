/*
 * Turns lists of User and Video into a JSON object holding one array, under "listOfUsers" or
 * "listOfVideos", with one object of four string fields per element, and reads such text back into
 * new User and Video instances. Each reader looks up exactly the key names its writer puts, so any
 * renamed key must change in both. Failures are printed and swallowed: writers return whatever
 * object was built so far, and readers return the elements parsed before the error.
 */
package helper;

import android.app.Activity;
import android.util.Log;

import app.support.unge.User;
import app.support.unge.Video;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
a helper class for creating the json out of a list of users
 */
public class JsonService {
	
	/**
	 * A null list throws inside the try, so the result is "{}".
	 */
	public static String getListAsJson (List<User> listOfUsers, Activity activity){
		
		JSONObject object = new JSONObject();
		try {
			JSONArray listOfUsersJsonArray = new JSONArray();
				for (User user : listOfUsers) {
					JSONObject userJsonobject = new JSONObject();
					String userName = user.getName();
					String fromShared = user.getNumberOfSharedVideosFromHim();
					String toShared = user.getNumberOfSharedVideosToHim();
					String registeredId = user.getRegisteredId();
					// With org.json, putting a null value removes the key, so a user with a null
					// field is written without it, and getListFromJson later fails on that entry.
					userJsonobject.put("userName", userName);
					userJsonobject.put("fromShared", fromShared);
					userJsonobject.put("toShared", toShared);
					userJsonobject.put("registeredId", registeredId);
					listOfUsersJsonArray.put(userJsonobject);
				}
				object.put("listOfUsers", listOfUsersJsonArray);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object.toString();
	}
	
	/**
	 * getString throws for a missing key and turns non-string values into text; the first bad
	 * entry ends the loop, so the list holds only the users parsed before it. Malformed input
	 * yields an empty list.
	 */
	public static List<User> getListFromJson (String listOfUsersAsJson, Activity activity){ 
		Log.v("JsonService", "got Json:" + listOfUsersAsJson);
		List <User> listOfUsers = new ArrayList<User>();
		try {
			JSONObject oneObject = new JSONObject(listOfUsersAsJson);
			// Pulling items from the array
			JSONArray listOfUsersJsonArray = oneObject.getJSONArray("listOfUsers");
				for (int i = 0; i < listOfUsersJsonArray.length(); i++) {
					JSONObject userJsonobject = listOfUsersJsonArray.getJSONObject(i);	
					String userName = userJsonobject.getString("userName");
					String fromShared = userJsonobject.getString("fromShared");
					String toShared = userJsonobject.getString("toShared");
					String registeredId = userJsonobject.getString("registeredId");
				    User user = new User(userName, fromShared, toShared, registeredId);
				    listOfUsers.add(user);
				}		
		} catch (Exception e) {
			e.printStackTrace();	
		}
		return listOfUsers;	
	}
	
	/**
	 * Same layout as getListAsJson under the key "listOfVideos"; the keys videoName, channelName,
	 * numberOfViews and date must match those read in getVideoListFromJson.
	 */
	public static String getVideoListAsJson (List<Video> listOfUsers, Activity activity){
		
		JSONObject object = new JSONObject();
		try {
			JSONArray listOfUsersJsonArray = new JSONArray();
				for (Video video : listOfUsers) {
					JSONObject userJsonobject = new JSONObject();
					String videoName = video.getName();
					String channelName = video.getChannelName();
					String numberOfViews = video.getNumberOfViews();
					String date = video.getDate();
					userJsonobject.put("videoName", videoName);
					userJsonobject.put("channelName", channelName);
					userJsonobject.put("numberOfViews", numberOfViews);
					userJsonobject.put("date", date);
					listOfUsersJsonArray.put(userJsonobject);
				}
				object.put("listOfVideos", listOfUsersJsonArray);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object.toString();
	}
	
	public static List<Video> getVideoListFromJson (String listOfUsersAsJson, Activity activity){ 
		Log.v("JsonService", "got Json:" + listOfUsersAsJson);
		List <Video> listOfVideos = new ArrayList<Video>();
		// Null input is skipped before parsing and gives the empty list; other failures behave as
		// in getListFromJson and keep the videos parsed before the bad entry.
		if (listOfUsersAsJson!=null){
			try {
				JSONObject oneObject = new JSONObject(listOfUsersAsJson);
				// Pulling items from the array
				JSONArray listOfUsersJsonArray = oneObject.getJSONArray("listOfVideos");
					for (int i = 0; i < listOfUsersJsonArray.length(); i++) {
						JSONObject userJsonobject = listOfUsersJsonArray.getJSONObject(i);
						String videoName = userJsonobject.getString("videoName");
						String channelName = userJsonobject.getString("channelName");
						String numberOfViews = userJsonobject.getString("numberOfViews");
						String date = userJsonobject.getString("date");
					    Video video = new Video(videoName, channelName, numberOfViews, date);
					    listOfVideos.add(video);
					}		
			} catch (Exception e) {
				e.printStackTrace();	
			}
		}  else {
			Log.v("JsonService", "skipped trying to get video list from json because it is "+listOfUsersAsJson);
		}
		
		return listOfVideos;	
	}

}
