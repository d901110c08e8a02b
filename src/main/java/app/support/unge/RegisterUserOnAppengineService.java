/*
 * Registers a username with a backend. It first gets the device registration id from
 * RegisterService and stores it through DataManager. It then sends a GET request with the
 * URL-encoded userName and registeredId to the configured appspot URL plus /registerUser and reads
 * the JSON reply. The request uses a blocking helper whose name says to call it only on a new
 * thread, so callers must not invoke this on the main thread.
 */
package app.support.unge;

import android.app.Activity;
import android.util.Log;

import app.support.unge.GeneralConfig.MainConfigParameters;

import helper.BooleanHelper;
import helper.EncodingHelper;
import helper.HttpGetRequestHelper;

import org.json.JSONObject;

import push.classes.RegisterService;

public class RegisterUserOnAppengineService
{
    public static Boolean registerUsername(String userName, Activity activity)
    {
        String registeredId = RegisterService.getRegisterId(activity);
        Log.v("Register1", "registeredId after registration " + registeredId);
        // The id is saved before the request, so it stays stored even when registration fails.
        DataManager.setRegisteredId(registeredId, activity);
        String url = MainConfigParameters.getSettingForString(MainConfigParameters.APPSPOT_URL_PARAMETER_NAME, activity) + "/registerUser?userName="
                + EncodingHelper.encodeUtf8(userName) + "&registeredId=" + EncodingHelper.encodeUtf8(registeredId);
        Log.v("RegisterUserOnAppengine", "url for registration " + url);
        String response = HttpGetRequestHelper.getResponseFromUrlOnlyUseInNewThread(url);
        JSONObject jsonObject;
        String userName2 = null, success = null;
        try
        {
            jsonObject = new JSONObject(response);
            success = jsonObject.getString("success");
            userName2 = jsonObject.getString("userName");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        Log.v("RegisterUserOnAppengine", "response:" + response +
                " userName:" + userName2 +
                " success:" + success);

        // The result has three states. True means success is true and a userName came back, and
        // the server's name, not the input, is stored. False means success was present but not
        // true, or userName was missing. Null means the response could not be parsed or had no
        // success field.
        Boolean returnValue = null;
        if (BooleanHelper.isTrue(success) && userName2 != null)
        {
            DataManager.setUserName(userName2, activity);
            Log.v("userName", "setUserName:" + userName2);
            DataManager.setIsRegistered(true, activity);
            returnValue = true;
        }
        else if(success != null)
        {
            returnValue = false;
        }
        return returnValue;
    }

}
