/*
 * Builds GET request URLs on a root read from MainConfigParameters and fetches them through
 * HttpGetRequestHelper. Both URLs carry the stored user name and registered id, each UTF-8
 * encoded. The send URL also carries the message fields as query parameters. The two fetch methods
 * wait for the HTTP response and log both the URL and the response.
 */
package app.support.unge.chat;

import android.app.Activity;
import android.util.Log;

import app.support.unge.DataManager;
import app.support.unge.GeneralConfig.MainConfigParameters;

import helper.EncodingHelper;
import helper.HttpGetRequestHelper;

import java.util.ArrayList;

public class ChatService {

    public static String getGetChatUrl(Activity context){
        String rootUrl = MainConfigParameters.getSettingForString(MainConfigParameters.APPSPOT_URL_PARAMETER_NAME, context);
        String appspotUrl = rootUrl +
                "/getChatMessages" +
                "?userName=" + EncodingHelper.encodeUtf8(DataManager.getUserName(context)) +
                "&registeredId=" + EncodingHelper.encodeUtf8(DataManager.getRegisteredId(context)) +
                "&version=2";
        return appspotUrl;
    }

    public static String getSendChatUrl(Activity context, ChatMessage chatMessage) {
        String rootUrl = MainConfigParameters.getSettingForString(MainConfigParameters.APPSPOT_URL_PARAMETER_NAME, context);

        // A null message is replaced by one with blank strings and a zero timestamp, so the
        // getters below still return values that can be encoded and the URL still lists every
        // parameter.
        if (chatMessage == null) {
            chatMessage = new ChatMessage("", 0,
                    "", "", "", new ArrayList<String>(), "");
        }

        // Only the text, timestamp, support type and image URL are sent. The message's own user
        // name, image list and user URL never reach the URL, because the sender comes from
        // DataManager.
        String appspotUrl = rootUrl +
                "/sendChatMessage" +
                "?userName=" + EncodingHelper.encodeUtf8(DataManager.getUserName(context)) +
                "&registeredId=" + EncodingHelper.encodeUtf8(DataManager.getRegisteredId(context)) +
                "&messageText=" + EncodingHelper.encodeUtf8(chatMessage.getMessageText()) +
                "&timestamp=" + EncodingHelper.encodeUtf8(chatMessage.getTimestamp() + "") +
                "&supportType=" + EncodingHelper.encodeUtf8(chatMessage.getSupportType()) +
                "&imageUrl=" + EncodingHelper.encodeUtf8(chatMessage.getImageUrl());
        return appspotUrl;
    }

    public static void sendChatMessageOnlyUseInNewThread (ChatMessage chatMessage, Activity context){
        String url = getSendChatUrl(context, chatMessage);
        Log.v("ChatUrl", "chat url: " + url);
        String response = HttpGetRequestHelper.getResponseFromUrlOnlyUseInNewThread(url);
        Log.v("ChatUrl", "response: " + response);
    }

    public static String getGetChatJsonOnlyUseInNewThread(Activity activity) {
        String url = getGetChatUrl(activity);
        Log.v("GetChat", "get chat url: "+ url);
        String chatJson = HttpGetRequestHelper.getResponseFromUrlOnlyUseInNewThread(url);
        Log.v("GetChat", "get chat response: "+ chatJson);
        return chatJson;
    }
}
