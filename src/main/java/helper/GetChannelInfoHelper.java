/*
 * Looks up ChannelInfo for a youtuber by displayed name and caches it in a static map shared by
 * all callers. A lookup checks the cache first, then local storage via the first YouTube account
 * of the youtuber's config, and then, if asked, the fetch-and-store service. Any non-null result
 * is put into the cache, and a placeholder can be returned instead of null.
 */
package helper;

import android.app.Activity;
import android.util.Log;

import app.support.unge.Youtube.ChannelInfo;
import app.support.unge.Youtube.YoutubeAccount;
import app.support.unge.Youtube.YoutubeService;
import app.support.unge.YoutuberData.MainConfigClass;
import app.support.unge.YoutuberData.YoutuberAccountDataService;

import java.util.LinkedHashMap;
import java.util.List;

public class GetChannelInfoHelper {

	/**
	 * Static and lazily created. Insertion order is kept, and a null value may be stored by
	 * getAndStoreChannelInfoForYoutuber.
	 */
	public static LinkedHashMap<String, ChannelInfo> youtuberNameToChannelInfoMap;
	
	private static void initYoutuberNameToChannelInfoMap()
	{
		if (youtuberNameToChannelInfoMap == null)
			youtuberNameToChannelInfoMap = new LinkedHashMap<String, ChannelInfo>();
	}
	
	public static ChannelInfo getChannelInfoForYoutuber(String youtuberName, Activity activity, boolean createDummyInstanceAndNotReturnNullIfNotExists, boolean onlyTryToGetAndStoreChannelInfoIfNecessary, boolean doNotUseFromStorageIfItContainsNoImages, boolean highQuality){
		
		initYoutuberNameToChannelInfoMap();
		
		ChannelInfo channelInfo = youtuberNameToChannelInfoMap.get(youtuberName);
		
		if (channelInfo == null)
		{
			MainConfigClass mcc = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberName, activity);
		
			try {
				// A missing config or empty account list throws inside this try, so the storage
				// step then just yields null.
				channelInfo = YoutubeService.getChannelInfoForChannelIdFromStorage(mcc.getListOfYoutubeAccounts().get(0), activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			// This check applies only to the entry just read from storage. A cached entry is
			// returned even if its banner or icon is empty.
			if (doNotUseFromStorageIfItContainsNoImages
					&& channelInfo != null)	
			{
				if (channelInfo.getChannelBanner() == null || channelInfo.getChannelBanner().equals("")
						|| channelInfo.getChannelIcon() == null || channelInfo.getChannelIcon().equals(""))
					{
						Log.v("GetChannelInfoHelper", "return null because channelbanner or channel logo is empty");
						channelInfo = null;
					}
				
			}
		}
		
		Log.v("channelInfo", "channelInfo " + channelInfo);
		
		// The fetch-and-store call runs only when the flag is set and neither the cache nor
		// storage gave a usable entry.
		if (onlyTryToGetAndStoreChannelInfoIfNecessary && channelInfo == null)
		{
			channelInfo = getAndStoreChannelInfoForYoutuber(youtuberName, activity, highQuality);

			Log.v("channelInfo", "channelInfo2 " + channelInfo);
		}

		if (channelInfo != null)
		{
			youtuberNameToChannelInfoMap.put(youtuberName, channelInfo);		
		}
		
		// wenn kein ChannelInfo vorhanden => erzeuge Dummy-Instanz (falls gewünscht)
		return (createDummyInstanceAndNotReturnNullIfNotExists && channelInfo == null ) ? new ChannelInfo(youtuberName, youtuberName, "", "", "", null) : channelInfo;
 	}

	public static ChannelInfo getAndStoreChannelInfoForYoutuber(String youtuberName, Activity activity, boolean highQuality) {
		MainConfigClass mcc = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberName, activity);
		
		// This sits outside the try, so a null config throws to the caller, while failures from
		// the service call below are caught and give null.
		List<YoutubeAccount> listOfYoutubeAccounts = mcc.getListOfYoutubeAccounts();
		ChannelInfo channelInfo = null;
		try {
			channelInfo = YoutubeService.getAndStoreChannelInfoForChannelId(listOfYoutubeAccounts.get(0), true, activity, youtuberName, highQuality);
			initYoutuberNameToChannelInfoMap();
			// Stores the result even when it is null. The cache lookup then reads that as a miss.
			youtuberNameToChannelInfoMap.put(youtuberName, channelInfo);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return channelInfo;
	}
}
