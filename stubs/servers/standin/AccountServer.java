// Stand-in for the app's account server (R.string.base_url), which can't be had here. It keeps real
// accounts in memory and serves UserAPI's calls: register, login, profile and delete.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountServer {
    private final HttpServer server;
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();

    public AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject in = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (body.isJsonObject()) {
                in = body.getAsJsonObject();
            }
        }
        JsonObject out = new JsonObject();
        int status = 200;
        String email = text(in, "email").toLowerCase(Locale.ROOT);
        JsonObject account = accounts.get(email);
        boolean sameState = account != null && text(account, "state").equalsIgnoreCase(text(in, "state"));
        switch (exchange.getRequestURI().getPath()) {
            case "/register":
                if (email.isEmpty() || accounts.putIfAbsent(email, in) != null) {
                    out.addProperty("success", false);
                    out.addProperty("message", "An account for " + text(in, "email") + " already exists.");
                } else {
                    out.addProperty("success", true);
                    out.addProperty("status", "created");
                    out.addProperty("access", "user");
                }
                break;
            case "/login":
                account = accounts.get(text(in, "username").toLowerCase(Locale.ROOT));
                boolean valid = account != null && text(account, "password").equals(text(in, "password"));
                out.addProperty("success", valid);
                out.addProperty(valid ? "token" : "message", valid ? UUID.randomUUID().toString() : "Wrong email or password.");
                break;
            case "/profile":
                if (!sameState) {
                    status = 404;
                    out.addProperty("message", "No account for " + email);
                    break;
                }
                out.addProperty("name", text(account, "firstName") + " " + text(account, "lastName"));
                for (String key : new String[]{"email", "state", "companyName", "companyAddress", "companyCity",
                        "companyState", "companyZip", "companyPhone", "companyFax"}) {
                    out.addProperty(key, text(account, key));
                }
                break;
            case "/delete":
                out.addProperty("success", sameState && accounts.remove(email) != null);
                break;
            default:
                status = 404;
                out.addProperty("message", "Not found");
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
