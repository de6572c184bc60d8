package com.quatetra.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's back-end, which can't be had here. It serves the calls that
 * SwipeTaskAppService declares, on loopback, from the users and forms in stub-data.json, and keeps
 * who is signed in and what was submitted. Alone: mvn -q test-compile exec:java -Dexec.args=PORT
 */
public class StubServer {
    private final HttpServer server;
    private final JsonObject data;
    private final Set<Integer> signedIn = ConcurrentHashMap.newKeySet();
    /** The accepted submissions, in the order they came. */
    public final List<JsonObject> submissions = new CopyOnWriteArrayList<>();

    public StubServer(int port) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stub-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in back-end on " + stub.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        try {
            if (call.equals("POST /login")) {
                login(exchange);
                return;
            }
            JsonObject body = call.equals("POST /submit_form") ? new JsonParser().parse(new InputStreamReader(
                    exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject() : null;
            String userId = exchange.getRequestHeaders().getFirst("user_id");
            if (userId == null && body != null && body.has("user_id")) {
                userId = body.get("user_id").getAsString();
            }
            if (userId == null || !userId.matches("\\d+") || !signedIn.contains(Integer.parseInt(userId))) {
                send(exchange, 401, message("Session expired, please sign in again"));
            } else if (call.equals("GET /forms")) {
                JsonArray forms = new JsonArray();
                for (JsonElement form : data.getAsJsonArray("forms")) {
                    JsonObject item = new JsonObject();
                    item.add("form_id", form.getAsJsonObject().get("form_id"));
                    item.add("form_name", form.getAsJsonObject().get("form_name"));
                    forms.add(item);
                }
                JsonObject answer = new JsonObject();
                answer.add("forms_details", forms);
                send(exchange, 200, answer);
            } else if (call.equals("GET /form_detail")) {
                JsonObject form = find(data.getAsJsonArray("forms"), "form_id", exchange.getRequestHeaders().getFirst("form_id"));
                if (form == null) {
                    send(exchange, 404, message("Unknown form " + exchange.getRequestHeaders().getFirst("form_id")));
                } else {
                    JsonObject answer = new JsonObject();
                    answer.add("school_list", form.get("school_list"));
                    answer.add("inspection_units", form.get("inspection_units"));
                    send(exchange, 200, answer);
                }
            } else if (call.equals("POST /submit_form")) {
                String error = check(body);
                if (error != null) {
                    send(exchange, 400, message(error));
                } else {
                    submissions.add(body);
                    System.out.println(new Gson().toJson(body));
                    send(exchange, 200, message("Form submitted"));
                }
            } else if (call.equals("GET /logout")) {
                signedIn.remove(Integer.parseInt(userId));
                send(exchange, 200, message("Logged out"));
            } else {
                send(exchange, 404, message("No such call: " + call));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, message("Bad request: " + e.getMessage()));
        }
    }

    private void login(HttpExchange exchange) throws IOException {
        String email = exchange.getRequestHeaders().getFirst("email");
        String password = exchange.getRequestHeaders().getFirst("password");
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(String.valueOf(email))
                    && user.get("password").getAsString().equals(password)) {
                JsonObject answer = user.deepCopy();
                answer.remove("password");
                signedIn.add(user.get("user_id").getAsInt());
                send(exchange, 200, answer);
                return;
            }
        }
        send(exchange, 400, message("Invalid email or password"));
    }

    /** Returns what is wrong with a submission, or null when its form owns every id and each rating is 0 to 10. */
    private String check(JsonObject body) {
        JsonObject form = find(data.getAsJsonArray("forms"), "form_id", body.get("form_id").getAsString());
        if (form == null) {
            return "Unknown form " + body.get("form_id");
        }
        if (find(form.getAsJsonArray("school_list"), "school_id", body.get("school_id").getAsString()) == null) {
            return "School " + body.get("school_id") + " is not in form " + body.get("form_id");
        }
        for (JsonElement unitElement : body.getAsJsonArray("inspection_units")) {
            JsonObject unit = unitElement.getAsJsonObject();
            JsonObject formUnit = find(form.getAsJsonArray("inspection_units"), "inspection_unit_id",
                    unit.get("inspection_unit_id").getAsString());
            if (formUnit == null) {
                return "Unit " + unit.get("inspection_unit_id") + " is not in form " + body.get("form_id");
            }
            for (JsonElement element : unit.getAsJsonArray("inspection_elements")) {
                String elementId = element.getAsJsonObject().get("inspection_element_id").getAsString();
                int rating = element.getAsJsonObject().get("inspection_element_rating").getAsInt();
                if (find(formUnit.getAsJsonArray("inspection_elements"), "inspection_element_id", elementId) == null) {
                    return "Element " + elementId + " is not in unit " + unit.get("inspection_unit_id");
                }
                if (rating < 0 || rating > 10) {
                    return "Rating " + rating + " of element " + elementId + " is not 0 to 10";
                }
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    private static void send(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
