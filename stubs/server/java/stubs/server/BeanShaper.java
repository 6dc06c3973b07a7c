package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the server stand-in (see CompanyServer): writes an answer in the shape of a response
 * type of the app (its fields, as Gson reads them), filled from what the stand-in holds.
 *
 * The top object takes the status fields of answer.json. An object field takes the record's value
 * of the same name; where the record has none, the object is filled from the same record (the
 * wrappers "body", "data" ... around it), and left out if nothing went into it. Of the lists that
 * hold objects, the one whose element type shares most field names with the records gets the
 * records; a count field (answer.json "countFields") gets their number (the whole list's, where a page is answered). Other lists take the
 * record's own value or stay empty.
 */
class BeanShaper {
    private static final int MAX_DEPTH = 8;

    private final JsonObject record;
    private final List<JsonObject> rows;
    private final JsonObject status;
    private final Set<String> countFields;
    private final int count;
    private Field chosen;
    private boolean chosenFilled;
    private final List<Class<?>> stack = new ArrayList<>();

    private BeanShaper(JsonObject record, List<JsonObject> rows, JsonObject status, Set<String> countFields, int count) {
        this.record = record;
        this.rows = rows;
        this.status = status;
        this.countFields = countFields;
        this.count = count;
    }

    /** One answer for all the given response types: their shapes merged, clashing fields left out; count: the rows of the whole list (a page's rows are a part of it). */
    static JsonElement answer(List<Type> types, JsonObject record, List<JsonObject> rows, JsonObject status, Set<String> countFields, int count) {
        JsonElement merged = null;
        Set<String> clashes = new HashSet<>();
        for (Type type : types) {
            JsonElement one = new BeanShaper(record, rows, status, countFields, count).top(type);
            if (merged == null) {
                merged = one;
            } else if (merged.isJsonObject() && one.isJsonObject()) {
                merge(merged.getAsJsonObject(), one.getAsJsonObject(), clashes);
            }
        }
        return merged;
    }

    private static void merge(JsonObject into, JsonObject from, Set<String> clashes) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (clashes.contains(e.getKey())) {
                continue;
            }
            if (old == null) {
                into.add(e.getKey(), e.getValue());
            } else if (old.isJsonPrimitive() && e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()
                    && old.getAsJsonPrimitive().isNumber() && e.getValue().getAsString().matches("-?[0-9]+(\\.[0-9]+)?")) {
                // a number field of one bean and a text field of another: the text reads as both (700, not 700.0)
                into.add(e.getKey(), e.getValue());
            } else if (old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject(), clashes);
            } else if (old.isJsonArray() && e.getValue().isJsonArray() && old.getAsJsonArray().size() == e.getValue().getAsJsonArray().size()) {
                // the same rows shaped by each bean: each row's fields merged alike
                for (int i = 0; i < old.getAsJsonArray().size(); i++) {
                    if (old.getAsJsonArray().get(i).isJsonObject() && e.getValue().getAsJsonArray().get(i).isJsonObject()) {
                        merge(old.getAsJsonArray().get(i).getAsJsonObject(), e.getValue().getAsJsonArray().get(i).getAsJsonObject(), new HashSet<String>());
                    }
                }
            } else if (old.isJsonArray() != e.getValue().isJsonArray() || old.isJsonObject() != e.getValue().isJsonObject()) {
                into.remove(e.getKey());
                clashes.add(e.getKey());
            }
        }
    }

    private JsonElement top(Type type) {
        Map<TypeVariable<?>, Type> vars = vars(type, new HashMap<TypeVariable<?>, Type>());
        Class<?> raw = raw(type, vars);
        if (isBean(raw)) {
            chosen = pickList(raw, vars, 0, new int[]{-1});
            return object(raw, vars, record, 0, true, true);
        }
        JsonElement value = value(type, vars, null, null, 0, true);
        return value == null ? new JsonObject() : value;
    }

    /**
     * The fields of an object. An object that is not the top one nor a list element is left out
     * (null) when nothing of what the stand-in holds went into it.
     */
    private JsonObject object(Class<?> type, Map<TypeVariable<?>, Type> vars, JsonObject source, int depth, boolean chain, boolean keep) {
        JsonObject out = new JsonObject();
        boolean filled = keep;
        boolean listBefore = chosenFilled;
        stack.add(type);
        for (Field field : fields(type)) {
            String name = name(field);
            JsonElement given = depth == 0 && status.has(name) ? status.get(name) : source.get(name);
            JsonElement value = value(field.getGenericType(), vars, field, given, depth, chain);
            if (value != null) {
                out.add(name, value);
                filled |= given != null || value.isJsonObject() || value.isJsonArray() && value.getAsJsonArray().size() > 0;
            }
        }
        stack.remove(stack.size() - 1);
        return filled || chosenFilled != listBefore ? out : null;
    }

    private JsonElement value(Type type, Map<TypeVariable<?>, Type> vars, Field field, JsonElement given, int depth, boolean chain) {
        type = resolve(type, vars);
        Class<?> raw = raw(type, vars);
        if (given != null && given.isJsonNull()) {
            given = null;
        }
        if (raw.isArray() || Collection.class.isAssignableFrom(raw)) {
            Type element = resolve(elementType(type), vars);
            JsonArray out = new JsonArray();
            // The records fill the chosen list, unless the record holds that list itself (a detail's rows).
            JsonElement own = parsed(given);
            if (chain && field != null && field.equals(chosen) && !chosenFilled && (own == null || !own.isJsonArray())
                    && (!rows.isEmpty() || given == null)) {
                chosenFilled = true;
                for (JsonObject row : rows) {
                    add(out, value(element, vars, null, row, depth + 1, false));
                }
                return out;
            }
            JsonElement list = parsed(given);
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    add(out, value(element, vars, null, e, depth + 1, false));
                }
            } else if (given != null && given.isJsonPrimitive() && !isBean(raw(element, vars))) {
                for (String part : RecordStore.text(given).split(",")) {
                    add(out, value(element, vars, null, new JsonPrimitive(part), depth + 1, false));
                }
            }
            return out;
        }
        if (isBean(raw)) {
            if (depth >= MAX_DEPTH || stack.contains(raw)) {
                return null;
            }
            Map<TypeVariable<?>, Type> inner = vars(type, vars);
            JsonElement sub = parsed(given);
            // a grouped read's list (one row per name, "groups") fills an object field with its last row
            if (sub != null && sub.isJsonArray() && sub.getAsJsonArray().size() > 0) {
                sub = sub.getAsJsonArray().get(sub.getAsJsonArray().size() - 1);
            }
            if (sub != null && sub.isJsonObject()) {
                return object(raw, inner, sub.getAsJsonObject(), depth + 1, false, field == null);
            }
            return object(raw, inner, chain ? record : new JsonObject(), depth + 1, chain, field == null);
        }
        // A count field counts the rows, also where a record's field of that name is no count (an amount).
        if ((given == null || scalar(raw, given) == null) && chain && field != null && countFields.contains(name(field))) {
            given = new JsonPrimitive(count);
        }
        return scalar(raw, given);
    }

    private static void add(JsonArray array, JsonElement e) {
        if (e != null) {
            array.add(e);
        }
    }

    /** A value of a scalar type, or null (left out) when the given one does not fit it. */
    private static JsonElement scalar(Class<?> raw, JsonElement given) {
        if (given == null) {
            return null;
        }
        if (raw == Object.class || JsonElement.class.isAssignableFrom(raw)) {
            return given;
        }
        if (Map.class.isAssignableFrom(raw)) {
            JsonElement map = parsed(given);
            return map.isJsonObject() ? map : null;
        }
        if (!given.isJsonPrimitive()) {
            return raw == String.class ? new JsonPrimitive(given.toString()) : null;
        }
        String text = RecordStore.text(given).trim();
        try {
            if (raw == String.class || raw == CharSequence.class || raw.isEnum()) {
                return new JsonPrimitive(RecordStore.text(given));
            }
            if (raw == boolean.class || raw == Boolean.class) {
                if (text.equals("1") || text.equalsIgnoreCase("true")) {
                    return new JsonPrimitive(true);
                }
                return text.equals("0") || text.equalsIgnoreCase("false") ? new JsonPrimitive(false) : null;
            }
            if (raw == char.class || raw == Character.class) {
                return text.isEmpty() ? null : new JsonPrimitive(text.charAt(0));
            }
            // a date posted as text reads as its milliseconds where the answer holds a long (a server's Date)
            if ((raw == long.class || raw == Long.class) && text.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}(:\\d{2})?)?")) {
                String pattern = "yyyy-MM-dd HH:mm:ss".substring(0, text.length());
                return new JsonPrimitive(new SimpleDateFormat(pattern, Locale.US).parse(text).getTime());
            }
            if (raw == int.class || raw == Integer.class || raw == long.class || raw == Long.class
                    || raw == short.class || raw == Short.class || raw == byte.class || raw == Byte.class) {
                double d = Double.parseDouble(text);
                return d == Math.rint(d) ? new JsonPrimitive((long) d) : null;
            }
            if (Number.class.isAssignableFrom(raw) || raw == double.class || raw == float.class) {
                return new JsonPrimitive(Double.parseDouble(text));
            }
        } catch (NumberFormatException | ParseException e) {
            return null;
        }
        return null;
    }

    /** A string holding JSON (as form fields often do) read as JSON; other values as they are. */
    private static JsonElement parsed(JsonElement given) {
        if (given != null && given.isJsonPrimitive() && given.getAsJsonPrimitive().isString()) {
            String text = given.getAsString().trim();
            if (text.startsWith("[") || text.startsWith("{")) {
                try {
                    return JsonParser.parseString(text);
                } catch (JsonSyntaxException e) {
                    return given;
                }
            }
        }
        return given;
    }

    /**
     * The list field, reached through objects only, whose element type shares most field names
     * with the records; the first such list on a tie.
     */
    private Field pickList(Class<?> type, Map<TypeVariable<?>, Type> vars, int depth, int[] best) {
        if (depth >= MAX_DEPTH || stack.contains(type)) {
            return null;
        }
        Field found = null;
        stack.add(type);
        // the one record read (a detail) fills an object more like it than a list's element: that list is the record's own (a check's messages), not the record again
        int self = rows.size() == 1 && record.has("id") && record.get("id").equals(rows.get(0).get("id")) ? shared(type) : 0;
        for (Field field : fields(type)) {
            Type t = resolve(field.getGenericType(), vars);
            Class<?> raw = raw(t, vars);
            if (raw.isArray() || Collection.class.isAssignableFrom(raw)) {
                Class<?> element = raw(resolve(elementType(t), vars), vars);
                if (!isBean(element)) {
                    continue;
                }
                int score = shared(element);
                // a list that shares no field with the records keeps the record's own value (its rights)
                if (score > best[0] && score >= self && (score > 0 || !record.has(name(field)))) {
                    best[0] = score;
                    found = field;
                }
            } else if (isBean(raw)) {
                Field inner = pickList(raw, vars(t, vars), depth + 1, best);
                if (inner != null) {
                    found = inner;
                }
            }
        }
        stack.remove(stack.size() - 1);
        return found;
    }

    /** How many of the type's fields the records hold. */
    private int shared(Class<?> type) {
        int score = 0;
        for (Field f : fields(type)) {
            for (JsonObject row : rows) {
                if (row.has(name(f))) {
                    score++;
                    break;
                }
            }
        }
        return score;
    }

    static boolean isBean(Class<?> c) {
        if (c.isPrimitive() || c.isArray() || c.isEnum() || c.isInterface() || Modifier.isAbstract(c.getModifiers())) {
            return false;
        }
        String name = c.getName();
        return !(name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("com.google.gson.") || name.startsWith("okhttp3."));
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static String name(Field field) {
        SerializedName serialized = field.getAnnotation(SerializedName.class);
        return serialized != null ? serialized.value() : field.getName();
    }

    private static Map<TypeVariable<?>, Type> vars(Type type, Map<TypeVariable<?>, Type> outer) {
        Map<TypeVariable<?>, Type> vars = new HashMap<>(outer);
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            TypeVariable<?>[] params = ((Class<?>) p.getRawType()).getTypeParameters();
            for (int i = 0; i < params.length; i++) {
                vars.put(params[i], resolve(p.getActualTypeArguments()[i], outer));
            }
        }
        return vars;
    }

    private static Type resolve(Type type, Map<TypeVariable<?>, Type> vars) {
        if (type instanceof TypeVariable) {
            Type t = vars.get(type);
            return t != null ? t : Object.class;
        }
        if (type instanceof WildcardType) {
            return resolve(((WildcardType) type).getUpperBounds()[0], vars);
        }
        return type;
    }

    private static Class<?> raw(Type type, Map<TypeVariable<?>, Type> vars) {
        type = resolve(type, vars);
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            return Object[].class;
        }
        return Object.class;
    }

    private static Type elementType(Type type) {
        if (type instanceof Class && ((Class<?>) type).isArray()) {
            return ((Class<?>) type).getComponentType();
        }
        if (type instanceof GenericArrayType) {
            return ((GenericArrayType) type).getGenericComponentType();
        }
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
