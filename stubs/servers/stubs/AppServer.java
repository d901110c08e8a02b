// Stand-in for the app's own server (the APPSPOT_URL setting), which cannot be reached here.
// Plain HTTP on 127.0.0.1; holds its users, chat messages and votes in memory and computes every
// answer from them, with the parameters and answers that the app's ChatService,
// RegisterUserOnAppengineService, GetFeedListHelper.getFeedListChat and SurveyService use.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppServer {

    private static final long ONE_HOUR = 60 * 60 * 1000L;

    /** registeredId -> user name ("" for a device without a name). */
    public final Map<String, String> userNames = new HashMap<>();
    /** registeredId -> time of its last chat fetch. */
    private final Map<String, Long> lastFetch = new HashMap<>();
    public final List<JSONObject> chatMessages = new ArrayList<>();
    /** surveyName -> (answer -> votes). */
    public final Map<String, Map<String, Integer>> votes = new HashMap<>();
    public final List<String> requests = new ArrayList<>();
    private final HttpServer server;

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a message as if a user had sent it. */
    public synchronized void addChatMessage(String userName, String text, long timestamp, String supportType) {
        JSONObject message = new JSONObject();
        try {
            message.put("messageText", text).put("timestamp", timestamp).put("userName", userName)
                    .put("imageUrl", "").put("supportType", supportType).put("listOfImages", new JSONArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        chatMessages.add(message);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        requests.add(path + " " + query);
        String id = query.getOrDefault("registeredId", "");
        String name = query.getOrDefault("userName", "");
        JSONObject answer = new JSONObject();
        int status = 200;
        try {
            switch (path) {
                case "/registerUser":
                    boolean taken = false;
                    for (Map.Entry<String, String> user : userNames.entrySet()) {
                        taken |= !name.isEmpty() && user.getValue().equals(name) && !user.getKey().equals(id);
                    }
                    if (name.isEmpty()) {
                        userNames.putIfAbsent(id, "");
                    } else if (!taken) {
                        userNames.put(id, name);
                    }
                    answer.put("userName", name.isEmpty() ? userNames.get(id) : name).put("success", taken ? "false" : "true");
                    break;
                case "/getChatMessages":
                    long now = System.currentTimeMillis();
                    lastFetch.put(id, now);
                    int online = 0;
                    for (long time : lastFetch.values()) {
                        online += now - time < ONE_HOUR ? 1 : 0;
                    }
                    answer.put("chatJson", URLEncoder.encode(new JSONArray(chatMessages).toString(), "UTF-8"))
                            .put("numberOfUsers", "" + online);
                    break;
                case "/sendChatMessage":
                    // The sender's name is the one registered for the device.
                    addChatMessage(userNames.getOrDefault(id, ""), query.get("messageText"), Long.parseLong(query.get("timestamp")), query.get("supportType"));
                    answer.put("success", "true");
                    break;
                case "/vote":
                    Map<String, Integer> survey = votes.computeIfAbsent(query.get("surveyName"), k -> new HashMap<>());
                    survey.merge(query.get("votedAnswer"), 1, Integer::sum);
                    answer.put("success", "true").put("votes", survey.get(query.get("votedAnswer")));
                    break;
                default:
                    status = 404;
                    answer.put("error", "unknown path " + path);
            }
        } catch (Exception e) {
            status = 400;
            answer = new JSONObject();
        }
        send(exchange, status, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
