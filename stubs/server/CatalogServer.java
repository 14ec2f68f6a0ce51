// Stand-in for the app's catalogue server: lists, pages and stores what its data folder holds.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers any host by path, so the app can reach it as its HTTP proxy. The last path segment names
 * the endpoint; any other path is a file of data/files named by that segment.
 *
 * Data folder: categories.json, effects.json (each effect also has a cat_id), user_videos.json,
 * winners.json (JSON arrays), files/ (templates, previews, images). What the app posts is kept in
 * store/ inside it: users.json, songs.json with songs/, created.json (renders counted per effect).
 */
public final class CatalogServer {

    private static final Pattern CREATED = Pattern.compile(".*/videos/([^/]+)/created");
    private static final Pattern FIELD_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private final File dataDir;
    private final File storeDir;
    private final HttpServer http;

    private CatalogServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.storeDir = new File(dataDir, "store");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /** Serves dataDir on 127.0.0.1:port (0 picks a free port). */
    public static CatalogServer start(File dataDir, int port) throws IOException {
        CatalogServer server = new CatalogServer(dataDir, port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Arguments: data folder, port. */
    public static void main(String[] args) throws IOException {
        CatalogServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Catalogue server on 127.0.0.1:" + server.getPort() + " serving " + args[0]);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }

        Matcher created = CREATED.matcher(path);
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject answer;
        if (created.matches()) {
            answer = countCreated(created.group(1));
        } else if (name.equals("list_category")) {
            answer = new JsonObject();
            answer.addProperty("success", 1);
            answer.add("categoryDetail", readArray("categories.json"));
        } else if (name.equals("list_zip")) {
            answer = success();
            answer.add("EffectClass", listEffects(params));
        } else if (name.equals("list_users_video")) {
            answer = success();
            answer.add("video_detail", readArray("user_videos.json"));
        } else if (name.equals("list_image")) {
            answer = success();
            answer.add("info", readArray("winners.json"));
        } else if (name.equals("add_user")) {
            answer = addUser(params.get("user_name"), params.get("user_phone"));
        } else if (name.equals("list_songs")) {
            answer = addSong(params.get("song_name"), files.get("song"));
        } else {
            File file = new File(new File(dataDir, "files"), name);
            if (name.isEmpty() || !file.isFile()) {
                send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String fileType = URLConnection.guessContentTypeFromName(name);
            send(exchange, 200, fileType != null ? fileType : "application/octet-stream", Files.readAllBytes(file.toPath()));
            return;
        }
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * skip and limit page the effects; order_by 2 puts the most rendered first, otherwise the
     * newest (highest id) come first; a vid_order other than 0 keeps that category only.
     */
    private JsonArray listEffects(Map<String, String> params) throws IOException {
        int skip = intParam(params, "skip", 0);
        int limit = intParam(params, "limit", Integer.MAX_VALUE);
        String category = params.containsKey("vid_order") ? params.get("vid_order") : "0";
        final JsonObject counts = readObject(new File(storeDir, "created.json"));
        List<JsonObject> effects = new ArrayList<>();
        for (JsonElement element : readArray("effects.json")) {
            JsonObject effect = element.getAsJsonObject();
            if (category.equals("0") || category.equals(effect.get("cat_id").getAsString())) {
                effects.add(effect);
            }
        }
        Comparator<JsonObject> newest = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong());
            }
        };
        Comparator<JsonObject> popular = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(count(counts, b), count(counts, a));
            }
        };
        effects.sort("2".equals(params.get("order_by")) ? popular.thenComparing(newest) : newest);
        JsonArray page = new JsonArray();
        for (int index = skip; index < effects.size() && page.size() < limit; index++) {
            page.add(effects.get(index));
        }
        return page;
    }

    private static int count(JsonObject counts, JsonObject effect) {
        JsonElement count = counts.get(effect.get("id").getAsString());
        return count == null ? 0 : count.getAsInt();
    }

    private JsonObject countCreated(String id) throws IOException {
        for (JsonElement element : readArray("effects.json")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                File file = new File(storeDir, "created.json");
                JsonObject counts = readObject(file);
                int created = counts.has(id) ? counts.get(id).getAsInt() + 1 : 1;
                counts.addProperty(id, created);
                write(file, counts);
                JsonObject answer = success();
                answer.addProperty("created", created);
                return answer;
            }
        }
        return failure("No effect " + id);
    }

    private JsonObject addUser(String name, String phone) throws IOException {
        if (name == null || name.isEmpty() || phone == null || phone.isEmpty()) {
            return failure("user_name and user_phone are required");
        }
        File file = new File(storeDir, "users.json");
        JsonArray users = readArray(file);
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("user_phone").getAsString().equals(phone)) {
                return failure("This number is already registered");
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_name", name);
        user.addProperty("user_phone", phone);
        users.add(user);
        write(file, users);
        JsonObject answer = success();
        answer.addProperty("info", "Registered " + name);
        return answer;
    }

    private JsonObject addSong(String songName, byte[] song) throws IOException {
        if (songName == null || songName.isEmpty() || song == null) {
            return failure("song and song_name are required");
        }
        File songsDir = new File(storeDir, "songs");
        songsDir.mkdirs();
        String fileName = System.currentTimeMillis() + "_" + songName.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(songsDir, fileName).toPath(), song);
        File file = new File(storeDir, "songs.json");
        JsonArray songs = readArray(file);
        JsonObject entry = new JsonObject();
        entry.addProperty("song_name", songName);
        entry.addProperty("file", "songs/" + fileName);
        songs.add(entry);
        write(file, songs);
        JsonObject answer = success();
        answer.addProperty("info", "Uploaded " + songName);
        return answer;
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        return answer;
    }

    private static JsonObject failure(String info) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("info", info);
        return answer;
    }

    private JsonArray readArray(String name) throws IOException {
        return readArray(new File(dataDir, name));
    }

    private static JsonArray readArray(File file) throws IOException {
        return file.isFile() ? parse(file).getAsJsonArray() : new JsonArray();
    }

    private static JsonObject readObject(File file) throws IOException {
        return file.isFile() ? parse(file).getAsJsonObject() : new JsonObject();
    }

    private static JsonElement parse(File file) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
        try {
            return JsonParser.parseReader(reader);
        } finally {
            reader.close();
        }
    }

    private void write(File file, JsonElement json) throws IOException {
        storeDir.mkdirs();
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
        try {
            new Gson().toJson(json, writer);
        } finally {
            writer.close();
        }
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts go to params, parts with a filename to files, each by its field name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, byte[]> files) {
        // ISO-8859-1 maps each byte to one char, so string indexes are byte offsets.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headersStart = start + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, headersStart);
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = text.substring(headersStart, headersEnd);
            Matcher name = FIELD_NAME.matcher(headers);
            if (name.find()) {
                byte[] content = new byte[next - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                if (headers.contains("filename=")) {
                    files.put(name.group(1), content);
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next + 2;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
