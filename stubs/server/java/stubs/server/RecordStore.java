package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * "failures" (the message of a refused login call, by the parameters it posted; with "of", a check that refuses any call), "rows" (a read that
 * answers as many rows as a posted count), "searches" (a posted text that picks the records whose field holds it),
 * "absent", "spans" and "copies" (what a save keeps, see kept), "tallies" (fields a read computes, see tallied)
 * "unpack" (a posted JSON object's fields posted too), "sums" (a read's figures summed from the records kept),
 * "flows" (the approval flows, by belongId, of each Action's records: see inFlow), "ends" (when an answer ends its chain: see endsAsAsked).
 */
class RecordStore {
    /** The Action that holds the login users. */
    static final String USERS = "#users";
    static final String[] DECLARED = {"functions", "links", "verbs", "ids", "selectors", "kinds", "created", "defaults", "heads", "failures", "rows", "sums", "flows", "accounts", "sequences", "paths", "updated", "ends"};
    /** Declared like DECLARED: how a read's rows are grouped into the lists of its answer, or folded into its fields; which posted texts search a field; which posted values pick a tab's records (see tabbed); read counts; totals over the rows; which posted parameter is compared with another field; what a save keeps and what a read computes (see kept, tallied); a tree's levels; stock; composed fields; header counts; the @Url method of a path that the code builds at its call. */
    static final String[] SHAPES = {"groups", "folds", "searches", "tabs", "reads", "totals", "compares", "absent", "spans", "copies", "tallies", "unpack", "levels", "stocks", "composed", "counts", "ranges", "computed", "documents", "addresses", "cents", "strict", "unfilled"};
    private final Map<String, List<JsonObject>> actions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Each kept upload's file name as posted, by its path. */
    private final Map<String, String> uploadNames = new HashMap<>();
    /** A record that a link copied into another Action, or a data file seeded into several, by the (lower-case) Action it came from. */
    private final Map<JsonObject, String> sources = new IdentityHashMap<>();
    /** The call that added each record (0: the seeds), by which a read lists the newest first (see newest). */
    private final Map<JsonObject, Integer> added = new IdentityHashMap<>();
    /** The call ("Action/method") whose save wrote each record, whose "into" links a row added later takes in (see intoAdded). */
    private final Map<JsonObject, String> written = new IdentityHashMap<>();
    private int calls;
    /** The highest id that each holder ever held, seeds included: a delete never lowers the next id (see nextId). */
    private final Map<String, Long> tops = new HashMap<>();
    private final List<JsonObject> functions = new ArrayList<>();
    /** The conventions of all data files: each key's objects merged, each key's arrays joined. */
    private final JsonObject declared = new JsonObject();
    final JsonObject answer;
    private int uploadCount;
    /** The user of the last login, the creator of new records when a call names no user. */
    private JsonObject current;
    /** Tokens that a later login of their user replaced. */
    private final Set<String> replaced = new HashSet<>();
    private int logins;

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
            String text = dated(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("${address}", address)
                    .replace("${month}", new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date())));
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
            list = new ArrayList<JsonObject>() {
                @Override
                public boolean add(JsonObject record) {
                    added.put(record, calls);
                    tops.merge(key, number(record.get("id")).longValue(), Math::max);
                    return super.add(record);
                }
            };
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
        long next = nextId(numbered(action));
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
        composed(base, record, params);
        return record;
    }

    /**
     * "sequences": {"name": ["Action", "Action#kind", ...]}: the holders whose new records take one sequence of ids,
     * above every id that any of them holds or held (items whose approval steps are found by their id alone), else the Action's own.
     */
    private String[] numbered(String action) {
        for (Map.Entry<String, JsonElement> e : declared("sequences").entrySet()) {
            List<String> all = new ArrayList<>();
            for (JsonElement holder : e.getValue().getAsJsonArray()) {
                all.add(holder.getAsString());
            }
            if (all.stream().anyMatch(action::equalsIgnoreCase)) {
                return all.toArray(new String[0]);
            }
        }
        return new String[]{action};
    }

    /**
     * "composed": {"VehicleAction": {"qrCode": "car,${id},${vehiclecode}"}}: a written record's field, where not posted,
     * made of its own fields (${F}: the record's field F, empty when it has none; a car's QR code), again on each
     * save or update after its links (see link);
     * {"type": {"设备": "jx,${id}"}}: the template for the record's value of that field (a machine's QR code);
     * {"once": ...}: only where the record holds none yet (a new material's code); ${F:000}: F's number so padded;
     * ${F:yyyy/MM/dd} (any other text a date pattern): F's day (yyyy-M-d) in that pattern (the sign a repair card adds);
     * ${F:path}, ${F:name}, ${F:size}, ${F:type}: the path (less its first "/", as the app joins it to its MANAGE_URL), name, size
     * and extension of the file uploaded to the path F holds (an attachment's).
     */
    private void composed(String action, JsonObject record, JsonObject params) {
        for (Map.Entry<String, JsonElement> e : declared("composed").entrySet()) {
            for (Map.Entry<String, JsonElement> f : e.getKey().equalsIgnoreCase(action) ? e.getValue().getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
                JsonElement template = f.getValue();
                while (template != null && template.isJsonObject()) {
                    Map.Entry<String, JsonElement> by = template.getAsJsonObject().entrySet().iterator().next();
                    template = by.getKey().equals("once") ? (text(record.get(f.getKey())).isEmpty() ? by.getValue() : null)
                            : by.getValue().getAsJsonObject().get(text(record.get(by.getKey())));
                }
                if (template != null && text(params.get(f.getKey())).isEmpty()) {
                    Matcher m = Pattern.compile("\\$\\{(\\w+)(?::([^}]+))?}").matcher(text(template));
                    StringBuffer value = new StringBuffer();
                    while (m.find()) {
                        String field = text(record.get(m.group(1)));
                        String how = m.group(2) == null ? "" : m.group(2);
                        field = how.matches("0+") && field.matches("\\d+") ? String.format(Locale.US, "%0" + how.length() + "d", Long.parseLong(field)) : field;
                        field = how.matches("path|name|size|type") ? uploadFact(field, how) : field;
                        Date day = how.matches("|0+|path|name|size|type") ? null : new SimpleDateFormat("yyyy-M-d", Locale.US).parse(field, new java.text.ParsePosition(0));
                        field = day != null ? new SimpleDateFormat(how, Locale.US).format(day) : field;
                        m.appendReplacement(value, Matcher.quoteReplacement(field));
                    }
                    record.addProperty(f.getKey(), m.appendTail(value).toString());
                }
            }
        }
    }

    /**
     * A data file's seeds dated from today: "${year}" this year, "${month}" this month (yyyy-MM), "${month:N}" the Nth month of this year (yyyy-MM) and
     * "${day:N}" the Nth day of this month (yyyy-MM-dd; "${day:N:pattern}", "${month:N:pattern}" in that pattern), each counted with today's month or day left out, so that a
     * seeded sign or score falls in this year or month, never on today; "${day+N}" and "${day-N}" the day N days after
     * or before today (a device's run records of today and of earlier days).
     */
    private static String dated(String text) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        Matcher near = Pattern.compile("\\$\\{day([+-]\\d+)}").matcher(text);
        StringBuffer nearer = new StringBuffer();
        while (near.find()) {
            java.util.Calendar day = (java.util.Calendar) today.clone();
            day.add(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(near.group(1).replace("+", "")));
            near.appendReplacement(nearer, String.format("%tF", day));
        }
        text = near.appendTail(nearer).toString();
        Matcher m = Pattern.compile("\\$\\{(day|month):(\\d+)(?::([^}]*))?}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            boolean day = m.group(1).equals("day");
            int n = Integer.parseInt(m.group(2)), now = day ? today.get(java.util.Calendar.DAY_OF_MONTH) : today.get(java.util.Calendar.MONTH) + 1;
            java.util.Calendar on = (java.util.Calendar) today.clone();
            on.set(java.util.Calendar.DAY_OF_MONTH, day ? (n < now ? n : n + 1) : 1);
            on.add(java.util.Calendar.MONTH, day ? 0 : (n < now ? n : n + 1) - now);
            m.appendReplacement(out, new SimpleDateFormat(m.group(3) != null ? m.group(3) : day ? "yyyy-MM-dd" : "yyyy-MM", Locale.US).format(on.getTime()));
        }
        return m.appendTail(out).toString().replace("${year}", String.format("%tY", today)).replace("${month}", String.format("%tY-%<tm", today));
    }

    /**
     * A value of "created" or "defaults": "${now}" (date and time), "${now:pattern}", "${today}", "${millis}", "${user.F}" (field F
     * of the calling user, F.G: its object F's field G), and "${now...}" or "${today}" inside text; others as they are. Null for a user field the user lacks.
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
        if (text.equals("${millis}")) {   // the time as milliseconds since 1970 (a time the app reads as a number)
            return new JsonPrimitive(System.currentTimeMillis());
        }
        if (text.startsWith("${user.") && text.endsWith("}")) {
            JsonElement field = user == null ? null : userField(user, text.substring(7, text.length() - 1));
            return field == null || field.isJsonNull() ? null : field.deepCopy();
        }
        // inside text ("CK-${now:yyyyMMddHHmmss}", a sign's number): each "${now...}" and "${today}" filled in
        Matcher m = Pattern.compile("\\$\\{now(?::([^}]*))?}|\\$\\{today}").matcher(text);
        StringBuffer inside = new StringBuffer();
        while (m.find()) {
            String pattern = m.group().equals("${today}") ? "yyyy-MM-dd" : m.group(1) == null ? "yyyy-MM-dd HH:mm:ss" : m.group(1);
            m.appendReplacement(inside, Matcher.quoteReplacement(new SimpleDateFormat(pattern, Locale.US).format(new Date())));
        }
        return inside.length() == 0 ? value : new JsonPrimitive(m.appendTail(inside).toString());
    }

    /** "${user.departModel.name}": a field of an object the user holds (the user's department), by its dotted path. */
    private static JsonElement userField(JsonObject user, String path) {
        JsonElement field = user;
        for (String name : path.split("\\.")) {
            field = field != null && field.isJsonObject() ? field.getAsJsonObject().get(name) : null;
        }
        return field;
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
            if (!entry.has("of") && fits(entry, action, method, params)) {
                return failed(entry);
            }
        }
        return failure;
    }

    /**
     * The failure of a call of any kind that a "failures" entry with "of" refuses, or null: where a
     * record of that holder agrees with each posted value of "if" ({"posted": "field"}: a new phone
     * that an account holds), or where none agrees with each of "unless" (a wrong old password).
     */
    synchronized JsonObject refused(String action, String method, JsonObject params) {
        for (JsonObject entry : declaredList("failures")) {
            if (entry.has("of") && fits(entry, action, method, params)) {
                boolean unless = entry.has("unless");
                Set<Map.Entry<String, JsonElement>> match = entry.getAsJsonObject(unless ? "unless" : "if").entrySet();
                boolean agrees = records(text(entry.get("of"))).stream().anyMatch(r -> match.stream()
                        .allMatch(e -> text(r.get(text(e.getValue()))).equals(text(params.get(e.getKey())))));
                if (agrees != unless) {
                    return failed(entry);
                }
            }
        }
        return null;
    }

    /** answer.json's failure with a "failures" entry's "msg". */
    private JsonObject failed(JsonObject entry) {
        JsonObject failure = answer.getAsJsonObject("failure").deepCopy();
        failure.add("msg", entry.get("msg"));
        return failure;
    }

    /** Whether a "failures" entry is of this call: "from", the parameters "when" names posted, those of "is" with its values. */
    private static boolean fits(JsonObject entry, String action, String method, JsonObject params) {
        boolean posted = text(entry.get("from")).equalsIgnoreCase(action + "/" + method);
        for (JsonElement name : entry.has("when") ? entry.getAsJsonArray("when") : new JsonArray()) {
            posted &= !text(params.get(name.getAsString())).isEmpty();
        }
        for (Map.Entry<String, JsonElement> e : entry.has("is") ? entry.getAsJsonObject("is").entrySet() : new JsonObject().entrySet()) {
            posted &= text(params.get(e.getKey())).equals(text(e.getValue()));
        }
        return posted;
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
     * (e.g. "attendanceAction#group": ["saveGroup", "getGroupList"]), or any holder that lists it as
     * "Action/method" (a hire from 组织架构 is one of the address book's people), else the Action.
     */
    String holder(String action, String method) {
        for (Map.Entry<String, JsonElement> e : declared("kinds").entrySet()) {
            String key = e.getKey();
            for (JsonElement m : e.getValue().getAsJsonArray()) {
                if (m.getAsString().equalsIgnoreCase(action + "/" + method)
                        || m.getAsString().equals(method) && key.toLowerCase().startsWith(action.toLowerCase() + "#")) {
                    return key;
                }
            }
        }
        return action;
    }

    /** "paths": {"parent/Action": "Name"}: a path's Action named with the segment before it, where two paths end alike (bill/user/save, duty/proj/user/save). */
    String named(String path, String action) {
        JsonElement name = declared("paths").get(path);
        return name == null ? action : text(name);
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
     * the posted fields (renamed by "fields", with "set" added, a null one left out; a value {"of": ...} is tallied over the written record, see tallied) into the records of "to" whose field
     * equals the posted value of each "match" (with "into": "list", the written record joins that
     * list of theirs instead, in place of a row of its id); without "match", the record itself (same id) is kept
     * in "to" too, apart from those copied from other Actions (see copied), and a delete removes it there. With "select": {"posted": "field"} instead, the
     * records of "to" whose field is one of the posted comma-separated values get the fields of
     * "set" (and the written record's fields named by "fields"), the others those of "others" ("flow": only the records of the kind approved, see inFlow). With "each": {"posted": "Action"}, each record of that
     * Action whose id is one of the posted comma-separated values is copied into "to", with the
     * written record's fields named by "fields" (renamed) and those of "set" ("once": not where "to" holds that copy already), taking in what the "into" links to "to" would have joined to it (intoAdded); a delete removes those copies (eachDeleted). With "replace": "param", the records of "to" become the
     * rows of the JSON array posted in param (renamed by "fields", with "set" added), in its order; with "by": [fields],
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
     * With "unfold": "param", the written record gets the fields of the JSON object posted in param, and "fields" (unfold).
     * With "judge", it gets fields by comparing its times of day (judged); after a "join", those "composed" for "to".
     * A read may answer the records whose ids were posted ("rows" with "ids", see counted).
     */
    /**
     * "ends": {"Action#kind": {"is": {...}, "when": [...], "of": "Action", "where": {...}, "until": {"posted": "posted"}}}: a write
     * of that holder that agrees with "is" passes its item on, where it posts "when", a record of "of" agrees with "where" (a chain
     * of approvers) and a posted value of "until" is neither empty nor the posted value it names (the next approver is another).
     * A link from that holder whose "is" asks all that "is" asks (an answer's 同意) then waits for the chain's end; one with
     * "passes": true follows only a write that passes its item on (the next approver's pending step).
     */
    private boolean endsAsAsked(JsonObject link, JsonObject params, JsonObject record) {
        JsonElement entry = declared("ends").get(text(link.get("from")));
        if (entry == null) {
            return true;
        }
        JsonObject ends = entry.getAsJsonObject();
        JsonObject is = link.has("is") ? link.getAsJsonObject("is") : null;
        boolean waits = is != null && ends.getAsJsonObject("is").entrySet().stream().allMatch(e -> e.getValue().equals(is.get(e.getKey())));
        if (!waits && !link.has("passes")) {
            return true;
        }
        boolean passed = asked(ends, params);
        boolean other = false;
        for (Map.Entry<String, JsonElement> e : ends.getAsJsonObject("until").entrySet()) {
            String next = text(params.get(e.getKey()));
            other |= !next.isEmpty() && !next.equals(text(params.get(text(e.getValue()))));
        }
        passed &= other && records(text(ends.get("of"))).stream().anyMatch(r -> agrees(r, ends.getAsJsonObject("where"), params, record));
        return passed == link.has("passes");
    }

    /** Whether the parameters that "when" names are posted, and those of "is" with its values (null: posted at all, even empty). */
    private static boolean asked(JsonObject condition, JsonObject params) {
        boolean posted = true;
        for (JsonElement name : condition.has("when") ? condition.getAsJsonArray("when") : new JsonArray()) {
            posted &= !text(params.get(name.getAsString())).isEmpty();
        }
        for (Map.Entry<String, JsonElement> e : condition.has("is") ? condition.getAsJsonObject("is").entrySet() : new JsonObject().entrySet()) {
            posted &= e.getValue().isJsonNull() ? params.has(e.getKey()) : text(params.get(e.getKey())).equals(text(e.getValue()));
        }
        return posted;
    }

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
        if (kind.equals("save") && record != null) {
            written.put(record, action + "/" + method);
        }
        if (kind.equals("update") || kind.equals("delete")) {
            intoCopies(action, holder, kind, record, params);
        }
        for (JsonObject link : declaredList("links")) {
            String from = text(link.get("from")).toLowerCase();
            if (!from.equals(action.toLowerCase()) && !from.equals(holder.toLowerCase())
                    && !from.equals((action + "/" + method).toLowerCase())) {
                continue;
            }
            if (!asked(link, params) || !endsAsAsked(link, params, record)) {
                continue;
            }
            String to = text(link.get("to"));
            if (link.has("unfold")) {
                unfold(link, params, kind.equals("delete") ? null : byId(to, text(record.get("id"))));
                continue;
            }
            if (link.has("replace")) {
                JsonElement rows = JsonParser.parseString(text(params.get(text(link.get("replace")))));
                JsonArray list = rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray();
                List<JsonObject> copies = new ArrayList<>();
                for (JsonElement row : list) {
                    JsonObject copy = row.getAsJsonObject().deepCopy();
                    if (link.has("fields")) {
                        for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("fields").entrySet()) {
                            if (copy.has(e.getKey())) {
                                copy.add(text(e.getValue()), copy.get(e.getKey()));
                            }
                        }
                    }
                    // "with": {"posted": "field"}: each row also holds that posted value ("@f": the written record's f, its new id)
                    if (link.has("with")) {
                        for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("with").entrySet()) {
                            copy.add(text(e.getValue()), e.getKey().startsWith("@") ? record.get(e.getKey().substring(1)) : params.get(e.getKey()));
                        }
                    }
                    for (Map.Entry<String, JsonElement> e : link.has("set") ? link.getAsJsonObject("set").entrySet() : new JsonObject().entrySet()) {
                        copy.add(e.getKey(), e.getValue());
                    }
                    join(copy, link);   // before the old records go: a join may name "to" itself (a list posted in a new order)
                    copies.add(copy);
                }
                JsonObject first = copies.isEmpty() ? new JsonObject() : copies.get(0);
                for (Map.Entry<String, JsonElement> e : link.has("with") ? link.getAsJsonObject("with").entrySet() : new JsonObject().entrySet()) {
                    first.add(text(e.getValue()), e.getKey().startsWith("@") ? record.get(e.getKey().substring(1)) : params.get(e.getKey())); // "by" also compares the "with" values
                }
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
                copies.forEach(records(to)::add);
                continue;
            }
            if (link.has("list")) {
                eachRow(link, params, to);
                continue;
            }
            if (link.has("records")) {
                savedRows(link, params, record, to);
                continue;
            }
            if (link.has("each")) {
                for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("each").entrySet()) {
                    for (String value : text(params.get(e.getKey())).split(",")) {
                        if (kind.equals("delete")) {
                            eachDeleted(link, params, to, value.trim());
                            continue;
                        }
                        // "where": {"field": source}: every record of that Action that agrees (as a tally's), not the one of that id (a report's rows)
                        List<JsonObject> picks = new ArrayList<>(Collections.singletonList(byId(text(e.getValue()), value.trim())));
                        if (link.has("where")) {
                            picks.clear();
                            records(text(e.getValue())).stream().filter(r -> agrees(r, link.getAsJsonObject("where"), params, record)).forEach(picks::add);
                        }
                        for (JsonObject picked : picks) if (picked != null) {
                            JsonObject copy = picked.deepCopy();
                            for (Map.Entry<String, JsonElement> f : link.getAsJsonObject("fields").entrySet()) {
                                copy.add(text(f.getValue()), record.get(f.getKey()));
                            }
                            (link.has("set") ? link.getAsJsonObject("set") : new JsonObject()).entrySet().forEach(s -> copy.add(s.getKey(), filled(s.getValue(), user(params))));   // ${now:…} filled
                            // "once": a copy held already (its id and "fields" alike) is not added again (a project's member)
                            boolean held = link.has("once") && records(to).stream().anyMatch(old -> text(old.get("id")).equals(text(copy.get("id")))
                                    && link.getAsJsonObject("fields").entrySet().stream().allMatch(f -> text(old.get(text(f.getValue()))).equals(text(copy.get(text(f.getValue()))))));
                            if (!held) {
                                records(to).add(copy);
                                intoAdded(to, copy);
                            }
                        }
                    }
                }
                continue;
            }
            if (link.has("select")) {
                for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("select").entrySet()) {
                    Set<String> chosen = new HashSet<>();
                    for (String value : posted(params, e.getKey()).split(",")) {
                        chosen.add(value.trim());
                    }
                    for (JsonObject target : records(to)) {
                        if (!inFlow(link, params, target, to) || !same(link, params, target)) {
                            continue;
                        }
                        String side = chosen.contains(text(target.get(text(e.getValue())))) ? "set" : "others";
                        if (link.has(side)) {
                            merge(target, link.getAsJsonObject(side));
                        }
                        for (Map.Entry<String, JsonElement> f : side.equals("set") && link.has("fields") && record != null ? link.getAsJsonObject("fields").entrySet() : new JsonObject().entrySet()) {
                            target.add(text(f.getValue()), record.get(f.getKey()));   // the written record's fields (a settlement's id on its contracts)
                        }
                        for (Map.Entry<String, JsonElement> a : side.equals("set") && link.has("adds") ? link.getAsJsonObject("adds").entrySet() : new JsonObject().entrySet()) {
                            Set<String> held = new java.util.LinkedHashSet<>(Arrays.asList(text(target.get(text(a.getValue()))).split(",")));   // "adds": the posted value joins the field's comma-separated ones
                            held.remove("");
                            held.add(text(params.get(a.getKey())));
                            target.addProperty(text(a.getValue()), String.join(",", held));
                        }
                    }
                }
                continue;
            }
            if (link.has("tally")) {
                tallyPosted(link, params, kind.equals("delete") ? null : byId(to, text(record.get("id"))));
                continue;
            }
            if (link.has("dates")) {
                datesPosted(link, params, kind.equals("delete") ? null : byId(to, text(record.get("id"))));
                continue;
            }
            if (link.has("judge")) {
                judged(link.getAsJsonObject("judge"), kind.equals("delete") ? null : byId(to, text(record.get("id"))));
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
                if (target != null) {
                    composed(to, target, params); // fields made of those joined (a repair card's day and time)
                }
                continue;
            }
            JsonObject fields = linked(link, kind, params, record);
            if (link.has("match")) {
                for (JsonObject target : records(to)) {
                    boolean match = true;
                    for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("match").entrySet()) {
                        match &= text(params.get(e.getKey())).equals(text(target.get(text(e.getValue()))));
                    }
                    match &= !link.has("where") || agrees(target, link.getAsJsonObject("where"), params, record);
                    if (match && kind.equals("delete")) {
                        records(to).remove(target);
                        break;
                    } else if (match && link.has("into")) {
                        // "into": "member": the written record joins that list of the matching record
                        String into = text(link.get("into"));
                        JsonArray list = target.has(into) && target.get(into).isJsonArray() ? target.getAsJsonArray(into) : new JsonArray();
                        JsonObject row = intoRow(link, record, fields);
                        // a save that posts the id of a row held there replaces that row (a 工程量 edited from its pencil)
                        int held = java.util.stream.IntStream.range(0, list.size()).filter(i -> list.get(i).isJsonObject()
                                && text(list.get(i).getAsJsonObject().get("id")).equals(text(row.get("id")))).findFirst().orElse(-1);
                        if (held < 0) {
                            list.add(row);
                        } else {
                            list.set(held, row);
                        }
                        target.add(into, list);
                    } else if (match) {
                        JsonObject picks = link.getAsJsonObject("match");
                        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                            // a parameter that picks the records by another field leaves their own value (the login name, matched with the phone)
                            boolean picked = picks.has(e.getKey()) && !text(picks.get(e.getKey())).equals(e.getKey()) && target.has(e.getKey());
                            if (!e.getKey().equals("id") && !picked) {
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
        if (kind.equals("save") || kind.equals("update")) {
            composed(holder, record, params); // made of the record as written, its joins included (a machine's supplier)
        }
    }

    /**
     * What a link writes of a call: the posted fields (renamed by its "fields", with its "set"), or without "match" the
     * written record itself.
     */
    private JsonObject linked(JsonObject link, String kind, JsonObject params, JsonObject record) {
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
        if (!link.has("match")) {
            intoFields(fields, record, link); // a copy's "list[].field": the rows' values, comma-separated
        }
        if (link.has("set")) {
            for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("set").entrySet()) {
                if (e.getKey().contains("[].")) {   // "list[].f": each row of its JSON array list that lacks f (a claim's rows' url)
                    setRows(fields, e.getKey(), filled(e.getValue(), user(params)));
                    continue;
                }
                if (e.getValue().isJsonNull()) {   // null: the copy leaves that field out (a new material's stock row, every project's)
                    fields.remove(e.getKey());
                    continue;
                }
                // {"of": ...}: a tally over the written record (a 补卡's approver: its kind's flow's)
                fields.add(e.getKey(), e.getValue().isJsonObject() ? tally(e.getValue().getAsJsonObject(), params, record) : filled(e.getValue(), user(params)));
            }
        }
        return fields;
    }

    /** The row that an "into" link joins to a list: the written record, with its "fields" (intoFields) and the link's other written fields. */
    private static JsonObject intoRow(JsonObject link, JsonObject record, JsonObject fields) {
        JsonObject row = record.deepCopy();
        intoFields(row, record, link);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!row.has(e.getKey())) {
                row.add(e.getKey(), e.getValue()); // the link's "fields" and "set"
            }
        }
        return row;
    }

    /**
     * A row that an "each" link adds to "to" (a bill item picked in 数据采集's 清单选择, or its week plan confirmed) takes in
     * the records already saved that each "into" link to "to" would have joined to it, had it been there (the item's
     * signs made before the pick), as that link joins them; a record the list holds already (by id) stays as it is.
     */
    private void intoAdded(String to, JsonObject target) {
        for (JsonObject link : declaredList("links")) {
            if (!link.has("into") || !link.has("match") || !text(link.get("to")).equalsIgnoreCase(to)) {
                continue;
            }
            String from = text(link.get("from"));
            String[] path = from.split("/");
            String into = text(link.get("into"));
            // the records of the call's holder (a method listed in "kinds" keeps them apart) that its save wrote
            for (JsonObject record : new ArrayList<>(records(path.length > 1 ? holder(path[0], path[1]) : from))) {
                String by = written.get(record);
                boolean match = by != null && (path.length == 1 || by.equalsIgnoreCase(from)) && asked(link, record) && endsAsAsked(link, record, record);
                for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("match").entrySet()) {
                    match &= text(record.get(e.getKey())).equals(text(target.get(text(e.getValue()))));
                }
                if (!match || link.has("where") && !agrees(target, link.getAsJsonObject("where"), record, record)) {
                    continue;
                }
                JsonArray list = target.has(into) && target.get(into).isJsonArray() ? target.getAsJsonArray(into) : new JsonArray();
                boolean held = false;
                for (JsonElement row : list) {
                    held |= row.isJsonObject() && text(row.getAsJsonObject().get("id")).equals(text(record.get("id")));
                }
                if (!held) {
                    list.add(intoRow(link, record, linked(link, "save", record, record)));
                }
                target.add(into, list);
            }
        }
    }

    /**
     * An update or delete of a record that an "into" link (from its Action) joined to a list of another Action's
     * records reaches that row too: it gets the written fields (and those renamed by the link's "fields"), or leaves
     * the list (a bill item's people and materials in 数据采集, edited or deleted from their detail).
     */
    private void intoCopies(String action, String holder, String kind, JsonObject record, JsonObject params) {
        String id = text(record.get("id"));
        for (JsonObject link : id.isEmpty() ? new ArrayList<JsonObject>() : declaredList("links")) {
            String from = text(link.get("from")).split("/")[0];
            if (!link.has("into") || !from.equalsIgnoreCase(action) && !from.equalsIgnoreCase(holder)) {
                continue;
            }
            for (JsonObject target : records(text(link.get("to")))) {
                if (link.has("where") && !agrees(target, link.getAsJsonObject("where"), params, record)) {
                    continue;   // "where": only the records that agree with what this call posted (a report's own copy of its rows)
                }
                JsonElement list = target.get(text(link.get("into")));
                for (Iterator<JsonElement> it = list != null && list.isJsonArray() ? list.getAsJsonArray().iterator() : new JsonArray().iterator(); it.hasNext(); ) {
                    JsonObject row = it.next().getAsJsonObject();
                    if (!text(row.get("id")).equals(id)) {
                        continue;
                    }
                    if (kind.equals("delete")) {
                        it.remove();
                        continue;
                    }
                    merge(row, record);
                    for (Map.Entry<String, JsonElement> f : link.has("fields") ? link.getAsJsonObject("fields").entrySet() : new JsonObject().entrySet()) {
                        if (record.has(f.getKey())) {
                            row.add(text(f.getValue()), record.get(f.getKey()));
                        }
                    }
                }
            }
        }
    }

    /**
     * "judge": {"signTime": [{"if": {"type": "上班打卡"}, "after": "workTime1", "set": {"state": "迟到"}}]}: the
     * written record (in "to") gets the "set" of each rule whose "if" fields it holds and whose time of day (the
     * first HH:mm of that field) is later ("after") or earlier ("before") than the HH:mm of the rule's field
     * (a sign against its shift's times: late or early).
     */
    private void judged(JsonObject judge, JsonObject target) {
        for (Map.Entry<String, JsonElement> e : target != null ? judge.entrySet() : new JsonObject().entrySet()) {
            Matcher time = Pattern.compile("\\d{1,2}:\\d{2}").matcher(text(target.get(e.getKey())));
            for (JsonElement r : time.find() ? e.getValue().getAsJsonArray() : new JsonArray()) {
                JsonObject rule = r.getAsJsonObject();
                boolean holds = true;
                for (Map.Entry<String, JsonElement> f : rule.getAsJsonObject("if").entrySet()) {
                    holds &= text(target.get(f.getKey())).equals(text(f.getValue()));
                }
                boolean after = rule.has("after");
                String bound = text(target.get(text(rule.get(after ? "after" : "before"))));
                if (holds && bound.matches("\\d{1,2}:\\d{2}")
                        && (after ? minutes(time.group()) > minutes(bound) : minutes(time.group()) < minutes(bound))) {
                    merge(target, rule.getAsJsonObject("set"));
                }
            }
        }
    }

    /**
     * "unfold": "info": the written record (in "to") gets the fields it lacks of the JSON object posted in that
     * parameter, and its fields named by "fields" also under their new names.
     */
    private static void unfold(JsonObject link, JsonObject params, JsonObject target) {
        String posted = text(params.get(text(link.get("unfold")))).trim();
        if (target == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : posted.startsWith("{") ? JsonParser.parseString(posted).getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            if (!target.has(e.getKey()) || text(target.get(e.getKey())).isEmpty()) {
                target.add(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, JsonElement> e : link.has("fields") ? link.getAsJsonObject("fields").entrySet() : new JsonObject().entrySet()) {
            if (target.has(e.getKey())) {
                target.add(text(e.getValue()), target.get(e.getKey()));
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
     * "same": {"belongId": "belongId"} on a select link: a record that holds that field is picked only where it holds
     * the posted value (an answer clears the waiting approvers of its own kind's item alone).
     */
    private static boolean same(JsonObject link, JsonObject params, JsonObject target) {
        for (Map.Entry<String, JsonElement> e : link.has("same") ? link.getAsJsonObject("same").entrySet() : new JsonObject().entrySet()) {
            if (target.has(text(e.getValue())) && !text(target.get(text(e.getValue()))).equals(text(params.get(e.getKey())))) {
                return false;
            }
        }
        return true;
    }

    /**
     * "flow": "belongId" on a select link: a record is picked only where "flows" ({"Action": [belongIds]})
     * lists the posted value for the Action it came from (see sources); records of Actions it does not list, by id
     * alone, unless the posted flow is another listed Action's.
     */
    private boolean inFlow(JsonObject link, JsonObject params, JsonObject target, String to) {
        String source = sources.getOrDefault(target, to.toLowerCase());
        boolean claimed = false;
        for (Map.Entry<String, JsonElement> e : link.has("flow") ? declared("flows").entrySet() : new JsonObject().entrySet()) {
            boolean lists = false;
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                lists |= text(id).equals(text(params.get(text(link.get("flow")))));
            }
            if (e.getKey().equalsIgnoreCase(source)) {
                return lists;
            }
            claimed |= lists;
        }
        return !claimed;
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
     * A posted value; "param[].field": that field of the rows of the JSON array posted in param, comma-separated
     * (a select link's contracts of a settlement's rows).
     */
    private static String posted(JsonObject params, String key) {
        String[] path = key.split("\\[\\]\\.");
        if (path.length == 1) {
            return text(params.get(key));
        }
        JsonElement rows = JsonParser.parseString(text(params.get(path[0])));
        StringJoiner values = new StringJoiner(",");
        for (JsonElement r : rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
            values.add(text(r.getAsJsonObject().get(path[1])));
        }
        return values.toString();
    }

    /**
     * "records": "contactJ": each row of the JSON array posted in that parameter is saved in "to" as a
     * new record (its own id), with the written record's fields named by "fields" (renamed): a new
     * customer's contacts, each with the customer's id.
     */
    private void savedRows(JsonObject link, JsonObject params, JsonObject record, String to) {
        if (link.has("renew")) {   // "renew": the records of "to" that "fields" tie to the written record go first (a customer's 编辑 posts all its contacts)
            records(to).removeIf(old -> link.getAsJsonObject("fields").entrySet().stream().allMatch(f -> text(old.get(text(f.getValue()))).equals(text(record.get(f.getKey())))));
        }
        JsonElement rows = JsonParser.parseString(text(params.get(text(link.get("records")))));
        for (JsonElement row : rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
            JsonObject copy = row.getAsJsonObject().deepCopy();
            if (link.has("rowId") && copy.has("id")) {   // "rowId": f: the row's id kept as f, the copy taking an id of its own (a sign's bill item)
                copy.add(text(link.get("rowId")), copy.remove("id"));
            }
            join(copy, link);
            for (Map.Entry<String, JsonElement> f : link.has("fields") ? link.getAsJsonObject("fields").entrySet() : new JsonObject().entrySet()) {
                copy.add(text(f.getValue()), record.get(f.getKey()));
            }
            JsonObject set = new JsonObject();   // "set": fields given, "${f}" the row's f (a 工程量 row's bill name)
            for (Map.Entry<String, JsonElement> f : link.has("set") ? link.getAsJsonObject("set").entrySet() : new JsonObject().entrySet()) {
                String value = text(filled(f.getValue(), user(params)));
                for (Map.Entry<String, JsonElement> g : copy.entrySet()) {
                    value = value.replace("${" + g.getKey() + "}", text(g.getValue()));
                }
                set.addProperty(f.getKey(), value);
            }
            save(to, merge(copy, set));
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
                    intoAdded(to, copy);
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
            JsonElement key = row.get(e.getKey());   // a list of ids (a flow node's person): its first
            JsonObject joined = byId(text(e.getValue()), text(key != null && key.isJsonArray() && key.getAsJsonArray().size() > 0 ? key.getAsJsonArray().get(0) : key));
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
     * comma-separated ids, none when none is posted (a report's chosen copies). With "days": "p" instead of "count", a row
     * a day of the month of the posted date p, "${day}" its date (时间成本's calendar).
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
                if (record != null && rule.has("set")) {   // a copy with those fields (a user's row that no figure of his fills yet)
                    record = record.deepCopy();
                    for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("set").entrySet()) {
                        record.add(e.getKey(), e.getValue());
                    }
                }
                if (record != null) {
                    picked.add(record);
                }
            }
            return picked;
        }
        int count;
        java.util.Calendar day = java.util.Calendar.getInstance();   // "days": "p": a row a day of the month of the posted date p ("${day}")
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            if (rule.has("days")) {
                day.setTime(new SimpleDateFormat("yyyy-MM", Locale.US).parse(text(params.get(text(rule.get("days"))))));
                count = day.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            } else {
                count = Integer.parseInt(text(params.get(text(rule.get("count")))).trim());
            }
        } catch (NumberFormatException | java.text.ParseException e) {
            count = 0;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int n = 1; n <= count; n++, day.add(java.util.Calendar.DATE, 1)) {
            JsonObject row = stored(params);
            for (Map.Entry<String, JsonElement> e : rule.has("set") ? rule.getAsJsonObject("set").entrySet() : new JsonObject().entrySet()) {
                JsonElement value = e.getValue();
                row.add(e.getKey(), value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                        ? new JsonPrimitive(value.getAsString().replace("${n}", String.valueOf(n)).replace("${day}", dayFormat.format(day.getTime()))) : value);
            }
            join(row, rule);
            rows.add(row);
        }
        return rows;
    }

    /**
     * "reads": {"Action": {"reads": "Action/method", "reader": "userId", "members": {"ids": "dimDepartIds",
     * "of": "departAction", "list": "userList"}, "read": "isReadCount", "unread": "readCount"}}: a "reads"
     * call for a record keeps the posted reader in its "readers"; each answered record of the Action gets
     * the count of the members (the "list" rows of the "of" records whose ids it holds) who read it under
     * "read", of the others under "unread" (a notice's read counts by its send range). With "seen": {"departId":
     * "dimDepartIds", "createBy": "createBy"}, a list where one of these is posted keeps the records whose field holds
     * one of the posted values (a notice sent to the user's department, or the user's own); "isRead" names the field
     * that tells whether the reader asking (the posted reader, else the calling user) read each record; "log": see logged.
     */
    synchronized void tally(String action, String method, JsonObject params, List<JsonObject> rows, JsonObject record) {
        JsonElement declaredRule = declared("reads").get(action);
        if (declaredRule == null) {
            return;
        }
        JsonObject rule = declaredRule.getAsJsonObject();
        String reader = text(params.get(text(rule.get("reader"))));
        if ((action + "/" + method).equals(text(rule.get("reads"))) && record != null && !reader.isEmpty()) {
            if (!record.has("readers")) {
                record.add("readers", new JsonArray());
            }
            if (!record.getAsJsonArray("readers").contains(new JsonPrimitive(reader))) {
                record.getAsJsonArray("readers").add(reader);
                if (!record.has("readAt")) {
                    record.add("readAt", new JsonObject());
                }
                record.getAsJsonObject("readAt").add(reader, filled(new JsonPrimitive("${now}"), null));
            }
        }
        logged(rule, record);
        JsonObject seen = rule.has("seen") ? rule.getAsJsonObject("seen") : new JsonObject();
        rows.removeIf(row -> {
            boolean posted = false;
            boolean holds = false;
            for (Map.Entry<String, JsonElement> e : seen.entrySet()) {
                String value = text(params.get(e.getKey())).trim();
                posted |= !value.isEmpty();
                for (String held : text(row.get(text(e.getValue()))).split(",")) {
                    holds |= !value.isEmpty() && value.equals(held.trim());
                }
            }
            return posted && !holds;
        });
        String asking = reader.isEmpty() && user(params) != null ? text(user(params).get("id")) : reader;
        JsonObject members = rule.getAsJsonObject("members");
        List<JsonObject> answered = new ArrayList<>(rows);
        if (record != null) {
            answered.add(record);
        }
        for (JsonObject row : answered) {
            Set<String> people = new HashSet<>();
            for (String id : text(row.get(text(members.get("ids")))).split(",")) {
                JsonObject group = byId(text(members.get("of")), id.trim());
                JsonElement list = group == null ? null : group.get(text(members.get("list")));
                for (JsonElement member : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                    people.add(text(member.getAsJsonObject().get("id")));
                }
            }
            int read = 0;
            for (JsonElement who : row.has("readers") ? row.getAsJsonArray("readers") : new JsonArray()) {
                read += people.contains(who.getAsString()) ? 1 : 0;
            }
            row.addProperty(text(rule.get("read")), String.valueOf(read));
            row.addProperty(text(rule.get("unread")), String.valueOf(people.size() - read));
            if (rule.has("isRead")) {
                row.addProperty(text(rule.get("isRead")), row.has("readers") && row.getAsJsonArray("readers").contains(new JsonPrimitive(asking)) ? 1 : 0);
            }
        }
    }

    /**
     * "log": {"list": "noticeDepartList", "name": "createName", "time": "createAt"} in a "reads" rule: the answered
     * record lists its readers, each with the name of the login user of that id and the time of its first read
     * (kept in "readAt" by the reads call, or seeded).
     */
    private void logged(JsonObject rule, JsonObject record) {
        JsonObject log = rule.has("log") && record != null ? rule.getAsJsonObject("log") : null;
        if (log == null) {
            return;
        }
        JsonObject at = record.has("readAt") ? record.getAsJsonObject("readAt") : new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement who : record.has("readers") ? record.getAsJsonArray("readers") : new JsonArray()) {
            JsonObject user = byId(USERS, who.getAsString());
            JsonObject row = new JsonObject();
            row.add(text(log.get("name")), user == null ? null : user.get("name"));
            row.add(text(log.get("time")), at.get(who.getAsString()));
            list.add(row);
        }
        record.add(text(log.get("list")), list);
    }

    /**
     * "unfilled": {"Action/method": ["project"]}: those list fields of the answer, at any depth, are left out
     * where they hold nothing (a 数据采集 row's 工程量 until one joins it: the app reads a given list as holding one).
     */
    void unfilled(String action, String method, JsonElement answer) {
        JsonElement rule = declared("unfilled").get(action + "/" + method);
        if (rule != null && answer.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : new ArrayList<>(answer.getAsJsonObject().entrySet())) {
                if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() == 0 && rule.getAsJsonArray().contains(new JsonPrimitive(e.getKey()))) {
                    answer.getAsJsonObject().remove(e.getKey());
                }
                unfilled(action, method, e.getValue());
            }
        } else if (rule != null && answer.isJsonArray()) {
            answer.getAsJsonArray().forEach(e -> unfilled(action, method, e));
        }
    }

    /**
     * "totals": {"Action/method": {"mainCost": "totalPrice"}}: the answer's own fields, each the sum of
     * that field of its rows (a project's costs over its bill items' statistics).
     */
    void sum(String action, String method, List<JsonObject> rows, JsonObject answer) {
        JsonElement declaredRule = declared("totals").get(action + "/" + method);
        for (Map.Entry<String, JsonElement> e : declaredRule == null ? new JsonObject().entrySet() : declaredRule.getAsJsonObject().entrySet()) {
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            for (JsonObject row : rows) {
                String value = text(row.get(e.getValue().getAsString()));
                sum = value.isEmpty() ? sum : sum.add(new java.math.BigDecimal(value));
            }
            answer.addProperty(e.getKey(), sum.stripTrailingZeros().toPlainString());
        }
    }

    /**
     * "sums": {"Action/method": {"target": "source"}}: figures of a read computed from the records kept.
     * A target "[].field" is that field of each answered row, any other a field of the answered record
     * (a dotted path reaches into its objects: "commonItems.ruleFee"). A source "Action.field" (or
     * "Action#kind.field") sums that field of the Action's records that agree with the posted parameters,
     * and with "?f=v&g=w" also hold those values; "Action.a*b" sums each record's product of a and b;
     * "[].field" sums the answered rows' field ("[].s[].f?g=v": f of the rows of their JSON list s that hold g=v; "[].q[].o[]^.v": of each row's list o, its row of the greatest v alone), "this.path" is a figure of the answer already computed;
     * "a+b" adds sources, "a-b" takes b off, "a>b" is 1 where a passes b, else 0; "${f}" is the row's field f, else the posted parameter f ("${a}*${b}": the product of
     * the posted figures); an object source makes a list (a list of them: their rows one after another)
     * (see rolled; the target "[]": the answered rows; with "field": f, that field of its one row; with "values": f, that field of each row);
     * a list of sources gives the list of their sums. The answered rows become copies
     * (replaced in the list); the answered record's copy is returned (the record itself when nothing is declared).
     * "until": {"f": "g"} then leaves out the rows whose summed f has reached their g (a settlement paid in full).
     */
    synchronized JsonObject summed(String action, String method, JsonObject params, List<JsonObject> rows, JsonObject record) {
        JsonElement rule = declared("sums").get(action + "/" + method);
        if (rule == null) {
            return record;
        }
        for (int i = 0; i < rows.size(); i++) {
            rows.set(i, rows.get(i).deepCopy());
        }
        JsonObject answer = record.deepCopy();
        for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject().entrySet()) {
            if (e.getKey().equals("until")) {
                continue;   // (below)
            }
            if (e.getKey().equals("[]") && isSpec(e.getValue())) {
                rows.clear();
                rolledAll(e.getValue(), params, rows).forEach(row -> rows.add(row.getAsJsonObject()));
                continue;
            }
            if (e.getKey().startsWith("[].")) {
                for (JsonObject row : rows) {
                    row.addProperty(e.getKey().substring(3), sum(text(e.getValue()), params, rows, answer, row).toPlainString());
                }
                continue;
            }
            String[] path = e.getKey().split("\\.");
            JsonObject into = answer;
            for (int i = 0; i < path.length - 1; i++) {
                if (!into.has(path[i]) || !into.get(path[i]).isJsonObject()) {
                    into.add(path[i], new JsonObject());
                }
                into = into.getAsJsonObject(path[i]);
            }
            if (isSpec(e.getValue())) {
                JsonArray list = rolledAll(e.getValue(), params, rows);
                JsonObject spec = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray().get(0).getAsJsonObject() : e.getValue().getAsJsonObject();
                String field = text(spec.get("field"));   // "field": f: that field of its one row ("by": [])
                String values = text(spec.get("values"));   // "values": f: that field of each row, a list of texts
                if (!values.isEmpty()) {
                    JsonArray texts = new JsonArray();
                    list.forEach(row -> texts.add(row.getAsJsonObject().get(values)));
                    into.add(path[path.length - 1], texts);
                    continue;
                }
                into.add(path[path.length - 1], field.isEmpty() ? list : list.size() > 0 ? list.get(0).getAsJsonObject().get(field) : null);
                continue;
            }
            if (e.getValue().isJsonArray()) {   // a list of sources: the list of their sums (a chart's series)
                JsonArray figures = new JsonArray();
                e.getValue().getAsJsonArray().forEach(s -> figures.add(sum(text(s), params, rows, answer, null).toPlainString()));
                into.add(path[path.length - 1], figures);
                continue;
            }
            into.addProperty(path[path.length - 1], sum(text(e.getValue()), params, rows, answer, null).toPlainString());
        }
        JsonObject until = rule.getAsJsonObject().has("until") ? rule.getAsJsonObject().getAsJsonObject("until") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : until.entrySet()) {   // {"allPrice": "money"}: rows whose summed field reached the other leave
            rows.removeIf(row -> number(row.get(e.getKey())).compareTo(number(row.get(text(e.getValue())))) >= 0);
        }
        return answer;
    }

    /** Whether a "sums" source is a list's spec (see rolled) or a list of them, not a figure's source or a list of those. */
    private static boolean isSpec(JsonElement source) {
        return source.isJsonObject() || source.isJsonArray() && source.getAsJsonArray().size() > 0 && source.getAsJsonArray().get(0).isJsonObject();
    }

    /** A "sums" list source: one spec (see rolled), or a list of specs whose rows follow one another (the cars', then the machines'). */
    private JsonArray rolledAll(JsonElement specs, JsonObject params, List<JsonObject> outer) {
        if (specs.isJsonObject()) {
            return rolled(specs.getAsJsonObject(), params, outer);
        }
        JsonArray list = new JsonArray();
        specs.getAsJsonArray().forEach(spec -> list.addAll(rolled(spec.getAsJsonObject(), params, outer)));
        return list;
    }

    /**
     * A "sums" target whose source is {"of": ["Action?f=v", ...], "by": [fields], ...}: a list of the records of those
     * Actions that agree with the posted parameters (and the query's values), one row per value of the "by" fields (a
     * copy of its first record) with "count": field (their number), "sum": {field: "a" or "a*b"} (summed over them),
     * "distinct": {field: f} (the number of their values of f) and "set": {field: "${f}"} (the first record's f);
     * "avg": {field: source} the mean of each record's figure (a "sums" source of "[]", the record), to whole numbers;
     * "lists": {field: spec} a list made so of the group's records ("of": ["[].s"]: the rows of their JSON list s; "[].s?name=@sid": those holding the values);
     * "latest": f the rows by that field, the latest first (a year's months; numbers by their value);
     * "months": {"searchYear": f}: a row for each month of the posted year, by its first "by" field (yyyy-MM), a month that no record
     * holds made of the posted parameters and kept where its f is not 0 (本年's months with a plan or records);
     * "alike": {"posted": f}: only the records that agree on f with the source's record whose id was posted (a fee type's rows);
     * "last": {"Action": {"f": "g"}}: each record with the fields it lacks of that Action's last record whose f holds its g (a project's latest cost point);
     * "share": {field: f}: each row's f as a part of all the rows' f, to four decimals (an area's part of the projects);
     * a query's "f=@p" compares f with the value posted as p (a detail's car, posted as its name).
     */
    private JsonArray rolled(JsonObject spec, JsonObject params, List<JsonObject> outer) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonElement of : spec.getAsJsonArray("of")) {
            String[] query = text(of).split("\\?", 2);
            JsonObject filter = params.deepCopy();
            for (String pair : query.length > 1 ? query[1].split("&") : new String[0]) {
                String value = pair.contains("=") ? pair.split("=", 2)[1] : "";
                filter.addProperty(pair.split("=", 2)[0], value.startsWith("@") ? text(params.get(value.substring(1))) : value);   // "f=@p": the posted p
            }
            JsonObject alike = new JsonObject();   // "alike": {"feeTypeId": "feeTypeName"}: those agreeing on that field with the record whose id was posted
            for (Map.Entry<String, JsonElement> a : spec.has("alike") ? spec.getAsJsonObject("alike").entrySet() : new JsonObject().entrySet()) {
                JsonObject named = byId(query[0], text(filter.remove(a.getKey())));
                alike.addProperty(text(a.getValue()), named == null ? "\u0000" : text(named.get(text(a.getValue()))));
            }
            for (JsonObject r : query[0].startsWith("[].") ? listed(outer, query[0].substring(3)) : find(query[0], filter)) {
                boolean held = !query[0].startsWith("[].") || query.length < 2   // "[].s?name=@sid": the rows holding those values
                        || Arrays.stream(query[1].split("&")).allMatch(pair -> text(r.get(pair.split("=", 2)[0])).equals(text(filter.get(pair.split("=", 2)[0]))));
                if (!held || alike.entrySet().stream().anyMatch(a -> !text(a.getValue()).equals(text(r.get(a.getKey()))))) {
                    continue;
                }
                JsonObject kept = spec.has("last") ? r.deepCopy() : r;   // "last": the fields it lacks of another holder's last record that names it
                for (Map.Entry<String, JsonElement> l : spec.has("last") ? spec.getAsJsonObject("last").entrySet() : new JsonObject().entrySet()) {
                    Map.Entry<String, JsonElement> on = l.getValue().getAsJsonObject().entrySet().iterator().next();
                    records(l.getKey()).stream().filter(p -> text(p.get(on.getKey())).equals(text(r.get(text(on.getValue()))))).reduce((a, b) -> b)
                            .ifPresent(p -> p.entrySet().stream().filter(f -> !kept.has(f.getKey())).forEach(f -> kept.add(f.getKey(), f.getValue())));
                }
                StringJoiner key = new StringJoiner("\u0000");
                spec.getAsJsonArray("by").forEach(by -> key.add(text(kept.get(by.getAsString()))));
                groups.computeIfAbsent(key.toString(), k -> new ArrayList<>()).add(kept);
            }
        }
        Set<JsonObject> made = Collections.newSetFromMap(new IdentityHashMap<>());
        String needed = "";
        for (Map.Entry<String, JsonElement> y : spec.has("months") ? spec.getAsJsonObject("months").entrySet() : new JsonObject().entrySet()) {
            // "months": {"searchYear": f}: a row for each month of the posted year (its first "by" field), one made of the posted parameters where no record holds it, kept where its f is not 0
            Map<String, List<JsonObject>> months = new LinkedHashMap<>();
            for (int m = 1; m <= 12; m++) {
                String month = String.format("%s-%02d", text(params.get(y.getKey())), m);
                JsonObject none = stored(params);
                none.addProperty(spec.getAsJsonArray("by").get(0).getAsString(), month);
                made.add(none);
                months.put(month, groups.getOrDefault(month, new ArrayList<>(Collections.singletonList(none))));
            }
            groups.clear();
            groups.putAll(months);
            needed = text(y.getValue());
        }
        JsonArray list = new JsonArray();
        for (List<JsonObject> group : groups.values()) {
            JsonObject row = group.get(0).deepCopy();
            if (spec.has("count")) {
                row.addProperty(text(spec.get("count")), group.size());
            }
            for (Map.Entry<String, JsonElement> s : spec.has("sum") ? spec.getAsJsonObject("sum").entrySet() : new JsonObject().entrySet()) {
                BigDecimal total = BigDecimal.ZERO;
                for (JsonObject r : group) {
                    BigDecimal product = BigDecimal.ONE;
                    for (String field : text(s.getValue()).split("\\*")) {
                        product = product.multiply(number(r.get(field)));
                    }
                    total = total.add(product);
                }
                row.addProperty(s.getKey(), total.compareTo(BigDecimal.ZERO) == 0 ? "0" : total.stripTrailingZeros().toPlainString());
            }
            for (Map.Entry<String, JsonElement> a : spec.has("avg") ? spec.getAsJsonObject("avg").entrySet() : new JsonObject().entrySet()) {
                row.addProperty(a.getKey(), mean(text(a.getValue()), group));
            }
            for (Map.Entry<String, JsonElement> l : spec.has("lists") ? spec.getAsJsonObject("lists").entrySet() : new JsonObject().entrySet()) {
                row.add(l.getKey(), rolled(l.getValue().getAsJsonObject(), params, group));
            }
            for (Map.Entry<String, JsonElement> d : spec.has("distinct") ? spec.getAsJsonObject("distinct").entrySet() : new JsonObject().entrySet()) {
                Set<String> values = new HashSet<>();
                group.forEach(r -> values.add(text(r.get(text(d.getValue())))));
                row.addProperty(d.getKey(), values.size());
            }
            for (Map.Entry<String, JsonElement> f : spec.has("set") ? spec.getAsJsonObject("set").entrySet() : new JsonObject().entrySet()) {
                String value = text(f.getValue());
                for (Map.Entry<String, JsonElement> g : group.get(0).entrySet()) {
                    value = value.replace("${" + g.getKey() + "}", text(g.getValue()));
                }
                row.addProperty(f.getKey(), value.replaceAll("\\$\\{[^}]*}", ""));   // a field the record lacks: empty
            }
            if (made.contains(group.get(0)) && number(row.get(needed)).signum() == 0) {
                continue;   // a month that no record holds, and none of its figures counts
            }
            list.add(row);
        }
        for (Map.Entry<String, JsonElement> s : spec.has("share") ? spec.getAsJsonObject("share").entrySet() : new JsonObject().entrySet()) {   // "share": {"f": "g"}
            BigDecimal all = BigDecimal.ZERO;
            for (JsonElement row : list) {
                all = all.add(number(row.getAsJsonObject().get(text(s.getValue()))));
            }
            for (JsonElement row : list) {
                row.getAsJsonObject().addProperty(s.getKey(), all.signum() == 0 ? "0" : number(row.getAsJsonObject().get(text(s.getValue()))).divide(all, 4, java.math.RoundingMode.HALF_UP).toPlainString());
            }
        }
        return spec.has("latest") ? latest(list, text(spec.get("latest"))) : list;
    }

    /** "latest": f: the rows by that field, the latest first (numbers by their value). */
    private static JsonArray latest(JsonArray list, String field) {
        List<JsonElement> sorted = new ArrayList<>();
        list.forEach(sorted::add);
        sorted.sort((a, b) -> String.format("%20s", text(b.getAsJsonObject().get(field))).compareTo(String.format("%20s", text(a.getAsJsonObject().get(field)))));
        JsonArray latest = new JsonArray();
        sorted.forEach(latest::add);
        return latest;
    }

    /** The mean of each record's figure (a "sums" source of "[]", the record), to whole numbers; 0 for none. */
    private String mean(String source, List<JsonObject> records) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject r : records) {
            total = total.add(sum(source, new JsonObject(), Arrays.asList(r), r, r));
        }
        return records.isEmpty() ? "0" : total.divide(BigDecimal.valueOf(records.size()), 0, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** Of each record's JSON list field, the row with the greatest figure in that field (a question's best option: its full marks). */
    private static List<JsonObject> greatest(List<JsonObject> records, String list, String field) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : records) {
            listed(Collections.singletonList(r), list).stream().max((a, b) -> number(a.get(field)).compareTo(number(b.get(field)))).ifPresent(rows::add);
        }
        return rows;
    }

    /** The rows of the records' JSON list field (the list, or its JSON text). */
    private static List<JsonObject> listed(List<JsonObject> records, String field) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : records) {
            JsonElement list = r.get(field) != null && r.get(field).isJsonPrimitive() ? JsonParser.parseString(text(r.get(field))) : r.get(field);
            for (JsonElement row : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The figure of a "sums" source (see summed). */
    private BigDecimal sum(String sources, JsonObject params, List<JsonObject> rows, JsonObject answer, JsonObject row) {
        if (sources.matches("\\|.+\\|")) {   // "|a-b|": the figure's absolute value (an item's 差价)
            return sum(sources.substring(1, sources.length() - 1), params, rows, answer, row).abs();
        }
        if (sources.contains(">")) {   // "a>b": 1 where a passes b, else 0 (an item's recorded quantity past its planned one)
            String[] sides = sources.split(">", 2);
            return sum(sides[0], params, rows, answer, row).compareTo(sum(sides[1], params, rows, answer, row)) > 0 ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        for (Map.Entry<String, JsonElement> f : row == null ? new JsonObject().entrySet() : row.entrySet()) {
            sources = sources.replace("${" + f.getKey() + "}", text(f.getValue()));
        }
        for (Map.Entry<String, JsonElement> f : params.entrySet()) {
            sources = sources.replace("${" + f.getKey() + "}", text(f.getValue()));
        }
        BigDecimal total = BigDecimal.ZERO;
        for (String source : sources.split("\\+|(?=-[A-Za-z\\[][\\w#\\[\\]]*\\.)")) {   // "a-b": b taken off
            BigDecimal sign = source.trim().startsWith("-") ? BigDecimal.ONE.negate() : BigDecimal.ONE;
            String[] query = source.trim().replaceFirst("^-", "").split("\\?", 2);
            if (query[0].startsWith("this.")) {
                JsonElement value = answer;
                for (String name : query[0].substring(5).split("\\.")) {
                    value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(name) : null;
                }
                total = total.add(number(value).multiply(sign));
                continue;
            }
            if (query[0].matches("\\d+(\\.\\d+)?(\\*\\d+(\\.\\d+)?)*")) {   // "${a}*${b}" of posted figures: their product
                BigDecimal product = BigDecimal.ONE;
                for (String figure : query[0].split("\\*")) {
                    product = product.multiply(new BigDecimal(figure));
                }
                total = total.add(product.multiply(sign));
                continue;
            }
            if (query[0].isEmpty() || query[0].contains("${")) {
                continue;   // a figure of a field the row lacks or leaves empty: none
            }
            int dot = query[0].indexOf('.');
            List<JsonObject> records = rows;
            if (!query[0].startsWith("[].")) {
                JsonObject filter = params.deepCopy();
                for (String pair : query.length > 1 ? query[1].split("&") : new String[0]) {
                    String[] kv = pair.split("=", 2);
                    filter.addProperty(kv[0], kv.length < 2 ? "" : kv[1].startsWith("@") ? text(params.get(kv[1].substring(1))) : kv[1]);   // "f=@p": the posted p
                }
                records = find(query[0].substring(0, dot), filter);
            }
            String fields = query[0].substring(dot + 1);
            String summed = fields.substring(fields.lastIndexOf('.') + 1);
            for (int at; query[0].startsWith("[].") && (at = fields.indexOf("[]")) > 0 && (fields.startsWith("[].", at) || fields.startsWith("[]^.", at));
                    fields = fields.substring(fields.indexOf('.', at) + 1)) {
                // "[].s[].q[].score?type=1": the rows of the rows' JSON lists, those holding the values; "o[]^.value": of each list its greatest row alone
                records = fields.startsWith("[]^.", at) ? greatest(records, fields.substring(0, at), summed) : listed(records, fields.substring(0, at));
            }
            for (String pair : query[0].startsWith("[].") && query.length > 1 ? query[1].split("&") : new String[0]) {
                String[] kv = pair.split("=", 2);
                records = new ArrayList<>(records);
                records.removeIf(r -> !text(r.get(kv[0])).equals(kv.length > 1 ? kv[1] : ""));
            }
            for (JsonObject r : records) {
                BigDecimal product = BigDecimal.ONE;
                for (String field : fields.split("\\*")) {
                    product = product.multiply(number(r.get(field)));
                }
                total = total.add(product.multiply(sign));
            }
        }
        return total.stripTrailingZeros().compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : total.stripTrailingZeros();
    }

    private static BigDecimal number(JsonElement value) {
        try {
            return new BigDecimal(text(value).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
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
     * modules a level below: the named nodes' child modules, each with its rights. A platform whose "notFor" lists the
     * posted tenantId is one that company does not hold (a smart-site-only company).
     */
    List<JsonObject> rights(String names, boolean below, String tenantId) {
        List<JsonObject> found = new ArrayList<>();
        if (names.trim().isEmpty()) {
            for (JsonObject node : declaredList("functions")) {
                if (!node.has("notFor") || !node.getAsJsonArray("notFor").contains(new JsonPrimitive(tenantId))) {
                    found.add(node.deepCopy());
                }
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

    /** An update finds its record by "id", else by the Action's declared id ("ids": a 车队's fleetId), and gets "updated"'s fields (who and when). */
    synchronized JsonObject update(String action, JsonObject params) {
        JsonObject old = byId(action, text(params.get("id")));
        JsonElement own = declared("ids").get(action.split("#")[0]);
        old = old != null || own == null ? old : byId(action, text(params.get(text(own))));
        JsonObject record = old == null ? stored(params) : merge(old, params);
        for (Map.Entry<String, JsonElement> e : declared("updated").entrySet()) {
            JsonElement value = params.has(e.getKey()) ? null : filled(e.getValue(), user(params));
            if (value != null) {
                record.add(e.getKey(), value);
            }
        }
        return record;
    }

    /** Removes the records named by "id", or by the comma-separated (or JSON array) "ids" or "list" (a detail's 删除 posts its id there). */
    synchronized JsonObject delete(String action, JsonObject params) {
        Set<String> ids = new HashSet<>();
        for (String key : new String[]{"id", "ids", "list"}) {
            for (String id : text(params.get(key)).split("[\\[\\],\"\\s]+")) {
                if (!id.isEmpty()) {
                    ids.add(id);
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
     * empty parameters aside; a comma-separated value agrees with each of its items); a list call
     * answers its page of them (see page).
     */
    synchronized List<JsonObject> find(String action, JsonObject params) {
        return find(action, params, new HashSet<String>());
    }

    /** As find(action, params), leaving out the given parameters too (a list call's tab selectors). */
    synchronized List<JsonObject> find(String action, JsonObject params, Set<String> selectors) {
        Set<String> ignored = names("ignoredParams");
        ignored.addAll(selectors);
        Set<String> pageNames = names("pageParams");
        pageNames.addAll(names("offsetParams"));
        Set<String> sizeNames = names("sizeParams");
        List<JsonObject> found = new ArrayList<>();
        JsonObject searches = searches(action);
        JsonArray strict = new JsonArray();   // "strict": {"oilSignedAction": ["buildDepartId"]}: a posted value of these is held only by the holder's records that hold it
        declared("strict").entrySet().stream().filter(e -> e.getKey().equalsIgnoreCase(action)).forEach(e -> strict.addAll(e.getValue().getAsJsonArray()));
        for (JsonObject record : records(action)) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> param : params.entrySet()) {
                String key = param.getKey();
                String value = text(param.getValue());
                if (ignored.contains(key) || pageNames.contains(key) || sizeNames.contains(key) || value.isEmpty()) {
                    continue;
                }
                if (searches.has(key)) {
                    JsonArray fields = new JsonArray();
                    fields.add(searches.get(key));
                    boolean held = false;
                    for (JsonElement field : searches.get(key).isJsonArray() ? searches.get(key).getAsJsonArray() : fields) {
                        held |= text(record.get(field.getAsString())).contains(value);
                    }
                    if (!held) {
                        match = false;
                        break;
                    }
                    continue;
                }
                if (key.contains("|") && Arrays.stream(key.split("\\|")).noneMatch(f -> Arrays.asList(text(record.get(f)).split(",")).contains(value))) {
                    match = false;
                    break;
                }
                if ((record.has(key) || strict.contains(new JsonPrimitive(key))) && !text(record.get(key)).equals(value)
                        && !Arrays.asList(value.split(",")).contains(text(record.get(key)))) {
                    match = false;
                    break;
                }
            }
            if (match && inRange(action, record, params)) {
                found.add(record);
            }
        }
        return stocked(action, found, params);
    }

    /**
     * The page that a list call asks for, {its first row, its rows}, or null: a page number from 1
     * (answer.json "pageParams") or the first row's offset from 0 ("offsetParams": limitStart), with
     * the number of rows ("sizeParams": limitEnd). A call of "pageCalls" posts a page number under
     * the offset's name (financial management's advances).
     */
    int[] page(String action, String method, JsonObject params) {
        boolean numbered = names("pageCalls").contains(action + "/" + method);
        int page = 0;
        int offset = -1;
        int size = 0;
        for (Map.Entry<String, JsonElement> param : params.entrySet()) {
            try {
                int value = Integer.parseInt(text(param.getValue()).trim());
                if (names("pageParams").contains(param.getKey()) || numbered && names("offsetParams").contains(param.getKey())) {
                    page = value;
                } else if (names("offsetParams").contains(param.getKey())) {
                    offset = value;
                } else if (names("sizeParams").contains(param.getKey())) {
                    size = value;
                }
            } catch (NumberFormatException e) {
                // not a number: no paging
            }
        }
        if (size <= 0 || page <= 0 && offset < 0) {
            return null;
        }
        return new int[]{page > 0 ? (page - 1) * size : offset, size};
    }

    /** A new call: the records it adds are newer than those of the calls before it (see newest). */
    synchronized void call() {
        calls++;
    }

    /**
     * A read's rows newest first, as the app expects of a list (it reloads only the first page after an add): the
     * records of a later call before those of an earlier one, the seeds last; the records of one call (the rows of a
     * replaced list, such as the shortcuts' order) and the seeds keep their order. The rows of a "levels" Action (their
     * tree) and of "rows" (in the posted order) stay as they are.
     */
    synchronized List<JsonObject> newest(String action, String method, String holder, List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        if (!declared("levels").has(holder) && !declared("rows").has(action + "/" + method)) {
            sorted.sort((a, b) -> added.getOrDefault(b, 0) - added.getOrDefault(a, 0));
        }
        return sorted;
    }

    /** The rows of the page (see page); all of them for none. */
    static List<JsonObject> paged(int[] page, List<JsonObject> rows) {
        if (page == null) {
            return rows;
        }
        int from = Math.min(rows.size(), page[0]);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + page[1])));
    }

    /**
     * "counts": {"Action/method": {"videoCount": "videoMonitorAction", "mechanicCount": ["towerCraneMonitorAction", ...]}}:
     * a read answered by one record whose fields count the records of those Actions that agree with the posted
     * parameters (a project's smart-site header counts); null when nothing is declared.
     */
    synchronized JsonObject counts(String action, String method, JsonObject params) {
        JsonElement rule = declared("counts").get(action + "/" + method);
        if (rule == null) {
            return null;
        }
        JsonObject tallies = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject().entrySet()) {
            JsonArray of = new JsonArray();
            of.addAll(e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : new JsonArray());
            if (!e.getValue().isJsonArray()) {
                of.add(e.getValue());
            }
            int count = 0;
            for (JsonElement holder : of) {
                count += find(holder.getAsString(), params).size();
            }
            tallies.addProperty(e.getKey(), count);
        }
        return tallies;
    }

    /**
     * "stocks": {"materialSignedAction#stock": {"field": "validatestock", "by": ["code"], "signs": "materialSignedAction",
     * "amount": "total", "took": {"storagetype": "1,5"}}}: a stock record read from that holder shows its kept field
     * less the amounts of the signs that agree with it on each "by" field it holds and whose "took" field holds one
     * of the listed values (a material's stock after its signs out); a "by" field that the stock lacks is the posted one.
     * "gave": [{"storagetype": "0", "approvestatus": "Y", "as": {"projectId": "tProjectId"}}]: the signs that agree so
     * (on the sign's field that "as" names) add their amounts (an agreed 入库, a transfer's receiving project).
     * "moves": {"instock": {"storagetype": "0", "approvestatus": "Y"}}: each such field of the stock sums the amounts of
     * the signs that agree so, as "gave" does (its 入库, 出库, 调入, 调出 and 退库). The stock answered holds the posted value of
     * a "by" field it lacks, and "join": {"projectId": "ProjectAction"} gives it the fields it lacks of the record so named (its project's name).
     */
    private List<JsonObject> stocked(String action, List<JsonObject> found, JsonObject params) {
        for (Map.Entry<String, JsonElement> e : declared("stocks").entrySet()) {
            if (!e.getKey().equalsIgnoreCase(action)) {
                continue;
            }
            JsonObject rule = e.getValue().getAsJsonObject();
            String field = text(rule.get("field"));
            List<JsonObject> stocks = new ArrayList<>();
            for (JsonObject record : found) {
                JsonObject stock = record.deepCopy();
                BigDecimal left = number(record.get(field));
                for (JsonObject sign : records(text(rule.get("signs")))) {
                    BigDecimal figure = number(sign.get(text(rule.get("amount"))));
                    left = stockSign(rule, rule.getAsJsonObject("took"), record, sign, params) ? left.subtract(figure) : left;
                    for (JsonElement gave : rule.has("gave") ? rule.getAsJsonArray("gave") : new JsonArray()) {
                        left = stockSign(rule, gave.getAsJsonObject(), record, sign, params) ? left.add(figure) : left;
                    }
                }
                stock.addProperty(field, left.stripTrailingZeros().toPlainString());
                for (Map.Entry<String, JsonElement> move : rule.has("moves") ? rule.getAsJsonObject("moves").entrySet() : new JsonObject().entrySet()) {
                    BigDecimal moved = BigDecimal.ZERO;
                    for (JsonObject sign : records(text(rule.get("signs")))) {
                        moved = stockSign(rule, move.getValue().getAsJsonObject(), record, sign, params) ? moved.add(number(sign.get(text(rule.get("amount"))))) : moved;
                    }
                    stock.addProperty(move.getKey(), moved.stripTrailingZeros().toPlainString());
                }
                for (JsonElement by : rule.getAsJsonArray("by")) {   // the posted value of a "by" field it lacks, then the fields of "join"
                    if (!stock.has(by.getAsString()) && !text(params.get(by.getAsString())).isEmpty()) {
                        stock.add(by.getAsString(), params.get(by.getAsString()));
                    }
                }
                join(stock, rule);
                stocks.add(stock);
            }
            return stocks;
        }
        return found;
    }

    /** Whether a sign agrees with a stock record on the rule's "by" fields and holds one of the entry's listed values of each field. */
    private static boolean stockSign(JsonObject rule, JsonObject entry, JsonObject record, JsonObject sign, JsonObject params) {
        JsonObject as = entry.has("as") ? entry.getAsJsonObject("as") : new JsonObject();
        boolean same = true;
        for (JsonElement by : rule.getAsJsonArray("by")) {
            String name = by.getAsString();
            String value = text(record.has(name) ? record.get(name) : params.get(name));
            same &= value.isEmpty() || value.equals(text(sign.get(as.has(name) ? text(as.get(name)) : name)));
        }
        for (Map.Entry<String, JsonElement> e : entry.entrySet()) {
            same &= e.getKey().equals("as") || Arrays.asList(text(e.getValue()).split(",")).contains(text(sign.get(e.getKey())));
        }
        return same;
    }

    /**
     * "ranges": {"Action": {"signeddate": ["searchStartTime", "searchEndTime"]}}: the posted, non-empty bounds keep the
     * records whose field lies between them, compared as text over the bound's length (a day's bound takes its times);
     * a bound "searchEndTime|searchStartTime" is the first of those posted (a range, else the day of its start).
     */
    private boolean inRange(String action, JsonObject record, JsonObject params) {
        for (Map.Entry<String, JsonElement> e : declared("ranges").entrySet()) {
            for (Map.Entry<String, JsonElement> f : e.getKey().equalsIgnoreCase(action) ? e.getValue().getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
                String value = text(record.get(f.getKey()));
                String from = bound(params, text(f.getValue().getAsJsonArray().get(0)));
                String to = bound(params, text(f.getValue().getAsJsonArray().get(1)));
                if (!from.isEmpty() && value.compareTo(from) < 0
                        || !to.isEmpty() && value.substring(0, Math.min(value.length(), to.length())).compareTo(to) > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A range's bound: the posted value of the first of its "|"-separated parameters posted non-empty (a range's end, else its start's day). */
    private static String bound(JsonObject params, String names) {
        for (String name : names.split("\\|")) {
            if (!text(params.get(name)).isEmpty()) {
                return text(params.get(name));
            }
        }
        return "";
    }

    /**
     * "searches": {"Action": {"searchName": "name"}}: a posted search text picks the records whose field holds it
     * (or one of the fields of a list, {"searchName": ["name", "contractCode"]}).
     */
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

    /** A link's "set" of "list[].field": each row of the record's JSON array list that lacks the field gets the value. */
    private static void setRows(JsonObject target, String key, JsonElement value) {
        String[] path = key.split("\\[\\]\\.");
        JsonElement rows = target.get(path[0]);
        if (rows != null && rows.isJsonPrimitive() && text(rows).startsWith("[")) {
            rows = JsonParser.parseString(text(rows));
            target.add(path[0], rows);
        }
        for (JsonElement row : rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
            if (row.isJsonObject() && !row.getAsJsonObject().has(path[1])) {
                row.getAsJsonObject().add(path[1], value);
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
                // the login name is the phone, also where the user's name is the person's
                if (text(user.get(param.getKey())).equals(text(param.getValue()))
                        || param.getKey().equals("name") && text(user.get("telphone")).equals(text(param.getValue()))) {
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
     * A login that opens the user's session on a phone (answer.json "sessionLogins"): the user gets
     * a new token, and calls with the one it held answer answer.json's "offline" status from then on.
     */
    synchronized void newToken(JsonObject user) {
        if (!text(user.get("token")).isEmpty()) {
            replaced.add(text(user.get("token")));
        }
        user.addProperty("token", "token-" + text(user.get("id")) + "-" + (++logins));
    }

    /** answer.json's "offline" status where the posted token was replaced by a later login, else null. */
    synchronized JsonObject offline(JsonObject params) {
        return replaced.contains(text(params.get("token"))) ? answer.getAsJsonObject("offline") : null;
    }

    /**
     * The parameters of a list call, those that "compares" names ({"departAction/getDepartTree":
     * {"id": "parentid"}}) compared with another field of the records instead of their own (or with
     * any one of a list of fields).
     */
    JsonObject compared(String action, String method, JsonObject params) {
        JsonElement names = declared("compares").get(action + "/" + method);
        if (names == null || !names.isJsonObject()) {
            return params;
        }
        JsonObject asked = params.deepCopy();
        for (Map.Entry<String, JsonElement> e : names.getAsJsonObject().entrySet()) {
            JsonElement value = asked.remove(e.getKey());
            if (value != null) {   // a list of fields: the records where any one holds the value
                asked.add(e.getValue().isJsonArray() ? String.join("|", new com.google.gson.Gson().fromJson(e.getValue(), String[].class)) : text(e.getValue()), value);
            }
        }
        return asked;
    }

    /**
     * "levels": {"departAction": {"parent": "parentid", "level": "orderId"}}: a record written under a
     * parent of the Action is one level below the stored parent (1 without one).
     */
    synchronized void level(String action, JsonObject record) {
        JsonElement names = declared("levels").get(action);
        if (names == null || !names.isJsonObject() || record == null) {
            return;
        }
        String level = text(names.getAsJsonObject().get("level"));
        JsonObject parent = byId(action, text(record.get(text(names.getAsJsonObject().get("parent")))));
        int depth = 1;
        try {
            depth = parent == null || parent == record ? 1 : Integer.parseInt(text(parent.get(level)).trim()) + 1;
        } catch (NumberFormatException e) {
            // a parent without a level: the record is at the top
        }
        record.addProperty(level, depth);
    }

    /** A read of a "levels" Action: its rows depth first, each followed by those under it (组织架构's tree). */
    synchronized List<JsonObject> leveled(String action, List<JsonObject> rows) {
        JsonElement names = declared("levels").get(action);
        if (names == null || !names.isJsonObject()) {
            return rows;
        }
        String parent = text(names.getAsJsonObject().get("parent"));
        Set<String> ids = new HashSet<>();
        for (JsonObject row : rows) {
            ids.add(text(row.get("id")));
        }
        boolean[] placed = new boolean[rows.size()];
        List<JsonObject> ordered = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (!ids.contains(text(rows.get(i).get(parent)))) {
                branch(i, rows, parent, placed, ordered);
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            if (!placed[i]) {
                ordered.add(rows.get(i)); // in a loop of parents: kept at the end
            }
        }
        return ordered;
    }

    private static void branch(int i, List<JsonObject> rows, String parent, boolean[] placed, List<JsonObject> ordered) {
        if (placed[i]) {
            return;
        }
        placed[i] = true;
        ordered.add(rows.get(i));
        for (int child = 0; child < rows.size(); child++) {
            if (text(rows.get(child).get(parent)).equals(text(rows.get(i).get("id")))) {
                branch(child, rows, parent, placed, ordered);
            }
        }
    }

    /**
     * The registration steps (/mobile/init, verb "register"). A phone alone (secondInit "0"):
     * "1" with the phone's companies (in "list") for a known phone, "3" for a new one. With a
     * password: the phone's account in the posted tenant, or a new account of the phone in it (in a
     * new tenant when none is posted), its id in "userId" and "id" (links from mobile/init to #users
     * write into it). Every account of the phone then lists each of them as its companies.
     */
    synchronized JsonObject register(JsonObject params) {
        return register(params, 0);
    }

    /** The registration steps, a new account taking the id given (0: the next free one). */
    synchronized JsonObject register(JsonObject params, int id) {
        String phone = text(params.get("telphone"));
        List<JsonObject> accounts = new ArrayList<>();
        int lastUser = 0;
        int lastTenant = 0;
        for (JsonObject u : records(USERS)) {
            if (phone.equals(text(u.get("telphone")))) {
                accounts.add(u);
            }
            lastUser = Math.max(lastUser, u.get("id").getAsInt());
            lastTenant = Math.max(lastTenant, u.has("tenantId") ? u.get("tenantId").getAsInt() : 0);
        }
        // a new account's id is free too among the people its links copy it to (the address book, hires included)
        for (JsonObject link : declaredList("links")) {
            String[] from = text(link.get("from")).split("/");
            if (from.length == 2 && "register".equals(verb(from[0], from[1])) && !link.has("match")) {
                for (JsonObject r : records(text(link.get("to")))) {
                    lastUser = Math.max(lastUser, text(r.get("id")).matches("\\d{1,9}") ? Integer.parseInt(text(r.get("id"))) : 0);
                }
            }
        }
        JsonObject user = accounts.isEmpty() ? null : accounts.get(0);
        JsonObject answer = new JsonObject();
        if (!params.has("passWord")) {
            answer.addProperty("secondInit", user == null ? "3" : "1");
            if (user != null) {
                answer.add("userId", user.get("id"));
                answer.add("list", companies(user));
            }
            return answer;
        }
        String tenantId = text(params.get("tenantId"));
        JsonObject account = null;
        for (JsonObject a : accounts) {
            if (!tenantId.isEmpty() && tenantId.equals(text(a.get("tenantId")))) {
                account = a;
            }
        }
        if (account == null) {
            id = id > 0 ? id : lastUser + 1;
            account = new JsonObject();
            account.addProperty("id", id);
            account.addProperty("userId", id);
            // a new phone's account keeps the posted name, a known phone's the person's
            account.add("name", user != null ? user.get("name") : text(params.get("name")).isEmpty() ? new JsonPrimitive(phone) : params.get("name"));
            account.addProperty("telphone", phone);
            account.addProperty("mobilenumber", phone);
            account.add("userName", user != null ? user.get("userName") : params.get("name"));
            account.addProperty("token", "token-" + phone + "-" + id);
            account.addProperty("rongCloudToken", String.valueOf(id));
            account.addProperty("setCode", "1");
            account.addProperty("defaultProjectId", 0); // none yet, as the seeded accounts of other companies (工作台 reads it)
            String companyName = text(params.get("companyName"));
            if (tenantId.isEmpty()) {
                tenantId = String.valueOf(lastTenant + 1);
            } else {
                for (JsonObject u : records(USERS)) {
                    if (tenantId.equals(text(u.get("tenantId"))) && u.has("tenantModel")) {
                        companyName = text(u.getAsJsonObject("tenantModel").get("companyName"));
                    }
                }
            }
            JsonObject tenant = new JsonObject();
            tenant.addProperty("id", Integer.parseInt(tenantId));
            tenant.addProperty("companyName", companyName);
            tenant.addProperty("tenantType", "1");
            account.addProperty("tenantId", Integer.parseInt(tenantId));
            account.add("tenantModel", tenant);
            // in a company of its own, the account stands at its top: outside any department, or in the top department
            // that a new company starts with, named after it, in each Action of answer.json's "companyTops" (组织架构's first)
            String departId = "0";
            for (String holder : text(params.get("tenantId")).isEmpty() ? names("companyTops") : new HashSet<String>()) {
                JsonObject top = JsonParser.parseString("{\"parentId\": 0, \"parentid\": 0, \"orderId\": 1, \"userList\": [{}]}").getAsJsonObject();
                top.addProperty("tenantId", Integer.parseInt(tenantId));
                top.addProperty("name", companyName);
                top.addProperty("departName", companyName);
                top.getAsJsonArray("userList").get(0).getAsJsonObject().add("id", account.get("id"));
                top.getAsJsonArray("userList").get(0).getAsJsonObject().add("name", account.get("name"));
                departId = text(save(holder, top).get("id"));
            }
            account.addProperty("departId", Integer.parseInt(departId));
            account.addProperty("departName", companyName);
            account.add("departModel", new JsonObject());
            account.getAsJsonObject("departModel").addProperty("id", Integer.parseInt(departId));
            account.getAsJsonObject("departModel").addProperty("name", companyName);
            records(USERS).add(account);
            accounts.add(account);
        }
        account.add("passWord", params.get("passWord"));
        // each account's company rows: the phone's accounts, by the id that the company pick logs in with
        JsonArray rows = new JsonArray();
        for (JsonObject a : accounts) {
            JsonObject row = new JsonObject();
            row.add("id", a.get("id"));
            row.add("tenantId", a.get("tenantId"));
            row.add("companyName", a.getAsJsonObject("tenantModel").get("companyName"));
            row.add("tenantModel", a.get("tenantModel").deepCopy());
            rows.add(row);
        }
        for (JsonObject a : accounts) {
            a.add("company", rows.deepCopy());
            a.addProperty("number", rows.size());
        }
        answer.add("secondInit", params.get("secondInit"));
        answer.add("userId", account.get("id"));
        answer.add("id", account.get("id"));
        for (String field : new String[]{"name", "telphone", "tenantId", "departId", "departName"}) {
            answer.add(field, account.get(field)); // the person, for the links (the app reads none of these)
        }
        return answer;
    }

    /**
     * "accounts": {"InviteAction/saveMsg": {"departId": "departAction", "duty": "duty"}}: a member joined or hired
     * with a phone that has no account in the posted company becomes one there, made as register makes one, with
     * an empty password (短信验证登录 needs none; 忘记密码 sets one), under the id of the written record (the
     * address book's person, whose id the app takes as the user's), in the posted department and position, each
     * named by the record of its holder that has the posted id.
     */
    synchronized void member(String call, JsonObject params, JsonObject written) {
        JsonObject holders = declared("accounts").getAsJsonObject(call);
        String phone = text(params.get("telphone"));
        String tenantId = text(params.get("tenantId"));
        if (holders == null || phone.isEmpty() || tenantId.isEmpty()) {
            return;
        }
        for (JsonObject u : records(USERS)) {
            if (phone.equals(text(u.get("telphone"))) && tenantId.equals(text(u.get("tenantId")))) {
                return;
            }
        }
        JsonObject posted = params.deepCopy();
        posted.addProperty("passWord", "");
        String id = text(written.get("id"));
        int free = id.matches("\\d{1,9}") && byId(USERS, id) == null ? Integer.parseInt(id) : 0;
        JsonObject account = byId(USERS, text(register(posted, free).get("id")));
        JsonObject depart = byId(text(holders.get("departId")), text(params.get("departId")));
        JsonObject duty = byId(text(holders.get("duty")), text(params.get("duty")));
        account.add("departId", params.get("departId"));
        account.add("departName", depart == null ? account.get("departName") : depart.get("name"));
        account.getAsJsonObject("departModel").add("id", params.get("departId"));
        account.getAsJsonObject("departModel").add("name", account.get("departName"));
        account.add("duty", params.get("duty"));
        account.add("dutyName", duty == null ? null : duty.get("name"));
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
        uploadNames.put(path, fileName == null ? name : fileName);
        return path;
    }

    /** The relative path, name, size or extension ("type") of the file kept under that path, as uploaded; empty for none. */
    private String uploadFact(String path, String fact) {
        byte[] content = uploads.get(path);
        String name = uploadNames.getOrDefault(path, "");
        if (content == null || fact.equals("name") || fact.equals("path")) {
            return content == null ? "" : fact.equals("path") ? path.substring(1) : name;
        }
        return fact.equals("type") ? name.substring(name.lastIndexOf('.') + 1)
                : content.length < 1024 ? content.length + "B" : String.format(Locale.US, "%.1fKB", content.length / 1024.0);
    }

    synchronized byte[] uploaded(String path) {
        return uploads.get(path);
    }

    /**
     * "documents": {"Action/method": {"field": "body", "file": "report.pdf", "title": "…", "of": "holder", "where": {...}, "lines":
     * {"": "${code} ${name}", "member": "人工 ${workType}"}}}: the read answers in that field the path of a plain PDF
     * (PlainPdf), kept as an upload: its title, then the records of "of" that agree with "where" (as a tally's), one line each
     * ("") and one line for each row of each of their JSON lists named, "${F}" filled from the record or row (a report's PDF).
     */
    synchronized void document(String action, String method, JsonObject params, JsonObject record) {
        JsonElement declaredDocument = declared("documents").get(action + "/" + method);
        if (declaredDocument == null) {
            return;
        }
        JsonObject document = declaredDocument.getAsJsonObject();
        JsonObject find = new JsonObject();
        find.add("of", document.get("of"));
        find.add("where", document.get("where"));
        find.addProperty("list", true);
        List<String> lines = new ArrayList<>(Collections.singletonList(text(document.get("title"))));
        for (JsonElement found : tally(find, params, record).getAsJsonArray()) {
            for (Map.Entry<String, JsonElement> line : document.getAsJsonObject("lines").entrySet()) {
                JsonElement rows = line.getKey().isEmpty() ? found : found.getAsJsonObject().get(line.getKey());
                for (JsonElement row : rows == null ? new JsonArray() : rows.isJsonArray() ? rows.getAsJsonArray() : Collections.singletonList(rows)) {
                    Matcher m = Pattern.compile("\\$\\{(\\w+)}").matcher(text(line.getValue()));
                    StringBuffer filled = new StringBuffer();
                    while (m.find()) {
                        m.appendReplacement(filled, Matcher.quoteReplacement(text(row.getAsJsonObject().get(m.group(1)))));
                    }
                    lines.add(m.appendTail(filled).toString());
                }
            }
        }
        record.addProperty(text(document.get("field")), upload(text(document.get("file")), PlainPdf.of(lines)));
    }

    /**
     * What a save or update keeps beside the posted fields: "absent": {"holder": [fields]} leaves out
     * those posted empty (a time not given, a server's null); "spans": {"holder": {"hour1": ["workTime1",
     * "restTime1"]}} the hours between two HH:mm fields (past midnight when the end is earlier), to two decimals; a new
     * record also gets the "copies" declared for it (see copied), and "computed": {"holder": {"haulprice": "[].transportprice",
     * "transportprice": "[].haulprice*realitycapacity"}}: fields worked out in order from its own, as "sums" sources (a car sign's price and fee);
     * "cents": {"holder": ["total"]}: a posted figure kept to the cent, as a money column keeps it (a claim's total, posted as a double's sum).
     */
    synchronized JsonObject kept(String action, JsonObject record, boolean created) {
        JsonElement cents = declared("cents").get(action);
        for (JsonElement f : cents != null ? cents.getAsJsonArray() : new JsonArray()) {
            String value = text(record.get(f.getAsString())).trim();
            if (value.matches("-?\\d+(\\.\\d+)?(E-?\\d+)?")) {
                record.addProperty(f.getAsString(), new BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            }
        }
        JsonElement absent = declared("absent").get(action);
        for (JsonElement f : absent != null ? absent.getAsJsonArray() : new JsonArray()) {
            if (record.has(f.getAsString()) && text(record.get(f.getAsString())).isEmpty()) {
                record.remove(f.getAsString());
            }
        }
        JsonElement spans = declared("spans").get(action);
        for (Map.Entry<String, JsonElement> e : spans != null ? spans.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            String from = text(record.get(e.getValue().getAsJsonArray().get(0).getAsString())).replaceFirst("^\\d{4}-\\d{2}-\\d{2} (\\d{1,2}:\\d{2})(:\\d{2})?$", "$1");
            String to = text(record.get(e.getValue().getAsJsonArray().get(1).getAsString())).replaceFirst("^\\d{4}-\\d{2}-\\d{2} (\\d{1,2}:\\d{2})(:\\d{2})?$", "$1");   // a date and time: its time of day
            if (from.matches("\\d{1,2}:\\d{2}") && to.matches("\\d{1,2}:\\d{2}")) {
                int minutes = minutes(to) - minutes(from);
                record.addProperty(e.getKey(), Math.round((minutes < 0 ? minutes + 24 * 60 : minutes) * 100 / 60.0) / 100.0);
            } else {
                record.remove(e.getKey());
            }
        }
        if (created) {
            copied(action, record);
        }
        JsonElement computed = declared("computed").get(action);
        for (Map.Entry<String, JsonElement> e : created && computed != null ? computed.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            record.addProperty(e.getKey(), sum(text(e.getValue()), new JsonObject(), Arrays.asList(record), record, record).toPlainString());
        }
        return record;
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * "copies": {"attendanceAction#group": {"rolesId": {"of": "attendanceAction#rule", "id": 1, "rows":
     * {"schedulingDateId": "attendanceAction#scheduling"}, "heads": {"cycleId": "attendanceAction#cycleHead"}}}}:
     * a new record posted without that field gets a copy of the template record of that id (its new id
     * in the field and those named by "also"); each "rows" field of the copy then holds the copy's id, and the rows of that holder
     * that held the template's value are copied with it (new ids); each "heads" field likewise, with a
     * copy of that holder's record of the template's value under the copy's id (a team's own rule, with
     * its own week and cycle).
     */
    private void copied(String action, JsonObject record) {
        JsonElement declaredCopies = declared("copies").get(action);
        for (Map.Entry<String, JsonElement> e : declaredCopies != null ? declaredCopies.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            JsonObject rule = e.getValue().getAsJsonObject();
            JsonObject template = byId(text(rule.get("of")), text(rule.get("id")));
            if (template == null || !text(record.get(e.getKey())).isEmpty()) {
                continue;
            }
            JsonObject copy = template.deepCopy();
            String id = String.valueOf(nextId(text(rule.get("of"))));
            copy.addProperty("id", Long.parseLong(id));
            records(text(rule.get("of"))).add(copy);
            record.add(e.getKey(), copy.get("id"));
            for (JsonElement also : rule.has("also") ? rule.getAsJsonArray("also") : new JsonArray()) {
                record.add(also.getAsString(), copy.get("id"));
            }
            for (String part : new String[]{"rows", "heads"}) {
                for (Map.Entry<String, JsonElement> f : rule.has(part) ? rule.getAsJsonObject(part).entrySet() : new JsonObject().entrySet()) {
                    String old = text(template.get(f.getKey()));
                    String holder = text(f.getValue());
                    copy.add(f.getKey(), copy.get("id"));
                    for (JsonObject row : new ArrayList<>(records(holder))) {
                        boolean same = old.equals(text(row.get(part.equals("rows") ? f.getKey() : "id")));
                        if (same && (part.equals("rows") || byId(holder, id) == null)) {
                            JsonObject r = row.deepCopy();
                            r.add(f.getKey(), copy.get("id"));
                            r.addProperty("id", part.equals("rows") ? nextId(holder) : Long.parseLong(id));
                            records(holder).add(r);
                        }
                    }
                }
            }
        }
    }

    /** Above every id that those holders hold or ever held (tops), so that a deleted record's id is not handed out again. */
    private long nextId(String... holders) {
        long next = 1;
        for (String holder : holders) {
            next = Math.max(next, tops.getOrDefault(holder.toLowerCase(), 0L) + 1);
            for (JsonObject r : records(holder)) {
                try {
                    next = Math.max(next, Long.parseLong(text(r.get("id")).trim()) + 1);
                } catch (NumberFormatException e) {
                    // ids that are not numbers take no part in numbering
                }
            }
        }
        return next;
    }

    /** "unpack": {"answer/save": "json"}: the fields of the JSON object (or one-object array) posted in that parameter are posted too. */
    void unpack(String action, String method, JsonObject params) {
        JsonElement param = declared("unpack").get(action + "/" + method);
        JsonElement json = param == null ? null : JsonParser.parseString(text(params.get(text(param))));
        json = json != null && json.isJsonArray() && json.getAsJsonArray().size() == 1 ? json.getAsJsonArray().get(0) : json;   // a one-object array (a custom flow)
        for (Map.Entry<String, JsonElement> e : json != null && json.isJsonObject() ? json.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            if (!params.has(e.getKey())) {
                params.add(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue() : new JsonPrimitive(e.getValue().toString()));
            }
        }
    }

    /**
     * A read's answer: "${now...}" and "${today}" in its record's own fields are filled in (a day's
     * head), and "tallies": {"Action/method": {"field": {"of": "holder", "where": {...}, ...}}} gives its
     * record (with "rows": true, each of its rows instead) fields computed from the records of that
     * holder that agree with "where" (see agrees; a list of them: with any one): their number ("plus": n added; "names": [...]: the
     * name at that number, else "else"), of distinct values ("distinct": field), the sum of the sizes
     * of a list field ("size": field), the mean of their figures ("avg": a "sums" source, see mean), or ("list": true) the records; with "by": field
     * (or [fields]), one row per value (its first, with "count"; "per": f, those rows again one per value of f; "each", see tally), or with "short": [fields] for each value with fewer records
     * than those fields its last record holds, a copy of that record per missing one; these rows get
     * "set" ("${field}": that record's field; {"of": ...}: tallied with the row as target, empty where none is found;
     * "paged": true, the rows newest first and the posted page of them; "latest": f, by that field, the latest first), and without "list" their number is the value; with
     * "field": f, that field of the last record found ("a.b": of its object a; none found: the target keeps its own; "last": true, that record itself);
     * "ranged": true keeps only the records within the posted bounds of the holder's "ranges". A field
     * given as "@f" is the target's own field f, where it holds one (a payment's own number as its code).
     * A tallied field "a.b" is field b of the target's object a.
     * "without": {"param": {...}}: where that parameter is not posted, those tallies instead (a group's month).
     * "if": "a.b": the field is tallied only where the target holds that field (the sign screen's team).
     */
    synchronized List<JsonObject> tallied(String action, String method, JsonObject params, JsonObject record, List<JsonObject> rows) {
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(record.entrySet())) {
            if (e.getValue().isJsonPrimitive() && text(e.getValue()).startsWith("${")) {
                record.add(e.getKey(), filled(e.getValue(), user(params)));
            } else if (e.getValue().isJsonObject()) {   // and in its object's fields (the sign screen's user)
                for (Map.Entry<String, JsonElement> f : new ArrayList<>(e.getValue().getAsJsonObject().entrySet())) {
                    if (f.getValue().isJsonPrimitive() && text(f.getValue()).startsWith("${")) {
                        e.getValue().getAsJsonObject().add(f.getKey(), filled(f.getValue(), user(params)));
                    }
                }
            }
        }
        JsonElement declaredTallies = declared("tallies").get(action + "/" + method);
        if (declaredTallies == null) {
            return rows;
        }
        JsonObject tallies = declaredTallies.getAsJsonObject();
        for (Map.Entry<String, JsonElement> w : tallies.has("without") ? tallies.getAsJsonObject("without").entrySet() : new JsonObject().entrySet()) {
            tallies = text(params.get(w.getKey())).isEmpty() ? w.getValue().getAsJsonObject() : tallies; // a parameter not posted: those tallies instead
        }
        List<JsonObject> targets = new ArrayList<>();
        if (tallies.has("rows") && tallies.get("rows").getAsBoolean()) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject row : rows) {
                copies.add(row.deepCopy());
            }
            rows = copies;
            targets.addAll(copies);
        } else {
            targets.add(record);
        }
        for (JsonObject target : targets) {
            for (Map.Entry<String, JsonElement> e : tallies.entrySet()) {
                if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("if") && text(userField(target, text(e.getValue().getAsJsonObject().get("if")))).isEmpty()) {
                    continue;   // "if": "a.b": only where the target holds that field; else it keeps its own
                }
                JsonElement value = e.getValue().isJsonObject() ? tally(e.getValue().getAsJsonObject(), params, target) : null;
                if (value != null) {   // "a.b": field b of its object a (the sign list's userModel)
                    JsonObject into = e.getKey().contains(".") ? target.getAsJsonObject(e.getKey().substring(0, e.getKey().indexOf('.'))) : target;
                    into.add(e.getKey().substring(e.getKey().indexOf('.') + 1), value);
                } else if (text(e.getValue()).startsWith("@") && target.has(text(e.getValue()).substring(1))) {
                    target.add(e.getKey(), target.get(text(e.getValue()).substring(1)));   // "@f": its own field f
                }
            }
        }
        return rows;
    }

    private JsonElement tally(JsonObject spec, JsonObject params, JsonObject target) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray wheres = new JsonArray();   // "where": [{...}, {...}]: a record that agrees with any of them
        if (spec.has("where") && spec.get("where").isJsonArray()) {
            wheres = spec.getAsJsonArray("where");
        } else {
            wheres.add(spec.has("where") ? spec.get("where") : new JsonObject());
        }
        List<JsonObject> of = new ArrayList<>();   // "of": ["A", "B"]: the records of each (a worker's or a machine's signs)
        boolean several = spec.has("of") && spec.get("of").isJsonArray();
        for (JsonElement holder : several ? spec.getAsJsonArray("of") : new JsonArray()) {
            of.addAll(records(text(holder)));
        }
        for (JsonObject r : several ? of : records(text(spec.get("of")))) {
            boolean any = false;
            for (JsonElement where : wheres) {
                any |= agrees(r, where.getAsJsonObject(), params, target);
            }
            if (any && (!spec.has("ranged") || inRange(text(spec.get("of")), r, params))) {   // "ranged": also within the holder's "ranges"
                found.add(r);
            }
        }
        int at = 0;   // "after": {...}: the records found after the first one that agrees with it (a flow's nodes after the reader's); none after it: that one
        while (spec.has("after") && at < found.size() && !agrees(found.get(at), spec.getAsJsonObject("after"), params, target)) {
            at++;
        }
        if (spec.has("after") && at < found.size()) {
            found = found.subList(at + 1 < found.size() ? at + 1 : at, found.size());
        }
        if (spec.has("days")) {   // the posted month's days before today on the weekdays "on" that no record found holds in "by" (a month's absences)
            return absentDays(spec, params, found, target);
        }
        if (spec.has("last")) {   // "last": true: the last record found itself; none: the target keeps its own
            return found.isEmpty() ? null : found.get(found.size() - 1).deepCopy();
        }
        if (spec.has("field")) {   // that field of the last record found ("a.b": of its object a); none: the target keeps its own
            return found.isEmpty() ? null : userField(found.get(found.size() - 1), text(spec.get("field")));
        }
        if (spec.has("distinct") || spec.has("by")) {
            found = spec.has("paged") ? newest("", "", text(spec.get("of")), found) : found;   // "paged": newest first, as a list call's rows
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            JsonElement by = spec.has("by") ? spec.get("by") : spec.get("distinct");
            JsonArray fields = by.isJsonArray() ? by.getAsJsonArray() : new JsonArray();
            if (!by.isJsonArray()) {
                fields.add(by);
            }
            for (JsonObject r : found) {
                String key = "";
                for (JsonElement f : fields) {   // "by": [fields]: one row per set of their values
                    key += text(r.get(f.getAsString())) + "\n";
                }
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(r);
            }
            JsonArray list = new JsonArray();
            for (List<JsonObject> group : groups.values()) {
                JsonObject last = group.get(group.size() - 1);
                int needs = group.size();
                if (spec.has("short")) {
                    needs = 0;
                    for (JsonElement f : spec.getAsJsonArray("short")) {
                        needs += text(last.get(f.getAsString())).isEmpty() ? 0 : 1;
                    }
                }
                for (int n = group.size(); n < needs || n == group.size() && !spec.has("short"); n++) {
                    JsonObject row = (spec.has("short") ? last : group.get(0)).deepCopy();
                    row.addProperty("count", group.size());
                    for (Map.Entry<String, JsonElement> s : spec.has("set") ? spec.getAsJsonObject("set").entrySet() : new JsonObject().entrySet()) {
                        if (s.getValue().isJsonObject()) {   // {"of": ...}: tallied with the row as target (a member's day's sign in); none: empty
                            JsonElement got = tally(s.getValue().getAsJsonObject(), params, row);
                            row.add(s.getKey(), got == null ? new JsonPrimitive("") : got);
                            continue;
                        }
                        String value = text(s.getValue());
                        for (Map.Entry<String, JsonElement> f : last.entrySet()) {
                            value = value.replace("${" + f.getKey() + "}", text(f.getValue()));
                        }
                        row.addProperty(s.getKey(), value);
                    }
                    list.add(row);
                }
            }
            if (spec.has("per")) {   // "per": field: the rows again, one per value of that field (its first), with their number as "count"
                Map<String, JsonObject> per = new LinkedHashMap<>();
                for (JsonElement row : list) {
                    JsonObject first = per.computeIfAbsent(text(row.getAsJsonObject().get(text(spec.get("per")))), k -> row.getAsJsonObject());
                    first.addProperty("count", first == row ? 1 : first.get("count").getAsInt() + 1);
                }
                list = new JsonArray();
                per.values().forEach(list::add);
            }
            if (spec.has("each")) {   // "each": {"f": tally}: each row's f tallied with that row as the target ("@id": its id); a row whose figures are all 0 is left out
                JsonArray kept = new JsonArray();
                for (JsonElement row : list) {
                    boolean any = false;
                    for (Map.Entry<String, JsonElement> t : spec.getAsJsonObject("each").entrySet()) {
                        row.getAsJsonObject().add(t.getKey(), tally(t.getValue().getAsJsonObject(), params, row.getAsJsonObject()));
                        any |= row.getAsJsonObject().get(t.getKey()).getAsDouble() != 0;
                    }
                    if (any) {
                        kept.add(row);
                    }
                }
                list = kept;
            }
            list = spec.has("latest") ? latest(list, text(spec.get("latest"))) : list;   // "latest": f: the rows latest first by that field (a member's days)
            if (spec.has("paged")) {   // and the page the call asks for (see page, paged)
                List<JsonObject> rows = new ArrayList<>();
                list.forEach(row -> rows.add(row.getAsJsonObject()));
                list = new JsonArray();
                paged(page("", "", params), rows).forEach(list::add);
            }
            return spec.has("list") ? list : new JsonPrimitive(list.size());
        }
        if (spec.has("avg")) {   // "avg": source: the mean of the found records' figures (see mean)
            return new JsonPrimitive(mean(text(spec.get("avg")), found));
        }
        if (spec.has("list")) {
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            return list;
        }
        int count = found.size();
        if (spec.has("size")) {
            count = 0;
            for (JsonObject r : found) {
                JsonElement list = r.get(text(spec.get("size")));
                count += list != null && list.isJsonArray() ? list.getAsJsonArray().size() : 0;
            }
        }
        count += spec.has("plus") ? spec.get("plus").getAsInt() : 0;
        if (spec.has("names")) {
            JsonArray names = spec.getAsJsonArray("names");
            return count < names.size() ? names.get(count) : spec.get("else");
        }
        return new JsonPrimitive(count);
    }

    /**
     * "days": {"param": "month", "from": "yyyy年MM月", "to": "yyyy-MM-dd", "on": "23456", "by": "countDate"}: the days of the
     * posted month, before today, whose weekday (Calendar's, Sunday 1) "on" holds and which no found record holds in its
     * field "by", each a row of the spec's "set" ("${day}": the day, in "to"); their number without "list" (a month's 旷工).
     * With "all": true, every day of the month through its last, held or not, "${count}" the number of found records whose
     * "by" starts with that day (of their distinct values of "distinct", where given): a month's calendar of signs.
     */
    private static JsonElement absentDays(JsonObject spec, JsonObject params, List<JsonObject> found, JsonObject target) {
        JsonObject days = spec.getAsJsonObject("days");
        Set<String> held = new HashSet<>();
        found.forEach(r -> held.add(text(r.get(text(days.get("by"))))));
        JsonArray list = new JsonArray();
        SimpleDateFormat to = new SimpleDateFormat(text(days.get("to")), Locale.US);
        java.util.Calendar day = java.util.Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat(text(days.get("from")), Locale.US).parse(text(params.get(text(days.get("param"))))));
        } catch (java.text.ParseException e) {
            return spec.has("list") ? list : new JsonPrimitive(0);
        }
        String today = to.format(new Date());
        boolean all = days.has("all") && days.get("all").getAsBoolean();
        for (int month = day.get(java.util.Calendar.MONTH); day.get(java.util.Calendar.MONTH) == month && (all || to.format(day.getTime()).compareTo(today) < 0); day.add(java.util.Calendar.DATE, 1)) {
            String date = to.format(day.getTime());
            Set<String> signed = new HashSet<>();   // "all": that day's records, or their distinct values
            for (JsonObject r : found) {
                if (text(r.get(text(days.get("by")))).startsWith(date)) {
                    signed.add(days.has("distinct") ? text(r.get(text(days.get("distinct")))) : String.valueOf(signed.size()));
                }
            }
            if (all || text(days.get("on")).contains(String.valueOf(day.get(java.util.Calendar.DAY_OF_WEEK))) && !held.contains(date)) {
                JsonObject row = new JsonObject();
                for (Map.Entry<String, JsonElement> s : spec.has("set") ? spec.getAsJsonObject("set").entrySet() : new JsonObject().entrySet()) {
                    String value = text(s.getValue()).replace("${day}", date).replace("${count}", String.valueOf(signed.size()));
                    for (Map.Entry<String, JsonElement> f : target != null ? target.entrySet() : new JsonObject().entrySet()) {
                        value = value.replace("${" + f.getKey() + "}", text(f.getValue()));   // the answered record's field (its shift's start)
                    }
                    row.addProperty(s.getKey(), value);
                }
                list.add(row);
            }
        }
        return spec.has("list") ? list : new JsonPrimitive(list.size());
    }

    /**
     * A tallied record agrees with "where" ({"field": source}) when its field equals the source or one of
     * its comma-separated items, or one of the field's does (a team's departments): a posted parameter, "@field" of the answered record ("@a.b": field b of
     * its object a), "=text" that text, "${user.F}" the calling user's field F, "${today}" today ("!source": the record's field does not agree with it; "<source":
     * the record's field is earlier, both compared as text over the shorter one's length, neither empty: a date before a deadline; "~param": the field holds the posted text),
     * or {"param": p, "from": pattern, "to": pattern}: the posted date (no "param": today) written in the other pattern,
     * which the field starts with (a posted month and the days in it).
     */
    private boolean agrees(JsonObject record, JsonObject where, JsonObject params, JsonObject target) {
        for (Map.Entry<String, JsonElement> w : where.entrySet()) {
            String value = text(record.get(w.getKey()));
            if (w.getValue().isJsonObject()) {
                JsonObject date = w.getValue().getAsJsonObject();
                try {
                    String posted = text(params.get(text(date.get("param"))));
                    String wanted = new SimpleDateFormat(text(date.get("to")), Locale.US)   // no "param": today
                            .format(date.has("param") ? new SimpleDateFormat(text(date.get("from")), Locale.US).parse(posted) : new Date());
                    if (!value.startsWith(wanted)) {
                        return false;
                    }
                } catch (java.text.ParseException e) {
                    return false;
                }
                continue;
            }
            String source = text(w.getValue());
            if (source.startsWith("~")) {   // "~param": where the record's field holds the posted text (a search)
                if (!value.contains(text(params.get(source.substring(1))))) {
                    return false;
                }
                continue;
            }
            boolean not = source.startsWith("!");   // "!source": where the record's field does not agree
            source = not ? source.substring(1) : source;
            boolean before = source.startsWith("<");   // "<source": where the record's field (a date) is earlier
            source = before ? source.substring(1) : source;
            String wanted = source.startsWith("@") ? text(userField(target, source.substring(1)))
                    : source.startsWith("=") ? source.substring(1) : source.startsWith("${") ? text(filled(new JsonPrimitive(source), user(params))) : text(params.get(source));
            int length = Math.min(value.length(), wanted.length());   // compared as text over the shorter one's length
            boolean agree = before ? length > 0 && value.substring(0, length).compareTo(wanted.substring(0, length)) < 0
                    : value.equals(wanted) || Arrays.asList(wanted.split(",")).contains(value) || Arrays.asList(value.split(",")).contains(wanted);
            if (not == agree) {
                return false;
            }
        }
        return true;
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

    /**
     * "tally": {"copyToIds": "copyToCount"}: the written record (in "to") gets the number of the
     * comma-separated values posted under each name, where it was posted (a report's copies).
     */
    private static void tallyPosted(JsonObject link, JsonObject params, JsonObject target) {
        for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("tally").entrySet()) {
            if (target != null && params.has(e.getKey())) {
                int n = 0;
                for (String value : text(params.get(e.getKey())).split(",")) {
                    n += value.trim().isEmpty() ? 0 : 1;
                }
                target.addProperty(text(e.getValue()), n);
            }
        }
    }

    /**
     * "dates": {"startdate": {"year": "yyyy", "month": "M"}}: the written record (in "to") gets those fields of the
     * date posted under each name (yyyy-M-d), each in its pattern (a monthly report's year and month).
     */
    private static void datesPosted(JsonObject link, JsonObject params, JsonObject target) {
        for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("dates").entrySet()) {
            Date date = new SimpleDateFormat("yyyy-M-d", Locale.US).parse(text(params.get(e.getKey())), new java.text.ParsePosition(0));
            for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                if (target != null && date != null) {
                    target.addProperty(f.getKey(), new SimpleDateFormat(text(f.getValue()), Locale.US).format(date));
                }
            }
        }
    }

    /**
     * "tabs": {"Action/method": {"by": {"type": {"0": {"reviewId": "${ownerId}"}}}, "counts":
     * {"countReview": {"type": "0"}}}}: for each posted parameter of "by", the rows that hold the
     * fields of its value's entry (a field holds a value when one of its comma-separated values is
     * one of the entry's; "${name}": the posted value of name, "${name.f}": field f of the record whose id was posted as name;
     * an entry "*" for any other posted value, "" for none posted).
     * Rows of a read declaring no tabs stay.
     */
    synchronized List<JsonObject> tabbed(String action, String method, JsonObject params, List<JsonObject> rows) {
        JsonObject by = declared("tabs").has(action + "/" + method)
                ? declared("tabs").getAsJsonObject(action + "/" + method).getAsJsonObject("by") : null;
        if (by == null) {
            return rows;
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows) {
            boolean holds = true;
            for (Map.Entry<String, JsonElement> tab : by.entrySet()) {
                JsonElement fields = tab.getValue().getAsJsonObject().get(text(params.get(tab.getKey())));   // not posted: the entry ""
                fields = params.has(tab.getKey()) && fields == null ? tab.getValue().getAsJsonObject().get("*") : fields;
                JsonArray entries = new JsonArray();   // a list of entries: the rows that hold any one of them
                if (fields != null && fields.isJsonArray()) {
                    entries.addAll(fields.getAsJsonArray());
                } else {
                    entries.add(fields == null ? new JsonObject() : fields);
                }
                boolean held = false;
                for (JsonElement entry : entries) {
                    boolean all = true;
                    for (Map.Entry<String, JsonElement> f : entry.getAsJsonObject().entrySet()) {
                        String wanted = text(f.getValue());
                        for (Map.Entry<String, JsonElement> p : params.entrySet()) {
                            wanted = wanted.replace("${" + p.getKey() + "}", text(p.getValue()));
                        }
                        Matcher of = Pattern.compile("\\$\\{(\\w+)\\.(\\w+)}").matcher(wanted);   // ${p.f}: field f of the record whose id was posted as p
                        if (of.matches()) {
                            JsonObject record = byId(holder(action, method), text(params.get(of.group(1))));
                            wanted = record == null ? "" : text(record.get(of.group(2)));
                        }
                        List<String> values = Arrays.asList(wanted.split(","));
                        boolean any = false;
                        for (String value : text(row.get(f.getKey())).split(",")) {
                            any |= values.contains(value.trim());
                        }
                        all &= any;
                    }
                    held |= all;
                }
                holds &= held;
            }
            if (holds) {
                kept.add(row);
            }
        }
        return kept;
    }

    /**
     * The "counts" of a read's "tabs": each count field holds the number of rows of the tab its posted values pick
     * (of a list of such values: the rows of those tabs together).
     */
    JsonObject tabCounts(String action, String method, JsonObject params, List<JsonObject> rows) {
        JsonObject counts = new JsonObject();
        JsonElement tabs = declared("tabs").get(action + "/" + method);
        if (tabs == null || !tabs.getAsJsonObject().has("counts")) {
            return counts;
        }
        for (Map.Entry<String, JsonElement> count : tabs.getAsJsonObject().getAsJsonObject("counts").entrySet()) {
            Set<JsonObject> counted = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
            for (JsonElement pick : count.getValue().isJsonArray() ? count.getValue().getAsJsonArray() : Arrays.asList(count.getValue())) {
                JsonObject picked = params.deepCopy();
                for (Map.Entry<String, JsonElement> e : pick.getAsJsonObject().entrySet()) {
                    picked.add(e.getKey(), e.getValue());
                }
                counted.addAll(tabbed(action, method, picked, rows));
            }
            counts.addProperty(count.getKey(), counted.size());
        }
        return counts;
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
