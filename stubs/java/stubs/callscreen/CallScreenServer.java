package stubs.callscreen;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (stubs/) for the colour call screen's server: GET v1/categories and v1/bg (_l page
 * size, _p zero-based page, _s "popularity|id,asc|desc", category filter) from the data file
 * backgrounds.txt, and each background's placeholder image as files/&lt;id&gt;.png. The API
 * answers 401 to requests without a projectId header.
 * Run: java stubs/java/stubs/callscreen/CallScreenServer.java [port] [data dir]
 */
public class CallScreenServer {

    static class Background {
        int id;
        String category;
        int popularity;
        String image;
    }

    private final List<Background> backgrounds = new ArrayList<>();
    private final File dir;
    private HttpServer server;

    public CallScreenServer(File dir) throws IOException {
        this.dir = dir;
        String category = null;
        for (String line : Files.readAllLines(new File(dir, "backgrounds.txt").toPath())) {
            if (line.startsWith("[")) {
                category = line.substring(1, line.length() - 1);
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                Background background = new Background();
                background.id = backgrounds.size() + 1;
                background.category = category;
                background.popularity = Integer.parseInt(line.split(" ")[0]);
                background.image = line.split(" ")[1];
                backgrounds.add(background);
            }
        }
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/categories", exchange -> {
            Map<String, Background> first = new LinkedHashMap<>();
            for (Background background : backgrounds) {
                first.putIfAbsent(background.category, background);
            }
            List<String> items = new ArrayList<>();
            for (Background background : first.values()) {
                items.add("{\"name\":" + quote(background.category) + ",\"image\":" + imageUrl(exchange, background) + "}");
            }
            answerJson(exchange, items);
        });
        server.createContext("/v1/bg", exchange -> {
            Map<String, String> query = query(exchange);
            List<Background> found = new ArrayList<>();
            for (Background background : backgrounds) {
                if (!query.containsKey("category") || background.category.equals(query.get("category"))) {
                    found.add(background);
                }
            }
            String[] sort = query.getOrDefault("_s", "id").split(",");
            Comparator<Background> order = Comparator.comparingInt(b -> sort[0].equals("popularity") ? b.popularity : b.id);
            found.sort(sort.length > 1 && sort[1].equals("desc") ? order.reversed() : order);
            List<String> items = new ArrayList<>();
            for (Background background : found) {
                String url = imageUrl(exchange, background);
                items.add("{\"id\":" + background.id + ",\"category\":" + quote(background.category)
                        + ",\"popularity\":" + background.popularity + ",\"thumbnail\":" + url + ",\"image\":" + url + "}");
            }
            answerJson(exchange, items);
        });
        server.createContext("/files/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            for (Background background : backgrounds) {
                if (name.equals(background.id + ".png")) {
                    answer(exchange, 200, "image/png",
                            Files.readAllBytes(new File(dir, "images/" + background.image + ".png").toPath()));
                    return;
                }
            }
            answer(exchange, 404, "text/plain", new byte[0]);
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static String imageUrl(HttpExchange exchange, Background background) {
        return quote("http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + background.id + ".png");
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return query;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Answers one page (_l, _p) of the items as a JSON array. */
    private static void answerJson(HttpExchange exchange, List<String> items) throws IOException {
        String projectId = exchange.getRequestHeaders().getFirst("projectId");
        if (projectId == null || projectId.isEmpty()) {
            answer(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> query = query(exchange);
        int limit = Integer.parseInt(query.getOrDefault("_l", "10"));
        int from = Math.min(items.size(), Integer.parseInt(query.getOrDefault("_p", "0")) * limit);
        String json = "[" + String.join(",", items.subList(from, Math.min(items.size(), from + limit))) + "]";
        answer(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new CallScreenServer(new File(args.length > 1 ? args[1] : "stubs/callscreen")).start(port);
        System.out.println("Call-screen stand-in on http://127.0.0.1:" + port + "/");
    }
}
