package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

/**
 * Part of the server stand-in (see CompanyServer): what it holds. Records per Action (the path
 * segment before the method name), seeded from the data files and changed by the app's save,
 * update and delete calls; the login users and function rights; the uploaded files.
 *
 * A data file is {"actions": [...], "records": [...]}: its records seed each Action it names.
 * users.json holds the login users (also the Action "#users"), functions.json the function rights
 * sent at login, and answer.json the status fields of a successful and a failed answer and the
 * names of the paging, count and upload fields. "${address}" in a data file stands for the
 * stand-in's own address, "${month}" for this month (yyyy-MM). Any data file may also declare, merged across files (README, stand-in):
 * "functions" (rights as a tree), "links" (one Action's writes seen by another's reads), "verbs"
 * (method names that write), "ids" (the name of a new record's own id), "selectors" (list
 * parameters that pick a tab), "kinds" (methods of one Action that keep their own records),
 * "created" and "defaults" (what a new record gets), "heads" (where a list answer's own fields come from),
 * "failures" (the message of a refused login call, by the parameters it posted), "rows" (a read that
 * answers as many rows as a posted count), "searches" (a posted text that picks the records whose field holds it),
 * "flows" (the approval flows, by belongId, of each Action's records: see inFlow).
 */
class RecordStore {
    /** The Action that holds the login users. */
    static final String USERS = "#users";
    static final String[] DECLARED = {"functions", "links", "verbs", "ids", "selectors", "kinds", "created", "defaults", "heads", "failures", "rows", "flows"};
    /** Declared like DECLARED: how a read's rows are grouped into the lists of its answer, or folded into its fields; which posted texts search a field. */
    static final String[] SHAPES = {"groups", "folds", "searches"};
    private final Map<String, List<JsonObject>> actions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** A record that a link copied into another Action, or a data file seeded into several, by the (lower-case) Action it came from. */
    private final Map<JsonObject, String> sources = new IdentityHashMap<>();
    private final List<JsonObject> functions = new ArrayList<>();
    /** The conventions of all data files: each key's objects merged, each key's arrays joined. */
    private final JsonObject declared = new JsonObject();
    final JsonObject answer;
    private int uploadCount;
    /** The user of the last login, the creator of new records when a call names no user. */
    private JsonObject current;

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
                    .replace("${address}", address)
                    .replace("${month}", new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()));
            JsonObject data = JsonParser.parseString(text).getAsJsonObject();
            if (file.getName().equals("answer.json")) {
                conventions = data;
            }
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement record : data.has("records") ? data.getAsJsonArray("records") : new JsonArray()) {
                records.add(record.getAsJsonObject());
            }
            if (file.getName().equals("users.json")) {
                for (JsonObject record : records) {
                    records(USERS).add(record.deepCopy());
                }
            } else if (file.getName().equals("functions.json")) {
                functions.addAll(records);
            }
            for (String key : concat(DECLARED, SHAPES)) {
                JsonElement value = data.get(key);
                if (value == null) {
                    continue;
                }
                JsonElement into = declared.get(key);
                if (into == null) {
                    declared.add(key, value.deepCopy());
                } else if (into.isJsonArray() && value.isJsonArray()) {
                    into.getAsJsonArray().addAll(value.getAsJsonArray());
                } else if (into.isJsonObject() && value.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                        into.getAsJsonObject().add(e.getKey(), e.getValue());
                    }
                }
            }
            if (data.has("actions")) {
                for (JsonElement action : data.getAsJsonArray("actions")) {
                    List<JsonObject> list = records(action.getAsString());
                    for (JsonObject record : records) {
                        JsonObject copy = record.deepCopy();
                        list.add(copy);
                        sources.put(copy, data.getAsJsonArray("actions").get(0).getAsString().toLowerCase());
                    }
                }
            }
        }
        if (declared.has("functions")) {
            declared.add("functions", mergeTree(declared.getAsJsonArray("functions")));
            addLoginRights(declared.getAsJsonArray("functions"));
        }
        if (conventions == null) {
            throw new IOException("no answer.json in " + dataDir.getAbsolutePath());
        }
        answer = conventions;
    }

    private static List<String> concat(String[] first, String[] second) {
        List<String> all = new ArrayList<>(Arrays.asList(first));
        all.addAll(Arrays.asList(second));
        return all;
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

    /**
     * A new record gets the next id, also under the name of the Action's own id ("ids", else the
     * Action's name less "Action" with "Id": taxFeesAction gives taxFeesId), and the fields of
     * "created" and of the Action's "defaults" that were not posted; one whose id is held already
     * is updated.
     */
    synchronized JsonObject save(String action, JsonObject params) {
        JsonObject old = byId(action, text(params.get("id")));
        if (old != null) {
            return merge(old, params);
        }
        JsonObject record = stored(params);
        String base = action.contains("#") ? action.substring(0, action.indexOf('#')) : action;
        JsonObject user = user(params);
        JsonObject created = declared("created");
        JsonObject defaults = declared("defaults").has(base) ? declared("defaults").getAsJsonObject(base) : new JsonObject();
        for (JsonObject fields : new JsonObject[]{created, defaults}) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                if (!record.has(e.getKey()) || text(record.get(e.getKey())).isEmpty()) {
                    JsonElement value = filled(e.getValue(), user);
                    if (value != null) {
                        record.add(e.getKey(), value);
                    }
                }
            }
        }
        long next = 1;
        for (JsonObject r : records(action)) {
            try {
                next = Math.max(next, Long.parseLong(text(r.get("id")).trim()) + 1);
            } catch (NumberFormatException e) {
                // ids that are not numbers take no part in numbering
            }
        }
        record.addProperty("id", next);
        JsonElement idName = declared("ids").get(action);
        if (idName == null) {
            idName = declared("ids").get(base);
        }
        String own = idName != null ? text(idName) : base.replaceAll("(Action|Controller)$", "") + "Id";
        own = own.isEmpty() ? own : own.substring(0, 1).toLowerCase() + own.substring(1);
        if (!own.isEmpty() && !record.has(own)) {
            record.addProperty(own, next);
        }
        records(action).add(record);
        return record;
    }

    /**
     * A value of "created" or "defaults": "${now}" (date and time), "${now:pattern}", "${today}", "${user.F}" (field F
     * of the calling user); others as they are. Null for a user field the user lacks.
     */
    private static JsonElement filled(JsonElement value, JsonObject user) {
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
            return value;
        }
        String text = value.getAsString();
        if (text.equals("${now}")) {
            return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        }
        if (text.startsWith("${now:") && text.endsWith("}")) {
            return new JsonPrimitive(new SimpleDateFormat(text.substring(6, text.length() - 1), Locale.US).format(new Date()));
        }
        if (text.equals("${today}")) {
            return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        }
        if (text.startsWith("${user.") && text.endsWith("}")) {
            JsonElement field = user == null ? null : user.get(text.substring(7, text.length() - 1));
            return field == null || field.isJsonNull() ? null : field.deepCopy();
        }
        return value;
    }

    /** The calling user: the one of the posted token or userId, else the one of the last login. */
    synchronized JsonObject user(JsonObject params) {
        for (String key : new String[]{"token", "userId"}) {
            String value = text(params.get(key));
            if (value.isEmpty()) {
                continue;
            }
            for (JsonObject user : records(USERS)) {
                if (value.equals(text(user.get(key))) || key.equals("userId") && value.equals(text(user.get("id")))) {
                    return user;
                }
            }
        }
        return current;
    }

    /** A declared object convention (empty when no data file declares it). */
    JsonObject declared(String key) {
        JsonElement value = declared.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    /**
     * The answer of a refused login call: answer.json's failure, with the "msg" of the first
     * "failures" entry ({"from": "Action/method", "when": [posted parameters], "msg": ...}) that fits.
     */
    JsonObject failure(String action, String method, JsonObject params) {
        JsonObject failure = answer.getAsJsonObject("failure");
        for (JsonObject entry : declaredList("failures")) {
            boolean posted = text(entry.get("from")).equalsIgnoreCase(action + "/" + method);
            for (JsonElement name : entry.has("when") ? entry.getAsJsonArray("when") : new JsonArray()) {
                posted &= !text(params.get(name.getAsString())).isEmpty();
            }
            if (posted) {
                failure = failure.deepCopy();
                failure.add("msg", entry.get("msg"));
                return failure;
            }
        }
        return failure;
    }

    /** A declared list convention (empty when no data file declares it). */
    List<JsonObject> declaredList(String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement value = declared.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The kind ("save", "update", "delete", "login" or "read") that "verbs" gives a method, or null. */
    String verb(String action, String method) {
        JsonObject verbs = declared("verbs");
        for (String key : new String[]{action + "/" + method, method}) {
            if (verbs.has(key)) {
                return text(verbs.get(key));
            }
        }
        return null;
    }

    /**
     * Where a call's records are held: "Action#kind" for a method that "kinds" lists under it
     * (e.g. "attendanceAction#group": ["saveGroup", "getGroupList"]), else the Action.
     */
    String holder(String action, String method) {
        for (Map.Entry<String, JsonElement> e : declared("kinds").entrySet()) {
            String key = e.getKey();
            if (!key.toLowerCase().startsWith(action.toLowerCase() + "#")) {
                continue;
            }
            for (JsonElement m : e.getValue().getAsJsonArray()) {
                if (m.getAsString().equals(method)) {
                    return key;
                }
            }
        }
        return action;
    }

    /**
     * "heads": {"Action/method": "Action#kind"}: a list call whose answer's own fields (beside the
     * list) come from the last record of another holder, e.g. the day's state around a sign list.
     */
    synchronized JsonObject head(String action, String method) {
        JsonElement holder = declared("heads").get(action + "/" + method);
        List<JsonObject> list = holder == null ? null : records(text(holder));
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * The request parameters of a list call that pick a tab ("selectors" of the Action or
     * Action/method): a name, or "name=value" for that parameter only when it holds that value.
     */
    Set<String> selectors(String action, String method, JsonObject params) {
        Set<String> names = new HashSet<>();
        JsonObject selectors = declared("selectors");
        for (Map.Entry<String, JsonElement> e : selectors.entrySet()) {
            String key = e.getKey().toLowerCase();
            if (key.equals(action.toLowerCase()) || key.equals((action + "/" + method).toLowerCase())) {
                for (JsonElement name : e.getValue().getAsJsonArray()) {
                    String[] pair = name.getAsString().split("=", 2);
                    if (pair.length == 1 || pair[1].equals(text(params.get(pair[0])))) {
                        names.add(pair[0]);
                    }
                }
            }
        }
        return names;
    }

    /**
     * Passes a write on to the Actions that "links" join to it. A link {"from": "Action" or
     * "Action/method" or "Action#kind", "to": "Action", "when": [params that must be posted],
     * "match": {"posted": "field"}, "fields": {"posted": "field"}, "set": {"field": value}} writes
     * the posted fields (renamed by "fields", with "set" added) into the records of "to" whose field
     * equals the posted value of each "match" (with "into": "list", the written record joins that
     * list of theirs instead); without "match", the record itself (same id) is kept
     * in "to" too, apart from those copied from other Actions (see copied), and a delete removes it there. With "select": {"posted": "field"} instead, the
     * records of "to" whose field is one of the posted comma-separated values get the fields of
     * "set", the others those of "others" ("flow": only the records of the kind approved, see inFlow). With "each": {"posted": "Action"}, each record of that
     * Action whose id is one of the posted comma-separated values is copied into "to", with the
     * written record's fields named by "fields" (renamed); a delete removes those copies (eachDeleted). With "replace": "param", the records of "to" become the
     * rows of the JSON array posted in param (renamed by "fields"), in its order; with "by": [fields],
     * only the records that agree with its first row on those fields are replaced; "with": {"posted":
     * "field"} puts a posted value into each row, "join" the fields of a record it names (see join).
     * In other links, "join": {"posted": "Action"} gives the written record (in "to") the fields named by
     * "fields" (renamed) of that Action's record whose id was posted, where the app posted no such field itself
     * ("list[].field": each row of its JSON array list, by the id the row holds, see joinRows). "is": {"posted":
     * value} also asks that the posted value is that value (null: that the parameter is posted at
     * all, even empty). With "list": "param" and "each": {"rowField": "Action"}, each row of the JSON
     * array posted in param copies that Action's record whose id the row holds into "to" (see eachRow).
     * A read may fold another Action's rows into one record's fields ("folds", see folded).
     * An "into" link's "fields" may also name the record's own fields and JSON array rows' (intoFields).
     * A read may answer the records whose ids were posted ("rows" with "ids", see counted).
     */
    /** A delete through an "each" link removes the copies of that id from "to" whose "fields" hold the posted values. */
    private void eachDeleted(JsonObject link, JsonObject params, String to, String id) {
        records(to).removeIf(copy -> {
            boolean same = text(copy.get("id")).equals(id);
            for (Map.Entry<String, JsonElement> f : link.getAsJsonObject("fields").entrySet()) {
                same &= text(copy.get(text(f.getValue()))).equals(text(params.get(f.getKey())));
            }
            return same;
        });
    }

    synchronized void link(String action, String holder, String method, String kind, JsonObject params, JsonObject record) {
        for (JsonObject link : declaredList("links")) {
            String from = text(link.get("from")).toLowerCase();
            if (!from.equals(action.toLowerCase()) && !from.equals(holder.toLowerCase())
                    && !from.equals((action + "/" + method).toLowerCase())) {
                continue;
            }
            boolean posted = true;
            if (link.has("when")) {
                for (JsonElement name : link.getAsJsonArray("when")) {
                    posted &= !text(params.get(name.getAsString())).isEmpty();
                }
            }
            if (link.has("is")) {
                for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("is").entrySet()) {
                    posted &= e.getValue().isJsonNull() ? params.has(e.getKey()) : text(params.get(e.getKey())).equals(text(e.getValue()));
                }
            }
            if (!posted) {
                continue;
            }
            String to = text(link.get("to"));
            if (link.has("replace")) {
                JsonElement rows = JsonParser.parseString(text(params.get(text(link.get("replace")))));
                JsonArray list = rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray();
                JsonObject first = list.size() > 0 ? list.get(0).getAsJsonObject() : new JsonObject();
                // "by": ["projectId"]: only the records that agree with the first row on those fields go
                for (Iterator<JsonObject> it = records(to).iterator(); it.hasNext(); ) {
                    JsonObject old = it.next();
                    boolean same = true;
                    for (JsonElement by : link.has("by") ? link.getAsJsonArray("by") : new JsonArray()) {
                        same &= text(old.get(by.getAsString())).equals(text(first.get(by.getAsString())));
                    }
                    if (same) {
                        it.remove();
                    }
                }
                for (JsonElement row : list) {
                    JsonObject copy = row.getAsJsonObject().deepCopy();
                    if (link.has("fields")) {
                        for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("fields").entrySet()) {
                            if (copy.has(e.getKey())) {
                                copy.add(text(e.getValue()), copy.get(e.getKey()));
                            }
                        }
                    }
                    // "with": {"posted": "field"}: each row also holds that posted value
                    if (link.has("with")) {
                        for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("with").entrySet()) {
                            copy.add(text(e.getValue()), params.get(e.getKey()));
                        }
                    }
                    join(copy, link);
                    records(to).add(copy);
                }
                continue;
            }
            if (link.has("list")) {
                eachRow(link, params, to);
                continue;
            }
            if (link.has("each")) {
                for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("each").entrySet()) {
                    for (String value : text(params.get(e.getKey())).split(",")) {
                        if (kind.equals("delete")) {
                            eachDeleted(link, params, to, value.trim());
                            continue;
                        }
                        JsonObject picked = byId(text(e.getValue()), value.trim());
                        if (picked != null) {
                            JsonObject copy = picked.deepCopy();
                            for (Map.Entry<String, JsonElement> f : link.getAsJsonObject("fields").entrySet()) {
                                copy.add(text(f.getValue()), record.get(f.getKey()));
                            }
                            records(to).add(copy);
                        }
                    }
                }
                continue;
            }
            if (link.has("select")) {
                for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("select").entrySet()) {
                    Set<String> chosen = new HashSet<>();
                    for (String value : text(params.get(e.getKey())).split(",")) {
                        chosen.add(value.trim());
                    }
                    for (JsonObject target : records(to)) {
                        if (!inFlow(link, params, target, to)) {
                            continue;
                        }
                        String side = chosen.contains(text(target.get(text(e.getValue())))) ? "set" : "others";
                        if (link.has(side)) {
                            merge(target, link.getAsJsonObject(side));
                        }
                    }
                }
                continue;
            }
            if (link.has("join")) {
                JsonObject target = kind.equals("delete") ? null : byId(to, text(record.get("id")));
                for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("join").entrySet()) {
                    if (e.getKey().contains("[].")) {
                        joinRows(target, e.getKey(), text(e.getValue()), link.getAsJsonObject("fields"));
                        continue;
                    }
                    JsonObject picked = byId(text(e.getValue()), text(params.get(e.getKey())).trim());
                    for (Map.Entry<String, JsonElement> f : link.getAsJsonObject("fields").entrySet()) {
                        if (picked != null && target != null && text(params.get(text(f.getValue()))).isEmpty()) {
                            target.add(text(f.getValue()), picked.get(f.getKey()));
                        }
                    }
                }
                continue;
            }
            JsonObject fields = (kind.equals("delete") ? new JsonObject() : stored(params));
            if (!link.has("match")) {
                fields = record.deepCopy();
            }
            if (link.has("fields")) {
                for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("fields").entrySet()) {
                    if (fields.has(e.getKey())) {
                        fields.add(text(e.getValue()), fields.get(e.getKey()));
                    }
                }
            }
            if (link.has("set")) {
                for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("set").entrySet()) {
                    fields.add(e.getKey(), filled(e.getValue(), user(params)));
                }
            }
            if (link.has("match")) {
                for (JsonObject target : records(to)) {
                    boolean match = true;
                    for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("match").entrySet()) {
                        match &= text(params.get(e.getKey())).equals(text(target.get(text(e.getValue()))));
                    }
                    if (match && kind.equals("delete")) {
                        records(to).remove(target);
                        break;
                    } else if (match && link.has("into")) {
                        // "into": "member": the written record joins that list of the matching record
                        String into = text(link.get("into"));
                        JsonArray list = target.has(into) && target.get(into).isJsonArray() ? target.getAsJsonArray(into) : new JsonArray();
                        JsonObject row = record.deepCopy();
                        intoFields(row, record, link);
                        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                            if (!row.has(e.getKey())) {
                                row.add(e.getKey(), e.getValue()); // the link's "fields" and "set"
                            }
                        }
                        list.add(row);
                        target.add(into, list);
                    } else if (match) {
                        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                            if (!e.getKey().equals("id")) {
                                target.add(e.getKey(), e.getValue());
                            }
                        }
                    }
                }
            } else if (kind.equals("delete")) {
                if (!records(to).remove(copied(to, holder, text(record.get("id"))))) {
                    delete(to, params);
                }
            } else {
                JsonObject old = copied(to, holder, text(record.get("id")));
                if (old != null) {
                    merge(old, fields);
                } else {
                    records(to).add(fields);
                    sources.put(fields, holder.toLowerCase());
                }
            }
        }
    }

    /**
     * The record of "to" with that id that a link copied from holder (any with that id when holder is "to"
     * itself), else the one of "to" itself (no copy of another Action's), so that copies from Actions that
     * number alike stay apart.
     */
    private JsonObject copied(String to, String holder, String id) {
        JsonObject own = null;
        for (JsonObject r : records(to)) {
            String source = sources.getOrDefault(r, to.toLowerCase());
            if (!id.isEmpty() && id.equals(text(r.get("id"))) && (to.equalsIgnoreCase(holder) || source.equalsIgnoreCase(holder))) {
                return r;
            }
            own = own == null && id.equals(text(r.get("id"))) && source.equalsIgnoreCase(to) ? r : own;
        }
        return id.isEmpty() ? null : own;
    }

    /**
     * "flow": "belongId" on a select link: a record is picked only where "flows" ({"Action": [belongIds]})
     * lists the posted value for the Action it came from (see sources); records of Actions it does not list, by id alone.
     */
    private boolean inFlow(JsonObject link, JsonObject params, JsonObject target, String to) {
        String source = sources.getOrDefault(target, to.toLowerCase());
        for (Map.Entry<String, JsonElement> e : link.has("flow") ? declared("flows").entrySet() : new JsonObject().entrySet()) {
            if (e.getKey().equalsIgnoreCase(source)) {
                for (JsonElement id : e.getValue().getAsJsonArray()) {
                    if (text(id).equals(text(params.get(text(link.get("flow")))))) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * The "fields" of an "into" link also name a field of the written record itself ({"id":
     * "belongId"}) or a field of the rows of a JSON array it holds ({"details[].name": "feeName"}:
     * their values, comma-separated), for the joined row (a bill item's management fees).
     */
    private static void intoFields(JsonObject row, JsonObject record, JsonObject link) {
        for (Map.Entry<String, JsonElement> e : link.has("fields") ? link.getAsJsonObject("fields").entrySet() : new JsonObject().entrySet()) {
            String[] path = e.getKey().split("\\[\\]\\.");
            if (row.has(text(e.getValue())) || !record.has(path[0])) {
                continue;
            }
            if (path.length == 1) {
                row.add(text(e.getValue()), record.get(path[0]).deepCopy());
                continue;
            }
            JsonElement rows = JsonParser.parseString(text(record.get(path[0])));
            StringJoiner values = new StringJoiner(",");
            for (JsonElement r : rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
                values.add(text(r.getAsJsonObject().get(path[1])));
            }
            row.addProperty(text(e.getValue()), values.toString());
        }
    }

    /**
     * "list": "data", "each": {"buildDepartId": "Action"}: each row of the JSON array posted in data
     * picks the record of that Action whose id is the row's value of the field; a copy of it with the
     * row's fields joins "to", in place of one held there under the same id (week plan rows).
     */
    private void eachRow(JsonObject link, JsonObject params, String to) {
        JsonElement rows = JsonParser.parseString(text(params.get(text(link.get("list")))));
        for (JsonElement row : rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
            for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("each").entrySet()) {
                JsonObject picked = byId(text(e.getValue()), text(row.getAsJsonObject().get(e.getKey())));
                if (picked != null) {
                    JsonObject copy = merge(picked.deepCopy(), row.getAsJsonObject());
                    records(to).remove(byId(to, text(copy.get("id"))));
                    records(to).add(copy);
                }
            }
        }
    }

    /**
     * "join": {"field": "Action"}: the row gets the fields it lacks (its id aside) of the record of
     * that Action whose id is the row's value of the field (a day's shift: its times).
     */
    private void join(JsonObject row, JsonObject rule) {
        for (Map.Entry<String, JsonElement> e : rule.has("join") ? rule.getAsJsonObject("join").entrySet() : new JsonObject().entrySet()) {
            JsonObject joined = byId(text(e.getValue()), text(row.get(e.getKey())));
            for (Map.Entry<String, JsonElement> f : joined == null ? new JsonObject().entrySet() : joined.entrySet()) {
                if (!f.getKey().equals("id") && !row.has(f.getKey())) {
                    row.add(f.getKey(), f.getValue().deepCopy());
                }
            }
        }
    }

    /**
     * "rows": {"Action/method": {"count": "day", "set": {"name": "第${n}天"}, "join": {...}}}: a read
     * that answers as many rows as the posted count, each the posted parameters with the fields of
     * "set" ("${n}": the row's number) and of "join"; null when nothing is declared. With {"ids":
     * "copyToIds", "of": "Action"} instead, the records of that Action whose id is one of the posted
     * comma-separated ids, none when none is posted (a report's chosen copies).
     */
    synchronized List<JsonObject> counted(String action, String method, JsonObject params) {
        JsonElement declaredRule = declared("rows").get(action + "/" + method);
        if (declaredRule == null) {
            return null;
        }
        JsonObject rule = declaredRule.getAsJsonObject();
        if (rule.has("ids")) {
            List<JsonObject> picked = new ArrayList<>();
            for (String id : text(params.get(text(rule.get("ids")))).split(",")) {
                JsonObject record = byId(text(rule.get("of")), id.trim());
                if (record != null) {
                    picked.add(record);
                }
            }
            return picked;
        }
        int count;
        try {
            count = Integer.parseInt(text(params.get(text(rule.get("count")))).trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int n = 1; n <= count; n++) {
            JsonObject row = stored(params);
            for (Map.Entry<String, JsonElement> e : rule.has("set") ? rule.getAsJsonObject("set").entrySet() : new JsonObject().entrySet()) {
                JsonElement value = e.getValue();
                row.add(e.getKey(), value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                        ? new JsonPrimitive(value.getAsString().replace("${n}", String.valueOf(n))) : value);
            }
            join(row, rule);
            rows.add(row);
        }
        return rows;
    }

    /**
     * "folds": {"Action/method": {"record": "ProjectAction", "id": "${user.defaultProjectId}", "rows":
     * "projectCommonAction#codes", "by": "projectId", "name": "codeName", "value": "value"}}: a read
     * answered by the record of that id (see filled), each row of "rows" whose "by" holds the id
     * folded in as one field, named by the row's "name" and holding its "value" (a project's
     * settings as the default project's codes); null when nothing is declared or found.
     */
    synchronized JsonObject folded(String action, String method, JsonObject params) {
        JsonElement declaredRule = declared("folds").get(action + "/" + method);
        if (declaredRule == null) {
            return null;
        }
        JsonObject rule = declaredRule.getAsJsonObject();
        String id = text(filled(rule.get("id"), user(params)));
        JsonObject record = byId(text(rule.get("record")), id);
        if (record == null) {
            return null;
        }
        JsonObject folded = record.deepCopy();
        for (JsonObject row : records(text(rule.get("rows")))) {
            if (id.equals(text(row.get(text(rule.get("by")))))) {
                folded.add(text(row.get(text(rule.get("name")))), row.get(text(rule.get("value"))));
            }
        }
        return folded;
    }

    /**
     * The rows of a read grouped as "groups" declares for it ({"Action/method": [fields]}): each
     * row joins the list named by its value of each field; null when nothing is declared.
     */
    JsonObject grouped(String action, String method, List<JsonObject> rows) {
        JsonElement fields = declared("groups").get(action + "/" + method);
        if (fields == null) {
            return null;
        }
        JsonObject groups = new JsonObject();
        for (JsonElement field : fields.getAsJsonArray()) {
            for (JsonObject row : rows) {
                String list = text(row.get(field.getAsString()));
                if (list.isEmpty()) {
                    continue;
                }
                if (!groups.has(list)) {
                    groups.add(list, new JsonArray());
                }
                groups.getAsJsonArray(list).add(row);
            }
        }
        return groups;
    }

    /**
     * The rights modules named (comma-separated) by a rights call, each with its child rights, as
     * "functions" declares them; the named node is found at any depth of the tree. No name: the
     * top nodes (the platforms). With a level posted (e.g. "level": 3) the call asks for the
     * modules a level below: the named nodes' child modules, each with its rights.
     */
    List<JsonObject> rights(String names, boolean below) {
        List<JsonObject> found = new ArrayList<>();
        if (names.trim().isEmpty()) {
            for (JsonObject node : declaredList("functions")) {
                found.add(node.deepCopy());
            }
            return found;
        }
        for (String name : names.split(",")) {
            JsonObject node = node(declaredList("functions"), name.trim());
            if (node != null && !below) {
                found.add(node);
            } else if (node != null && node.has("list")) {
                for (JsonElement child : node.getAsJsonArray("list")) {
                    found.add(child.getAsJsonObject());
                }
            }
        }
        return found;
    }

    /** Rights of the same name under one parent (from several files) become one, their lists joined. */
    private static JsonArray mergeTree(JsonArray nodes) {
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        for (JsonElement e : nodes) {
            JsonObject node = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
            if (e.isJsonPrimitive()) {
                node.addProperty("functionName", e.getAsString());
            } else if (!node.has("functionName") && node.has("name")) {
                node.add("functionName", node.get("name"));
            }
            String name = text(node.get("functionName"));
            JsonObject old = byName.get(name);
            if (old == null) {
                byName.put(name, node);
            } else {
                for (Map.Entry<String, JsonElement> f : node.entrySet()) {
                    if (f.getKey().equals("list") && old.has("list")) {
                        old.getAsJsonArray("list").addAll(f.getValue().getAsJsonArray());
                    } else {
                        old.add(f.getKey(), f.getValue());
                    }
                }
            }
        }
        JsonArray merged = new JsonArray();
        for (JsonObject node : byName.values()) {
            if (node.has("list")) {
                node.add("list", mergeTree(node.getAsJsonArray("list")));
            }
            merged.add(node);
        }
        return merged;
    }

    /** Rights of the tree marked "login": true join the rights sent at login (once each name). */
    private void addLoginRights(JsonArray nodes) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (node.has("login") && node.get("login").getAsBoolean()) {
                boolean held = false;
                for (JsonObject f : functions) {
                    held |= text(f.get("functionName")).equals(text(node.get("functionName")));
                }
                if (!held) {
                    JsonObject right = node.deepCopy();
                    right.remove("list");
                    right.remove("login");
                    if (!right.has("id")) {
                        right.addProperty("id", 100000 + functions.size());
                    }
                    functions.add(right);
                }
            }
            if (node.has("list")) {
                addLoginRights(node.getAsJsonArray("list"));
            }
        }
    }

    private static JsonObject node(List<JsonObject> nodes, String name) {
        for (JsonObject node : nodes) {
            if (name.equals(text(node.get("functionName"))) || name.equals(text(node.get("name")))) {
                return node.deepCopy();
            }
        }
        for (JsonObject node : nodes) {
            if (node.has("list")) {
                List<JsonObject> children = new ArrayList<>();
                for (JsonElement child : node.getAsJsonArray("list")) {
                    children.add(child.getAsJsonObject());
                }
                JsonObject found = node(children, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
     * empty parameters aside; a comma-separated value agrees with each of its items), one page of
     * them when the request names a page and its size.
     */
    synchronized List<JsonObject> find(String action, JsonObject params) {
        return find(action, params, new HashSet<String>());
    }

    /** As find(action, params), leaving out the given parameters too (a list call's tab selectors). */
    synchronized List<JsonObject> find(String action, JsonObject params, Set<String> selectors) {
        Set<String> ignored = names("ignoredParams");
        ignored.addAll(selectors);
        Set<String> pageNames = names("pageParams");
        Set<String> sizeNames = names("sizeParams");
        int page = 0;
        int size = 0;
        List<JsonObject> found = new ArrayList<>();
        JsonObject searches = searches(action);
        for (JsonObject record : records(action)) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> param : params.entrySet()) {
                String key = param.getKey();
                String value = text(param.getValue());
                if (ignored.contains(key) || pageNames.contains(key) || sizeNames.contains(key) || value.isEmpty()) {
                    continue;
                }
                if (searches.has(key) && !text(record.get(text(searches.get(key)))).contains(value)) {
                    match = false;
                    break;
                }
                if (record.has(key) && !text(record.get(key)).equals(value)
                        && !Arrays.asList(value.split(",")).contains(text(record.get(key)))) {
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

    /** "searches": {"Action": {"searchName": "name"}}: a posted search text picks the records whose field holds it. */
    private JsonObject searches(String action) {
        for (Map.Entry<String, JsonElement> e : declared("searches").entrySet()) {
            if (e.getKey().equalsIgnoreCase(action) && e.getValue().isJsonObject()) {
                return e.getValue().getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /**
     * A join "list[].field": each row of the record's JSON array list gets the fields named by fields
     * (renamed) of the Action's record whose id the row's field holds, where the row lacks them.
     */
    private void joinRows(JsonObject target, String key, String action, JsonObject fields) {
        String[] path = key.split("\\[\\]\\.");
        JsonElement rows = target == null ? null : target.get(path[0]);
        if (rows != null && rows.isJsonPrimitive() && text(rows).startsWith("[")) {
            rows = JsonParser.parseString(text(rows));
            target.add(path[0], rows);
        }
        for (JsonElement row : rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
            JsonObject picked = row.isJsonObject() ? byId(action, text(row.getAsJsonObject().get(path[1]))) : null;
            for (Map.Entry<String, JsonElement> f : picked == null ? new JsonObject().entrySet() : fields.entrySet()) {
                if (!row.getAsJsonObject().has(text(f.getValue()))) {
                    row.getAsJsonObject().add(text(f.getValue()), picked.get(f.getKey()));
                }
            }
        }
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
        for (JsonObject user : records(USERS)) {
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
                current = user;
                return user;
            }
        }
        return null;
    }

    /**
     * The registration steps (/mobile/init, verb "register"). A phone alone (secondInit "0"):
     * "1" with the phone's companies (in "list") for a known phone, "3" for a new one. With a
     * password: the user is created (a known phone joins the posted company), its id in "userId"
     * and "id" (links from mobile/init to #users write into it).
     */
    synchronized JsonObject register(JsonObject params) {
        String phone = text(params.get("telphone"));
        JsonObject user = null;
        int lastUser = 0;
        int lastTenant = 0;
        for (JsonObject u : records(USERS)) {
            if (phone.equals(text(u.get("telphone")))) {
                user = u;
            }
            lastUser = Math.max(lastUser, u.get("id").getAsInt());
            lastTenant = Math.max(lastTenant, u.has("tenantId") ? u.get("tenantId").getAsInt() : 0);
        }
        JsonObject answer = new JsonObject();
        if (text(params.get("passWord")).isEmpty()) {
            answer.addProperty("secondInit", user == null ? "3" : "1");
            if (user != null) {
                answer.add("userId", user.get("id"));
                answer.add("list", companies(user));
            }
            return answer;
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", lastUser + 1);
            user.addProperty("userId", lastUser + 1);
            user.addProperty("name", phone);
            user.addProperty("telphone", phone);
            user.addProperty("mobilenumber", phone);
            user.addProperty("userName", text(params.get("name")));
            user.addProperty("token", "token-" + phone);
            user.addProperty("rongCloudToken", String.valueOf(lastUser + 1));
            user.addProperty("setCode", "1");
            user.add("company", new JsonArray());
            user.add("departModel", new JsonObject());
            records(USERS).add(user);
        }
        user.add("passWord", params.get("passWord"));
        String tenantId = text(params.get("tenantId"));
        String companyName = text(params.get("companyName"));
        if (tenantId.isEmpty()) {
            tenantId = String.valueOf(lastTenant + 1);
        } else {
            for (JsonObject u : records(USERS)) {
                for (JsonElement c : companies(u)) {
                    if (tenantId.equals(text(c.getAsJsonObject().get("tenantId")))) {
                        companyName = text(c.getAsJsonObject().get("companyName"));
                    }
                }
            }
        }
        JsonObject tenant = new JsonObject();
        tenant.addProperty("id", Integer.parseInt(tenantId));
        tenant.addProperty("companyName", companyName);
        tenant.addProperty("tenantType", "1");
        JsonObject company = tenant.deepCopy();
        company.addProperty("tenantId", tenantId);
        company.add("tenantModel", tenant.deepCopy());
        user.getAsJsonArray("company").add(company);
        user.addProperty("tenantId", Integer.parseInt(tenantId));
        user.add("tenantModel", tenant);
        answer.add("secondInit", params.get("secondInit"));
        answer.add("userId", user.get("id"));
        answer.add("id", user.get("id"));
        return answer;
    }

    /** A user's companies as the company lists read them: id, tenantId, companyName, tenantType. */
    private static JsonArray companies(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : user.has("company") ? user.getAsJsonArray("company") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            JsonObject tenant = c.has("tenantModel") ? c.getAsJsonObject("tenantModel") : c;
            JsonObject row = new JsonObject();
            row.add("id", c.has("tenantId") ? c.get("tenantId") : c.get("id"));
            row.add("tenantId", row.get("id"));
            row.add("companyName", tenant.get("companyName"));
            row.add("tenantType", tenant.get("tenantType"));
            list.add(row);
        }
        return list;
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
