// Stand-in for the YouTube Data API v3 (www.googleapis.com), Twitter REST 1.1 (api.twitter.com),
// Instagram API v1 (api.instagram.com) and the images their answers link to, which cannot be
// reached here. HTTPS on 127.0.0.1:443 with the build's own key store; the JVM settings
// -Djdk.net.hosts.file and -Djavax.net.ssl.trustStore (pom.xml) lead the app's unchanged
// addresses here. Every answer is computed from the data folder: apis.json (channels, videos,
// tweets, posts) and images/, read again on each request.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiServer {

    private final HttpsServer server;
    private volatile File dataFolder;

    public ApiServer(File dataFolder, File keyStore, String password) throws Exception {
        this.dataFolder = dataFolder;
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore)) {
            store.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    public void setDataFolder(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        try {
            Map<String, String> query = AppServer.query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/images/")) {
                File image = new File(dataFolder, "images/" + new File(path).getName());
                if (!image.isFile()) {
                    AppServer.send(exchange, 404, new byte[0], "text/plain");
                    return;
                }
                // Every image is sent as image/png whatever the file holds, whereas a real image
                // host names the actual type.
                AppServer.send(exchange, 200, Files.readAllBytes(image.toPath()), "image/png");
                return;
            }
            JSONObject data = readData(dataFolder);
            String imageRoot = "https://" + host + "/images/";
            Object answer;
            if (path.equals("/youtube/v3/search") && has(query, "key")) {
                // A missing maxResults makes parseInt throw and gives a 500, where the YouTube
                // Data API falls back to 5 results; part, order and paging parameters are ignored
                // here.
                answer = youtubeSearch(data, query.get("channelId"), Integer.parseInt(query.get("maxResults")), imageRoot);
            } else if (path.equals("/youtube/v3/channels") && has(query, "key")) {
                // Only an id equal to a whole channel id matches, while the real channels call
                // also takes a comma-separated list of ids.
                answer = youtubeChannels(data, query.get("id"), imageRoot);
            } else if (path.equals("/1.1/statuses/user_timeline.json")) {
                answer = twitterTimeline(data, query.get("screen_name"), imageRoot);
            } else if (path.matches("/v1/users/[^/]+/media/recent/?") && has(query, "client_id")) {
                answer = instagramRecent(data, path.split("/")[3], imageRoot);
            } else {
                AppServer.send(exchange, 400, "{\"error\":\"bad request\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            AppServer.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Exception e) {
            e.printStackTrace();
            AppServer.send(exchange, 500, new byte[0], "text/plain");
        }
    }

    static JSONObject readData(File dataFolder) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(dataFolder, "apis.json").toPath()), StandardCharsets.UTF_8));
    }

    /** A time of the data, written as 2026-12-10T09:30:00Z. */
    static Date parseTime(String time) throws Exception {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso.parse(time);
    }

    private static boolean has(Map<String, String> query, String name) {
        return query.get(name) != null && !query.get(name).isEmpty();
    }

    /** The entries of one array of the data whose field equals the value, newest first by the time field. */
    private static List<JSONObject> select(JSONObject data, String array, String field, String value, final String timeField) throws Exception {
        List<JSONObject> selected = new ArrayList<>();
        JSONArray all = data.optJSONArray(array);
        for (int i = 0; all != null && i < all.length(); i++) {
            if (value != null && value.equals(all.getJSONObject(i).optString(field))) {
                selected.add(all.getJSONObject(i));
            }
        }
        Collections.sort(selected, (a, b) -> b.optString(timeField).compareTo(a.optString(timeField)));
        return selected;
    }

    private static JSONObject youtubeSearch(JSONObject data, String channelId, int maxResults, String imageRoot) throws Exception {
        List<JSONObject> videos = select(data, "videos", "channelId", channelId, "publishedAt");
        JSONArray items = new JSONArray();
        for (JSONObject video : videos.subList(0, Math.min(maxResults, videos.size()))) {
            JSONObject snippet = new JSONObject()
                    .put("publishedAt", video.getString("publishedAt"))
                    .put("channelId", channelId)
                    .put("title", video.getString("title"))
                    .put("description", video.optString("description"))
                    .put("thumbnails", new JSONObject().put("medium", new JSONObject().put("url", imageRoot + video.getString("thumbnail"))))
                    .put("channelTitle", channelTitle(data, channelId));
            items.put(new JSONObject().put("kind", "youtube#searchResult")
                    .put("id", new JSONObject().put("kind", "youtube#video").put("videoId", video.getString("videoId")))
                    .put("snippet", snippet));
        }
        return new JSONObject().put("kind", "youtube#searchListResponse")
                .put("pageInfo", new JSONObject().put("totalResults", videos.size()).put("resultsPerPage", maxResults))
                .put("items", items);
    }

    private static String channelTitle(JSONObject data, String channelId) throws Exception {
        List<JSONObject> channels = select(data, "channels", "id", channelId, "id");
        return channels.isEmpty() ? "" : channels.get(0).getString("title");
    }

    private static JSONObject youtubeChannels(JSONObject data, String channelId, String imageRoot) throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject channel : select(data, "channels", "id", channelId, "id")) {
            items.put(new JSONObject().put("kind", "youtube#channel").put("id", channelId)
                    .put("snippet", new JSONObject().put("title", channel.getString("title"))
                            .put("thumbnails", new JSONObject().put("medium", new JSONObject().put("url", imageRoot + channel.getString("icon")))))
                    .put("brandingSettings", new JSONObject()
                            .put("channel", new JSONObject().put("title", channel.getString("title")).put("description", channel.optString("description")))
                            .put("image", new JSONObject().put("bannerMobileImageUrl", imageRoot + channel.getString("banner")))));
        }
        return new JSONObject().put("kind", "youtube#channelListResponse").put("items", items);
    }

    private static JSONArray twitterTimeline(JSONObject data, String screenName, String imageRoot) throws Exception {
        SimpleDateFormat twitter = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        twitter.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONArray statuses = new JSONArray();
        for (JSONObject tweet : select(data, "tweets", "screenName", screenName, "createdAt")) {
            JSONArray media = new JSONArray();
            JSONArray images = tweet.optJSONArray("images");
            for (int i = 0; images != null && i < images.length(); i++) {
                String url = imageRoot + images.getString(i);
                media.put(new JSONObject().put("id", tweet.getLong("id") * 10 + i).put("indices", new JSONArray("[0,0]"))
                        .put("media_url", url).put("media_url_https", url).put("url", url).put("display_url", url)
                        .put("expanded_url", url).put("type", "photo").put("sizes", new JSONObject()));
            }
            statuses.put(new JSONObject()
                    .put("created_at", twitter.format(parseTime(tweet.getString("createdAt"))))
                    .put("id", tweet.getLong("id")).put("id_str", "" + tweet.getLong("id"))
                    .put("text", tweet.getString("text"))
                    .put("entities", new JSONObject().put("media", media).put("urls", new JSONArray())
                            .put("hashtags", new JSONArray()).put("user_mentions", new JSONArray()))
                    .put("user", new JSONObject().put("id", Math.abs(screenName.hashCode())).put("screen_name", screenName).put("name", screenName)));
        }
        return statuses;
    }

    private static JSONObject instagramRecent(JSONObject data, String userId, String imageRoot) throws Exception {
        JSONArray posts = new JSONArray();
        for (JSONObject post : select(data, "posts", "userId", userId, "createdTime")) {
            posts.put(new JSONObject().put("created_time", post.getString("createdTime")).put("link", post.getString("link"))
                    .put("type", "image")
                    .put("images", new JSONObject().put("standard_resolution", new JSONObject().put("url", imageRoot + post.getString("image"))))
                    .put("caption", new JSONObject().put("text", post.optString("caption"))));
        }
        return new JSONObject().put("meta", new JSONObject().put("code", 200)).put("data", posts);
    }
}
