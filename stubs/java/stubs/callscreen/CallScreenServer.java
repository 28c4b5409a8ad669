package stubs.callscreen;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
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
 * Stand-in (stubs/) for the colour call screen's server: serves GET v1/categories and v1/bg
 * (_l page size, _p zero-based page, _s "field,asc|desc" with field popularity or id, category
 * filter) from stubs/callscreen/backgrounds.txt, and each background's placeholder image under
 * files/&lt;id&gt;.png. Requests without a projectId header get 401.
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
        for (String line : Files.readAllLines(new File(dir, "backgrounds.txt").toPath())) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split(";");
            Background background = new Background();
            background.id = backgrounds.size() + 1;
            background.category = fields[0];
            background.popularity = Integer.parseInt(fields[1]);
            background.image = fields[2];
            backgrounds.add(background);
        }
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/categories", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, Background> first = new LinkedHashMap<>();
                for (Background background : backgrounds) {
                    if (!first.containsKey(background.category)) {
                        first.put(background.category, background);
                    }
                }
                List<String> items = new ArrayList<>();
                for (Background background : first.values()) {
                    items.add("{\"name\":" + quote(background.category) + ",\"image\":" + quote(imageUrl(exchange, background)) + "}");
                }
                answerJson(exchange, page(items, query(exchange)));
            }
        });
        server.createContext("/v1/bg", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange);
                List<Background> found = new ArrayList<>();
                for (Background background : backgrounds) {
                    if (!query.containsKey("category") || background.category.equals(query.get("category"))) {
                        found.add(background);
                    }
                }
                String[] sort = query.containsKey("_s") ? query.get("_s").split(",") : new String[]{"id"};
                Comparator<Background> order = sort[0].equals("popularity")
                        ? Comparator.comparingInt((Background b) -> b.popularity) : Comparator.comparingInt((Background b) -> b.id);
                found.sort(sort.length > 1 && sort[1].equals("desc") ? order.reversed() : order);
                List<String> items = new ArrayList<>();
                for (Background background : found) {
                    String url = quote(imageUrl(exchange, background));
                    items.add("{\"id\":" + background.id + ",\"category\":" + quote(background.category)
                            + ",\"popularity\":" + background.popularity + ",\"thumbnail\":" + url + ",\"image\":" + url + "}");
                }
                answerJson(exchange, page(items, query));
            }
        });
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/files/".length());
                for (Background background : backgrounds) {
                    if (name.equals(background.id + ".png")) {
                        answer(exchange, 200, "image/png",
                                Files.readAllBytes(new File(dir, "images/" + background.image + ".png").toPath()));
                        return;
                    }
                }
                answer(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static String imageUrl(HttpExchange exchange, Background background) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + background.id + ".png";
    }

    private static List<String> page(List<String> items, Map<String, String> query) {
        int limit = Integer.parseInt(query.getOrDefault("_l", "10"));
        int from = Math.min(items.size(), Integer.parseInt(query.getOrDefault("_p", "0")) * limit);
        return items.subList(from, Math.min(items.size(), from + limit));
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answerJson(HttpExchange exchange, List<String> items) throws IOException {
        String projectId = exchange.getRequestHeaders().getFirst("projectId");
        if (projectId == null || projectId.isEmpty()) {
            answer(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        answer(exchange, 200, "application/json", ("[" + String.join(",", items) + "]").getBytes(StandardCharsets.UTF_8));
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
