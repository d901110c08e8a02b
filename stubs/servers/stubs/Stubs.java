// Starts the stand-in servers of stubs/ once per JVM: the app server on the APPSPOT_URL port and
// the API server on 127.0.0.1:443, serving the given data folder (stubs/data for the start).
package stubs;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class Stubs {

    public static final int APP_SERVER_PORT = 18080;
    public static AppServer appServer;
    public static ApiServer apiServer;

    /**
     * Starts both servers on the data folder, or points the running ones at it; the app server
     * starts over with the chat messages of the data folder's apis.json.
     */
    public static synchronized void start(File dataFolder) throws Exception {
        if (apiServer == null) {
            apiServer = new ApiServer(dataFolder, new File("target/stubs.p12"), "stubpass");
        }
        apiServer.setDataFolder(dataFolder);
        if (appServer != null) {
            appServer.stop();
        }
        appServer = new AppServer(APP_SERVER_PORT);
        JSONArray chat = ApiServer.readData(dataFolder).optJSONArray("chat");
        for (int i = 0; chat != null && i < chat.length(); i++) {
            JSONObject message = chat.getJSONObject(i);
            appServer.addChatMessage(message.getString("userName"), message.getString("text"),
                    ApiServer.parseTime(message.getString("time")).getTime(), message.optString("supportType"));
        }
    }
}
