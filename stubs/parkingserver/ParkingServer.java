package parkingserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the parking server behind Constant.hostport, which is the maker's and cannot be had
 * here. It answers parking_or_not and picturer_page from data.json beside this file, by the form's
 * userid and token, with code "401" for a user or token it does not know, and serves the pictures
 * in pictures/. It runs in the JVM that starts it, on localhost; it logs each path it is asked for.
 */
public class ParkingServer {
    private static final String DIR = "stubs/parkingserver";
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** Port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        final JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DIR, "data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            byte[] body = path.startsWith("/pictures/") ? Files.readAllBytes(Paths.get(DIR, path))
                    : answer(data, path, form(exchange)).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static JsonObject answer(JsonObject data, String path, Map<String, String> form) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "401");
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (!user.get("token").getAsString().equals(form.get("token"))) {
                continue;
            }
            if (path.equals("/picturer_page")) {
                answer.addProperty("code", "200");
                answer.add("toplist", data.get("toplist"));
                answer.add("bottomlist", data.get("bottomlist"));
            } else if (path.equals("/parking_or_not") && user.get("userid").getAsString().equals(form.get("userid"))) {
                answer.addProperty("code", "200");
                answer.add("result", user.get("result"));
            }
        }
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
