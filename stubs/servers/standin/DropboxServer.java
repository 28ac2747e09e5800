// Stand-in for the Dropbox API, which can't be reached here: the calls that the app's AuthTask and
// ListFolderTask make (get_current_account, list_folder, create_shared_link_with_settings), over a
// real folder of this machine, and the shared links, which download its files. A wrong token is
// refused.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DropboxServer {
    private final HttpServer server;
    private final File root;
    private final String token;

    public DropboxServer(int port, File root, String token) throws IOException {
        this.root = root;
        this.token = token;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** A small sample tree: two PDFs at the top and one in a subfolder. */
    public static File sampleFolder(File dir) throws IOException {
        new File(dir, "Guides").mkdirs();
        Files.write(new File(dir, "User Guide.pdf").toPath(), pdf(3));
        Files.write(new File(dir, "Price List.pdf").toPath(), pdf(1));
        Files.write(new File(dir, "Guides/Safety Sheet.pdf").toPath(), pdf(2));
        return dir;
    }

    /** A minimal PDF with the given number of blank pages. */
    public static byte[] pdf(int pages) {
        StringBuilder kids = new StringBuilder();
        StringBuilder objects = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
            objects.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\n");
        }
        return ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [" + kids
                + "] /Count " + pages + " >> endobj\n" + objects + "trailer << /Root 1 0 R >>\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The file or folder at a Dropbox path ("" or "/" is the root), matched without case, or null. */
    private File resolve(String path) {
        File file = root;
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            File[] children = file.listFiles();
            file = null;
            for (File child : children == null ? new File[0] : children) {
                if (child.getName().equalsIgnoreCase(part)) {
                    file = child;
                }
            }
            if (file == null) {
                return null;
            }
        }
        return file;
    }

    private String display(File file) {
        return root.toURI().relativize(file.toURI()).getPath().replaceAll("^(.*?)/?$", "/$1");
    }

    private JsonObject metadata(File file) {
        JsonObject json = new JsonObject();
        String path = display(file);
        json.addProperty(".tag", file.isDirectory() ? "folder" : "file");
        json.addProperty("name", file.getName());
        json.addProperty("id", "id:" + Integer.toHexString(path.toLowerCase(Locale.ROOT).hashCode()));
        json.addProperty("path_lower", path.toLowerCase(Locale.ROOT));
        json.addProperty("path_display", path);
        if (file.isFile()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String modified = format.format(new Date(file.lastModified()));
            json.addProperty("client_modified", modified);
            json.addProperty("server_modified", modified);
            json.addProperty("rev", String.format("%015x", file.lastModified()));
            json.addProperty("size", file.length());
        }
        return json;
    }

    private JsonObject account() {
        JsonObject name = new JsonObject();
        for (String key : new String[]{"given_name", "surname", "familiar_name", "display_name", "abbreviated_name"}) {
            name.addProperty(key, root.getName());
        }
        JsonObject json = new JsonObject();
        // The account fields are built from the folder's name and a hash of the token, not from
        // any real account.
        json.addProperty("account_id", "dbid:" + String.format("%035x", Math.abs((long) token.hashCode())));
        json.add("name", name);
        json.addProperty("email", root.getName() + "@localhost");
        json.addProperty("email_verified", true);
        json.addProperty("disabled", false);
        json.addProperty("locale", "en");
        json.addProperty("referral_link", "http://localhost/");
        json.addProperty("is_paired", false);
        json.add("account_type", JsonParser.parseString("{\".tag\": \"basic\"}"));
        json.add("root_info", JsonParser.parseString("{\".tag\": \"user\", \"root_namespace_id\": \"1\", \"home_namespace_id\": \"1\"}"));
        return json;
    }

    private JsonObject sharedLink(File file, String base) {
        JsonObject json = metadata(file);
        json.addProperty("url", base + "/s" + uri(display(file)).replaceAll("/$", ""));
        JsonObject permissions = new JsonObject();
        for (String key : new String[]{"can_revoke", "can_set_expiry", "can_remove_expiry", "allow_download",
                "can_allow_download", "can_disallow_download", "allow_comments", "team_restricts_comments"}) {
            permissions.addProperty(key, key.equals("allow_download"));
        }
        permissions.add("visibility_policies", new JsonArray());
        json.add("link_permissions", permissions);
        return json;
    }

    private static String uri(String path) {
        try {
            return new URI("http", "h", path, null).getRawPath();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Shared links answer with the file's raw bytes as application/pdf whatever the query,
        // while a real Dropbox link with dl=0 opens a preview page and only dl=1 downloads.
        if (path.startsWith("/s/") || path.equals("/s")) {
            File file = resolve(path.substring(2));
            if (file == null || !file.isFile()) {
                send(exchange, 404, "application/json", "{\"error_summary\": \"shared_link_not_found/\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/pdf", Files.readAllBytes(file.toPath()));
            }
            return;
        }
        if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "application/json", "{\"error_summary\": \"invalid_access_token/\", \"error\": {\".tag\": \"invalid_access_token\"}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        // Takes "/" as the root as well as "", whereas Dropbox's list_folder rejects "/" and asks
        // for an empty string.
        File file = body.isJsonObject() ? resolve(body.getAsJsonObject().get("path").getAsString()) : root;
        JsonObject out;
        if (file == null) {
            send(exchange, 409, "application/json", "{\"error_summary\": \"path/not_found/\", \"error\": {\".tag\": \"path\", \"path\": {\".tag\": \"not_found\"}}}".getBytes(StandardCharsets.UTF_8));
            return;
        } else if (path.equals("/2/users/get_current_account")) {
            out = account();
        } else if (path.equals("/2/files/list_folder")) {
            JsonArray entries = new JsonArray();
            File[] children = file.listFiles();
            Arrays.sort(children);
            for (File child : children) {
                entries.add(metadata(child));
            }
            out = new JsonObject();
            out.add("entries", entries);
            out.addProperty("cursor", Integer.toHexString(display(file).hashCode()));
            // has_more is always false and the whole folder comes back in one answer, sorted in
            // File order; Dropbox may split a listing across list_folder/continue calls and
            // promises no order.
            out.addProperty("has_more", false);
        } else if (path.equals("/2/sharing/create_shared_link_with_settings")) {
            // A new link is made on every call, under the same host as the API; Dropbox answers a
            // second call for the same path with shared_link_already_exists and serves links from
            // its own site.
            out = sharedLink(file, "http://" + exchange.getRequestHeaders().getFirst("Host"));
        } else {
            send(exchange, 404, "text/plain", "Unknown call".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
