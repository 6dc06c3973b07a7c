package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the server stand-in (see CompanyServer): what it holds. Records per Action (the path
 * segment before the method name), seeded from the data files and changed by the app's save,
 * update and delete calls; the login users and function rights; the uploaded files.
 *
 * A data file is {"actions": [...], "records": [...]}: its records seed each Action it names.
 * users.json holds the login users, functions.json the function rights sent at login, and
 * answer.json the status fields of a successful and a failed answer and the names of the paging,
 * count and upload fields. "${address}" in a data file stands for the stand-in's own address.
 */
class RecordStore {
    private final Map<String, List<JsonObject>> actions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> functions = new ArrayList<>();
    final JsonObject answer;
    private int uploadCount;

    RecordStore(File dataDir, String address) throws IOException {
        JsonObject conventions = null;
        File[] files = dataDir.listFiles();
        if (files == null) {
            throw new IOException("no data folder: " + dataDir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            if (!file.getName().endsWith(".json")) {
                continue;
            }
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("${address}", address);
            JsonObject data = JsonParser.parseString(text).getAsJsonObject();
            if (file.getName().equals("answer.json")) {
                conventions = data;
                continue;
            }
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement record : data.getAsJsonArray("records")) {
                records.add(record.getAsJsonObject());
            }
            if (file.getName().equals("users.json")) {
                users.addAll(records);
            } else if (file.getName().equals("functions.json")) {
                functions.addAll(records);
            }
            if (data.has("actions")) {
                for (JsonElement action : data.getAsJsonArray("actions")) {
                    List<JsonObject> list = records(action.getAsString());
                    for (JsonObject record : records) {
                        list.add(record.deepCopy());
                    }
                }
            }
        }
        if (conventions == null) {
            throw new IOException("no answer.json in " + dataDir.getAbsolutePath());
        }
        answer = conventions;
    }

    Set<String> names(String convention) {
        Set<String> names = new HashSet<>();
        if (answer.has(convention)) {
            for (JsonElement name : answer.getAsJsonArray(convention)) {
                names.add(name.getAsString());
            }
        }
        return names;
    }

    private List<JsonObject> records(String action) {
        String key = action.toLowerCase();
        List<JsonObject> list = actions.get(key);
        if (list == null) {
            list = new ArrayList<>();
            actions.put(key, list);
        }
        return list;
    }

    /** A new record gets the next id; one whose id is held already is updated. */
    synchronized JsonObject save(String action, JsonObject params) {
        JsonObject old = byId(action, text(params.get("id")));
        if (old != null) {
            return merge(old, params);
        }
        JsonObject record = stored(params);
        long next = 1;
        for (JsonObject r : records(action)) {
            try {
                next = Math.max(next, Long.parseLong(text(r.get("id")).trim()) + 1);
            } catch (NumberFormatException e) {
                // ids that are not numbers take no part in numbering
            }
        }
        record.addProperty("id", next);
        records(action).add(record);
        return record;
    }

    synchronized JsonObject update(String action, JsonObject params) {
        JsonObject old = byId(action, text(params.get("id")));
        return old == null ? stored(params) : merge(old, params);
    }

    /** Removes the records named by "id" or by the comma-separated "ids". */
    synchronized JsonObject delete(String action, JsonObject params) {
        Set<String> ids = new HashSet<>();
        for (String key : new String[]{"id", "ids"}) {
            for (String id : text(params.get(key)).split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        JsonObject removed = new JsonObject();
        for (Iterator<JsonObject> it = records(action).iterator(); it.hasNext(); ) {
            JsonObject record = it.next();
            if (ids.contains(text(record.get("id")))) {
                removed = record;
                it.remove();
            }
        }
        return removed;
    }

    /**
     * The Action's records that agree with every request parameter they hold (paging, token and
     * empty parameters aside), one page of them when the request names a page and its size.
     */
    synchronized List<JsonObject> find(String action, JsonObject params) {
        Set<String> ignored = names("ignoredParams");
        Set<String> pageNames = names("pageParams");
        Set<String> sizeNames = names("sizeParams");
        int page = 0;
        int size = 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records(action)) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> param : params.entrySet()) {
                String key = param.getKey();
                String value = text(param.getValue());
                if (ignored.contains(key) || pageNames.contains(key) || sizeNames.contains(key) || value.isEmpty()) {
                    continue;
                }
                if (record.has(key) && !text(record.get(key)).equals(value)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                found.add(record);
            }
        }
        for (Map.Entry<String, JsonElement> param : params.entrySet()) {
            try {
                if (pageNames.contains(param.getKey())) {
                    page = Integer.parseInt(text(param.getValue()).trim());
                } else if (sizeNames.contains(param.getKey())) {
                    size = Integer.parseInt(text(param.getValue()).trim());
                }
            } catch (NumberFormatException e) {
                // not a number: no paging
            }
        }
        if (page > 0 && size > 0) {
            int from = Math.min(found.size(), (page - 1) * size);
            found = new ArrayList<>(found.subList(from, Math.min(found.size(), from + size)));
        }
        return found;
    }

    synchronized JsonObject byId(String action, String id) {
        if (id.isEmpty()) {
            return null;
        }
        for (JsonObject record : records(action)) {
            if (id.equals(text(record.get("id")))) {
                return record;
            }
        }
        return null;
    }

    /**
     * The login user: one that agrees with every posted parameter it holds, and holds at least one
     * of them. Null for a wrong name or password.
     */
    synchronized JsonObject login(JsonObject params) {
        Set<String> ignored = names("ignoredParams");
        for (JsonObject user : users) {
            int agreed = 0;
            boolean match = true;
            for (Map.Entry<String, JsonElement> param : params.entrySet()) {
                if (ignored.contains(param.getKey()) || !user.has(param.getKey())) {
                    continue;
                }
                if (text(user.get(param.getKey())).equals(text(param.getValue()))) {
                    agreed++;
                } else {
                    match = false;
                }
            }
            if (match && agreed > 0) {
                return user;
            }
        }
        return null;
    }

    List<JsonObject> functions() {
        return functions;
    }

    /** Keeps an uploaded file and gives the path it is served back on. */
    synchronized String upload(String fileName, byte[] content) {
        String name = fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^\\w.\\-]", "_");
        String path = "/upload/" + (++uploadCount) + "/" + name;
        uploads.put(path, content);
        return path;
    }

    synchronized byte[] uploaded(String path) {
        return uploads.get(path);
    }

    private JsonObject stored(JsonObject params) {
        JsonObject record = params.deepCopy();
        for (String key : names("ignoredParams")) {
            record.remove(key);
        }
        return record;
    }

    private JsonObject merge(JsonObject old, JsonObject params) {
        for (Map.Entry<String, JsonElement> e : stored(params).entrySet()) {
            old.add(e.getKey(), e.getValue());
        }
        return old;
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && !Double.isInfinite(d)) {
                    return String.valueOf((long) d);
                }
            }
            return p.getAsString();
        }
        return e.toString();
    }
}
