/*
 * Converts lists of chat messages to and from JSON text with Gson. Every conversion uses a
 * TypeToken for List<ChatMessage>, so the elements come back as ChatMessage objects rather than
 * generic maps. The append method uses both directions: it parses the text, adds one message at
 * the end and serializes the list again.
 */
package app.support.unge.chat;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChatJsonService {

    public static String getJsonForChatMessages (List<ChatMessage> listOfChatMessage){
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, which a plain
        // List.class would lose at runtime.
        Type type = new TypeToken<List<ChatMessage>>(){}.getType();
        String json = gson.toJson(listOfChatMessage, type);
        return json;
    }

    public static List<ChatMessage> getChatMessagesFromJson (String json, ArrayList<ChatMessage> defaultChatMessagesOnNull){
        Gson gson = new Gson();
        Type type = new TypeToken<List<ChatMessage>>(){}.getType();
        List<ChatMessage> listOfChatMessages = gson.fromJson(json, type);
        // Gson returns null for a null input string, and in that case the caller's fallback list
        // is handed back unchanged.
        if (listOfChatMessages != null){
            return listOfChatMessages;
        }else {
            return defaultChatMessagesOnNull;
        }
    }

    public static String getJsonWithAddedChatMessage (String json, ChatMessage newChatMessage){
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<ChatMessage>>() {
            }.getType();

            Log.v("Gson", "json for converting:" + json);
            List<ChatMessage> listOfChatMessage = gson.fromJson(json, type);
            listOfChatMessage.add(newChatMessage);
            return getJsonForChatMessages(listOfChatMessage);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
