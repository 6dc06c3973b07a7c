package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Server stand-in: a plain replacement of the company's server, for runs and tests, on 127.0.0.1.
 * It has no business logic of its own. It answers every path of the app's Retrofit interfaces
 * (HYService, HFService, JHService) and HYConstant's upload and download paths, found by
 * reflection over the app's classes, in the shape of the response type the interface declares
 * (see BeanShaper), filled from what it holds (see RecordStore): the records that save, add,
 * update and delete calls posted to the path's Action, which its other calls answer with; the
 * uploaded files, served back on the paths the answers give; and the users, companies, tenants,
 * departments, address sets and function rights of the data files (stubs/server/data), and the
 * plain pages under data/pages (GET of the same path). Login
 * checks the posted name and password against users.json. The public-IP lookup that the login
 * screens call (/cityjson) answers with the caller's address and the city of cityjson.json.
 * Other paths get 404.
 *
 * Run by itself: java -cp <app classes, test classes, Gson> stubs.server.CompanyServer [port] [data folder]
 * (port 18080 and stubs/server/data when left out).
 */
public class CompanyServer {
    public static final int DEFAULT_PORT = 18080;
    private static final Pattern WORD = Pattern.compile("^([a-z]+)(?=[A-Z_]|s?$)");

    private final File dataDir;
    private HttpServer server;
    private ExecutorService executor;
    private ServiceRoutes routes;
    private RecordStore store;

    public CompanyServer() {
        this(new File("stubs/server/data"));
    }

    public CompanyServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", DEFAULT_PORT);
        CompanyServer server = args.length > 1 ? new CompanyServer(new File(args[1])) : new CompanyServer();
        server.start(port);
        System.out.println("server stand-in on " + server.getAddress());
    }

    /** Starts on the given port of 127.0.0.1 (0: a free one) with the records of the data files. */
    public CompanyServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        routes = new ServiceRoutes(CompanyServer.class.getClassLoader());
        store = new RecordStore(dataDir, "http://127.0.0.1:" + server.getAddress().getPort());
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address the app's "URL" setting takes to reach this stand-in. */
    public String getAddress() {
        return "http://127.0.0.1:" + getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        // The request target as sent: a path like "//upload/1/a.jpg" must not be read as a host.
        String target = exchange.getRequestURI().toString();
        int question = target.indexOf('?');
        String query = question < 0 ? null : target.substring(question + 1);
        String rawPath = question < 0 ? target : target.substring(0, question);
        if (rawPath.contains("://")) {
            rawPath = rawPath.substring(Math.max(0, rawPath.indexOf('/', rawPath.indexOf("://") + 3)));
        }
        String path = normalize(URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8"));
        String httpMethod = exchange.getRequestMethod();
        byte[] file = store.uploaded(path);
        if (file != null && "GET".equals(httpMethod)) {
            String type = URLConnection.guessContentTypeFromName(path);
            reply(exchange, 200, type != null ? type : "application/octet-stream", file);
            return;
        }
        File page = new File(new File(dataDir, "pages"), path);
        if ("GET".equals(httpMethod) && page.isFile()) {
            String type = URLConnection.guessContentTypeFromName(path);
            reply(exchange, 200, (type != null ? type : "text/plain") + ";charset=UTF-8", Files.readAllBytes(page.toPath()));
            return;
        }
        if (path.equals("/cityjson")) {
            // a script around one JSON object, as the lookup service writes it
            JsonObject city = new JsonObject();
            city.addProperty("cip", exchange.getRemoteAddress().getAddress().getHostAddress());
            for (JsonObject record : store.find("cityjson", new JsonObject())) {
                for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                    city.add(e.getKey(), e.getValue());
                }
            }
            reply(exchange, 200, "text/html;charset=UTF-8", ("var returnCitySN = " + city + ";").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        boolean multipart = contentType.startsWith("multipart/");
        Map<String, String> pathParams = new HashMap<>();
        List<Method> methods = routes.find(path, httpMethod, multipart, pathParams);
        if (methods.isEmpty()) {   // "addresses": a path that the code builds at its call, answered by that @Url method
            methods = routes.urlMethods(RecordStore.text(store.declared("addresses").get(path.substring(1))));
        }
        List<Type> types = new ArrayList<>();
        for (Method method : methods) {
            Type type = ServiceRoutes.responseType(method);
            if (!"okhttp3.ResponseBody".equals(type.getTypeName())) {
                types.add(type);
            }
        }
        if (types.isEmpty()) {
            reply(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }

        JsonObject params = new JsonObject();
        addForm(params, query);
        for (Map.Entry<String, String> e : pathParams.entrySet()) {
            params.addProperty(e.getKey(), e.getValue());
        }
        byte[] body = read(exchange.getRequestBody());
        if (multipart) {
            addParts(params, contentType, body);
        } else if (contentType.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            }
        } else {
            addForm(params, new String(body, StandardCharsets.UTF_8));
        }

        int slash = path.lastIndexOf('/');
        String name = path.substring(slash + 1);
        String before = path.substring(0, slash);
        String pathAction = before.substring(before.lastIndexOf('/') + 1);
        String parent = before.substring(0, Math.max(before.lastIndexOf('/'), 0));
        pathAction = store.named(parent.substring(parent.lastIndexOf('/') + 1) + "/" + pathAction, pathAction);   // "paths"
        String action = store.holder(pathAction, name);
        store.call();
        store.unpack(pathAction, name, params);
        JsonObject status = store.answer.getAsJsonObject("success");
        JsonObject record;
        List<JsonObject> rows = new ArrayList<>();
        String verb = store.verb(pathAction, name);
        String kind = verb != null ? verb : kind(name);
        int[] asksPage = store.page(pathAction, name, params);
        if (store.names("rightsCalls").contains(pathAction + "/" + name)) {
            kind = "rights";
        }
        JsonObject refused = store.refused(pathAction, name, params);   // "failures" with "of": a check that the call fails
        if (refused != null) {
            kind = "refused";
            status = refused;
        }
        // a call with a token that a later login replaced: the user was logged in elsewhere
        JsonObject offline = store.offline(params);
        if (offline != null && !kind.equals("login") && !kind.equals("register")) {
            kind = "offline";
            status = offline;
        }
        switch (kind) {
            case "offline":
            case "refused":
                record = new JsonObject();
                break;
            case "register":
                record = store.register(params);
                for (JsonElement company : record.has("list") ? record.getAsJsonArray("list") : new JsonArray()) {
                    rows.add(company.getAsJsonObject());
                }
                break;
            case "rights":
                rows = store.rights(RecordStore.text(params.get("name")), params.has("level"), RecordStore.text(params.get("tenantId")));
                record = rows.isEmpty() ? new JsonObject() : rows.get(0);
                break;
            case "login":
                record = store.login(params);
                if (record == null) {
                    status = store.failure(pathAction, name, params);
                    record = new JsonObject();
                } else {
                    if (store.names("sessionLogins").contains(pathAction + "/" + name)) {
                        store.newToken(record);
                    }
                    rows = store.functions();
                }
                break;
            case "save":
                record = store.kept(action, store.save(action, params), true);
                store.level(action, record);
                store.member(pathAction + "/" + name, params, record);
                rows.add(record);
                break;
            case "update":
                record = store.kept(action, store.update(action, params), false);
                store.level(action, record);
                rows.add(record);
                break;
            case "delete":
                record = store.delete(action, params);
                break;
            default:
                JsonObject asked = store.compared(pathAction, name, params);
                rows = store.find(action, asked, store.selectors(pathAction, name, asked));
                rows = store.leveled(action, rows);
                JsonObject tabCounts = store.tabCounts(pathAction, name, params, rows);
                rows = store.tabbed(pathAction, name, params, rows);
                List<JsonObject> counted = store.counted(pathAction, name, params);
                if (counted != null) {
                    rows = counted;
                }
                record = store.byId(action, RecordStore.text(params.get("id")));
                record = record != null ? record : store.folded(pathAction, name, params);
                record = record != null ? record : store.counts(pathAction, name, params);
                if (record == null) {
                    record = store.head(pathAction, name);
                }
                store.tally(pathAction, name, params, rows, record);
                if (record == null) {
                    record = rows.isEmpty() ? new JsonObject() : rows.get(rows.size() - 1);
                    if (asksPage != null) {   // a row's field of a count's name (an amount's total) is no count of a page's list
                        record = record.deepCopy();
                        store.names("countFields").forEach(record::remove);
                    }
                }
                record = tabCounts.size() > 0 ? record.deepCopy() : record;
                for (Map.Entry<String, JsonElement> count : tabCounts.entrySet()) {
                    record.add(count.getKey(), count.getValue()); // each tab's count ("tabs")
                }
                record = store.summed(pathAction, name, params, rows, record);
                JsonObject groups = store.grouped(pathAction, name, store.newest(pathAction, name, action, rows));   // each group newest first
                if (groups != null) {
                    record = groups;
                    rows = new ArrayList<>();
                }
        }
        if (!kind.equals("read") && !kind.equals("rights") && status == store.answer.getAsJsonObject("success")) {
            store.link(pathAction, action, name, kind, params, record);
        }
        // A list comes with the user's rights on it ("function"): those of functions.json.
        record = record.deepCopy();
        if (kind.equals("read")) {
            store.document(pathAction, name, params, record);   // "documents": a file written for the read (a report's PDF)
        }
        store.sum(pathAction, name, rows, record);
        if (!record.has("function")) {
            record.add("function", new Gson().toJsonTree(store.functions()));
        }
        int count = rows.size();   // a count field counts the whole list, a page answers its part of it
        if (kind.equals("read")) {
            rows = store.tallied(pathAction, name, params, record, RecordStore.paged(asksPage, store.newest(pathAction, name, action, rows)));
        }
        JsonElement answer = BeanShaper.answer(types, record, rows, status, store.names("countFields"), count);
        store.unfilled(pathAction, name, answer);   // "unfilled": empty lists left out
        // Every answer carries the status code that the app reads from each one (RequestUtils.isTrue).
        if (answer.isJsonObject() && !answer.getAsJsonObject().has("statusCode")) {
            answer.getAsJsonObject().add("statusCode", status.get("statusCode"));
        }
        reply(exchange, 200, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** What a call does, told by the first word of its method name (data files' "verbs" aside). */
    static String kind(String name) {
        Matcher m = WORD.matcher(name);
        String word = m.find() ? m.group(1) : "";
        if (word.endsWith("s") && !kind(word.substring(0, word.length() - 1)).equals("read")) {
            word = word.substring(0, word.length() - 1);
        }
        switch (word) {
            case "login":
                return "login";
            case "save": case "add": case "create": case "insert": case "submit": case "upload":
                return "save";
            case "update": case "edit": case "modify":
                return "update";
            case "delete": case "del": case "remove":
                return "delete";
            default:
                return "read";
        }
    }

    /** The path with repeated and trailing slashes taken out. */
    static String normalize(String path) {
        String p = ("/" + path).replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static void addForm(JsonObject params, String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!key.isEmpty()) {
                params.addProperty(key, value);
            }
        }
    }

    /** Text parts become parameters; files are kept and their paths put under the part's name. */
    private void addParts(JsonObject params, String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) {
            return;
        }
        byte[] boundary = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, StringBuilder> paths = new HashMap<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
                String partName = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    String key = partName != null ? partName : "file";
                    if (!paths.containsKey(key)) {
                        paths.put(key, new StringBuilder());
                    }
                    StringBuilder joined = paths.get(key);
                    joined.append(joined.length() > 0 ? "," : "").append(store.upload(fileName, content));
                } else if (partName != null) {
                    params.addProperty(partName, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
        for (Map.Entry<String, StringBuilder> e : paths.entrySet()) {
            params.addProperty(e.getKey(), e.getValue().toString());
            for (String field : store.names("uploadFields")) {
                if (!params.has(field)) {
                    params.add(field, new JsonPrimitive(e.getValue().toString()));
                }
            }
        }
    }

    private static String attribute(String headers, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
