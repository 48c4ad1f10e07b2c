// Stand-in for the app's backend HTTP API, a server that can't be had here. One JDK HttpServer on this machine
// answers /a.html?tio_path=/module/name with the app's envelope {ok, code, msg, data}, from the data file
// stubs/backend/data/*.json (one file per area, merged) and from what the app sent (its state: users, sessions,
// follows, comments, coins), and serves each /h5/ page the app opens as a plain page. The data's links that the app
// opens as given (anurl, openurl, outurl) are full URLs on this server. It is also the resource server: it keeps the
// files uploaded to it (multipart bodies are read) and serves them under /upload/, and a path its data names as a
// plain placeholder (a grey PNG for an image).
// Each area's endpoints are registered by its *Endpoints class.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** One endpoint: returns the envelope's data, or throws Failure for {ok:false}. */
    public interface Endpoint {
        Object handle(Request request) throws Failure;
    }

    /** An answer with ok=false and the message the app shows. */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }

        public Failure(String message) {
            this(1, message);
        }
    }

    /** An answer with ok=true and a code of its own (some app screens read the code of a good answer). */
    public static class Coded {
        final int code;
        final Object data;

        public Coded(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

    /** The parameters of one call (query and form body), the files of a multipart body and the caller's session. */
    public static class Request {
        public final Map<String, String> params;
        public final List<byte[]> files = new ArrayList<>();
        final String sessionId;
        String newSessionId;
        final BackendServer server;

        Request(BackendServer server, Map<String, String> params, String sessionId) {
            this.server = server;
            this.params = params;
            this.sessionId = sessionId;
        }

        public String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public int intParam(String key, int fallback) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (NumberFormatException | NullPointerException e) {
                return fallback;
            }
        }

        /** The logged-in user, or a Failure that asks the app to log in. */
        public JsonObject user() throws Failure {
            JsonObject user = sessionId == null ? null : server.sessions.get(sessionId);
            if (user == null) {
                throw new Failure(1004, "请先登录");
            }
            return user;
        }

        public void login(JsonObject user) {
            newSessionId = UUID.randomUUID().toString();
            server.sessions.put(newSessionId, user);
        }
    }

    public static final String SESSION_COOKIE = "nbyb_sid";
    /** An 8x8 grey PNG: what a data-named image path serves. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAAAAADhZOFXAAAADklEQVR42mO4CwUMlDEAxbE3QVqPjT0AAAAASUVORK5CYII=");

    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** Registered users by phone (UserEndpoints), and the SMS codes "sent" to each phone. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The token each login gave (the app's LoginBean.token, which the TaoIM stand-in takes), to its user. */
    public final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** The files uploaded, by the path each was given (/upload/img). */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final List<Map<String, String>> calls = new CopyOnWriteArrayList<>();
    private final JsonObject data;
    /** The data as text, where file() looks up the paths it names (the data is not changed after loading). */
    private final String dataText;
    private final HttpServer http;
    private final Gson gson = new Gson();

    public BackendServer(int port, Path dataDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        data = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir, "*.json")) {
            for (Path file : files) {
                String text = Files.readString(file).replaceAll("(\"(anurl|openurl|outurl)\": *\")/", "$1" + url() + "/");
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    data.add(entry.getKey(), entry.getValue());
                }
            }
        }
        dataText = data.toString();
        http.createContext("/a.html", this::api);
        http.createContext("/h5/", this::page);
        http.createContext("/upload/", this::file);
        CommonEndpoints.register(this);
        UserEndpoints.register(this);
        HomeEndpoints.register(this);
        CmtyEndpoints.register(this);
        LiveEndpoints.register(this);
        VideoEndpoints.register(this);
        CourseEndpoints.register(this);
        SearchEndpoints.register(this);
        AssetEndpoints.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port, Paths.get(System.getProperty("nbyb.backend.data", "stubs/backend/data")));
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void register(String tioPath, Endpoint endpoint) {
        endpoints.put(tioPath, endpoint);
    }

    /** The endpoint of a path, for an area that asks the area owning some state (as the same caller). */
    public Endpoint endpoint(String tioPath) {
        return endpoints.get(tioPath);
    }

    /** The data file's entry for a key (a copy, so endpoints may change it). */
    public JsonElement data(String key) {
        JsonElement element = data.get(key);
        return element == null ? null : element.deepCopy();
    }

    /** Every call the app made, in order, each with its parameters (tio_path included). */
    public List<Map<String, String>> calls() {
        return calls;
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        Request request = new Request(this, params, cookie(exchange, SESSION_COOKIE));
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), request);
        }
        calls.add(params);
        JsonObject envelope = new JsonObject();
        Endpoint endpoint = endpoints.get(request.param("tio_path"));
        try {
            Object result = endpoint != null ? endpoint.handle(request) : fromData(request);
            envelope.addProperty("ok", true);
            envelope.addProperty("code", result instanceof Coded ? ((Coded) result).code : 0);
            envelope.addProperty("msg", "");
            result = result instanceof Coded ? ((Coded) result).data : result;
            envelope.add("data", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        } catch (Failure failure) {
            envelope.addProperty("ok", false);
            envelope.addProperty("code", failure.code);
            envelope.addProperty("msg", failure.getMessage());
        }
        if (request.newSessionId != null) {
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + request.newSessionId + "; Path=/");
        }
        send(exchange, "application/json; charset=utf-8", envelope.toString());
    }

    /** An endpoint with no code of its own answers from the data file: a list is paged by pageNo/pageSize. */
    private Object fromData(Request request) throws Failure {
        JsonElement element = data(request.param("tio_path"));
        if (element == null) {
            throw new Failure(404, "接口不存在: " + request.param("tio_path"));
        }
        return element.isJsonObject() && element.getAsJsonObject().has("list") ? Paging.page(element.getAsJsonObject(), request) : element;
    }

    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String title = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        send(exchange, "text/html; charset=utf-8", "<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + path + "</p></body></html>");
    }

    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes = uploads.containsKey(path) ? uploads.get(path) : !dataText.contains("\"" + path + "\"") ? null
                : path.endsWith(".png") ? PLACEHOLDER_PNG : path.getBytes(StandardCharsets.UTF_8);
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        send(exchange, type == null ? "application/octet-stream" : type, bytes);
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        send(exchange, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String cookie(HttpExchange exchange, String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(name)) {
                        return pair[1];
                    }
                }
            }
        }
        return null;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String part : form.split("&")) {
            String[] pair = part.split("=", 2);
            into.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** Each part of the body: a file part's bytes go to the request's files, a field to its params. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headEnd >= 0 && name.find()) {
                byte[] value = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, headEnd).contains("filename=")) {
                    request.files.add(value);
                } else {
                    request.params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in on its own: java backend.BackendServer [port]. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8350);
        System.out.println("backend stand-in at " + server.url());
    }
}
