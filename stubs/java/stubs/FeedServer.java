package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the two feed servers the app calls, which cannot be reached here: the Giphy API
 * (GifsActivity through the Giphy SDK: v1/gifs/categories and v1/gifs/categories/{category}/{sub},
 * in the JSON the SDK parses) and the news feed (NewsActivity: v1/articles for a key and publisher
 * id; an unknown key is refused with 403). Answers come from giphy.json and news.json in the
 * directory it is given, where "{server}" stands for this server's address, which also serves the
 * placeholder image. Started by the tests, or by hand with a port and that directory (README).
 */
public class FeedServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    public static HttpServer start(int port, File dir) throws IOException {
        String server = "http://127.0.0.1:" + port;
        final JsonArray categories = read(new File(dir, "giphy.json"), server).getAsJsonArray("categories");
        final JsonObject keys = read(new File(dir, "news.json"), server).getAsJsonObject("keys");
        final byte[] image = Files.readAllBytes(new File(dir, "placeholder.png").toPath());

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/v1/gifs/categories", exchange -> {
            // "", v1, gifs, categories, then the category and subcategory of a GIF list
            String[] path = exchange.getRequestURI().getPath().split("/");
            JsonObject answer = new JsonObject();
            if (path.length == 4) {
                JsonArray data = new JsonArray();
                for (JsonElement element : categories) {
                    JsonObject category = element.getAsJsonObject().deepCopy();
                    for (JsonElement sub : category.getAsJsonArray("subcategories")) {
                        sub.getAsJsonObject().remove("gifs");
                    }
                    data.add(category);
                }
                answer.add("data", data);
            } else {
                JsonObject category = find(categories, path[4]);
                JsonObject sub = category == null ? null : find(category.getAsJsonArray("subcategories"), path[5]);
                if (sub == null) {
                    reply(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer.add("data", sub.get("gifs"));
            }
            reply(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        });
        http.createContext("/v1/articles", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
            JsonElement publishers = keys.get(query.get("key"));
            if (publishers == null) {
                reply(exchange, 403, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement articles = publishers.getAsJsonObject().get(query.get("publisher_id"));
            String body = articles == null ? "[]" : articles.toString();
            reply(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
        http.createContext("/placeholder.png", exchange -> reply(exchange, 200, "image/png", image));
        http.start();
        return http;
    }

    private static JsonObject read(File file, String server) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new JsonParser().parse(text.replace("{server}", server)).getAsJsonObject();
    }

    /** The entry of the list whose name_encoded is the given one, or null. */
    private static JsonObject find(JsonArray list, String nameEncoded) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("name_encoded").getAsString().equals(nameEncoded)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
