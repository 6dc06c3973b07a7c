package stubs.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the server stand-in (see CompanyServer): the paths it answers, found by reflection over
 * the app's own Retrofit interfaces (HYService, HFService, JHService) and the upload and download
 * paths of HYConstant. For each path it keeps the interface methods, whose declared response
 * types give the shape of the answer.
 */
class ServiceRoutes {
    static final String[] SERVICES = {
            "com.fenvalix.projectmanager.model.base.HYService",
            "com.fenvalix.projectmanager.model.base.HFService",
            "com.fenvalix.projectmanager.model.base.JHService"};
    static final String CONSTANTS = "com.fenvalix.projectmanager.utils.HYConstant";

    /** A path template of the interfaces ("/mobile/VehicleAction/save", "{id}" for a path parameter). */
    static class Route {
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final List<Method> methods = new ArrayList<>();

        Route(String template) {
            Matcher m = Pattern.compile("\\{([^}]+)\\}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    /** Methods whose address is given at the call (@Url): they answer HYConstant's paths. */
    private final List<Method> urlMethods = new ArrayList<>();
    private final List<String> constantPaths = new ArrayList<>();

    ServiceRoutes(ClassLoader loader) throws IOException {
        for (String name : SERVICES) {
            Class<?> service;
            try {
                service = Class.forName(name, false, loader);
            } catch (ClassNotFoundException e) {
                throw new IOException("not on the class path: " + name, e);
            }
            // getMethods() has no fixed order: sorted, each path's response types merge alike on every JVM
            Method[] methods = service.getMethods();
            Arrays.sort(methods, Comparator.comparing(Method::toGenericString));
            for (Method method : methods) {
                String path = httpPath(method);
                if (path == null) {
                    continue;
                }
                if (path.isEmpty()) {
                    urlMethods.add(method);
                    continue;
                }
                Route route = routes.get(path);
                if (route == null) {
                    route = new Route(path);
                    routes.put(path, route);
                }
                route.methods.add(method);
            }
        }
        // HYConstant is read from its class file: its static initializer needs an Android runtime.
        String resource = CONSTANTS.replace('.', '/') + ".class";
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("not on the class path: " + CONSTANTS);
            }
            for (String value : ClassConstants.strings(in)) {
                if (value.contains("/") && !value.contains("://")) {
                    constantPaths.add(CompanyServer.normalize(value));
                }
            }
        }
    }

    /** The path of a method's HTTP annotation, "" for one that takes its address as @Url, null for none. */
    static String httpPath(Method method) {
        for (Annotation a : method.getAnnotations()) {
            String type = a.annotationType().getName();
            if (!type.startsWith("retrofit2.http.")) {
                continue;
            }
            String simple = a.annotationType().getSimpleName();
            if (!simple.matches("GET|POST|PUT|DELETE|PATCH|HEAD|OPTIONS")) {
                continue;
            }
            try {
                String value = (String) a.annotationType().getMethod("value").invoke(a);
                if (value.startsWith("http://") || value.startsWith("https://")) {
                    value = value.substring(value.indexOf('/', value.indexOf("://") + 3));
                }
                return value.isEmpty() ? "" : CompanyServer.normalize(value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    static boolean has(Method method, String annotation) {
        for (Annotation a : method.getAnnotations()) {
            if (a.annotationType().getName().equals("retrofit2.http." + annotation)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The methods that answer a request: those of the matching path template (its path parameters
     * go into params), or, for one of HYConstant's paths, the @Url methods of the same kind of
     * request (GET, form or multipart). Empty when the app names no such path.
     */
    List<Method> find(String path, String httpMethod, boolean multipart, Map<String, String> pathParams) {
        Route exact = routes.get(path);
        if (exact != null) {
            return exact.methods;
        }
        for (Route route : routes.values()) {
            Matcher m = route.pattern.matcher(path);
            if (!route.names.isEmpty() && m.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    pathParams.put(route.names.get(i), m.group(i + 1));
                }
                return route.methods;
            }
        }
        List<Method> found = new ArrayList<>();
        if (!constantPaths.contains(path)) {
            return found;
        }
        for (Method method : urlMethods) {
            boolean get = has(method, "GET");
            if (get == "GET".equals(httpMethod) && (get || has(method, "Multipart") == multipart)) {
                found.add(method);
            }
        }
        return found;
    }

    /** The @Url methods of that name (a path that the code builds at its call: data files' "addresses"). */
    List<Method> urlMethods(String name) {
        List<Method> found = new ArrayList<>();
        for (Method method : urlMethods) {
            if (method.getName().equals(name)) {
                found.add(method);
            }
        }
        return found;
    }

    /** The response type a method declares: T of Observable&lt;T&gt; or Call&lt;T&gt;. */
    static Type responseType(Method method) {
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return type;
    }

    /**
     * Reads the String constants of a class file (the ConstantValue of its static final fields)
     * without loading the class.
     */
    static class ClassConstants {
        static List<String> strings(InputStream stream) throws IOException {
            DataInputStream in = new DataInputStream(stream);
            in.readInt();
            in.readUnsignedShort();
            in.readUnsignedShort();
            int count = in.readUnsignedShort();
            Object[] pool = new Object[count];
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    case 1:
                        pool[i] = in.readUTF();
                        break;
                    case 8:
                        pool[i] = in.readUnsignedShort();
                        break;
                    case 7: case 16: case 19: case 20:
                        in.readUnsignedShort();
                        break;
                    case 15:
                        in.readUnsignedByte();
                        in.readUnsignedShort();
                        break;
                    case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                        in.readInt();
                        break;
                    case 5: case 6:
                        in.readLong();
                        i++;
                        break;
                    default:
                        throw new IOException("unknown constant pool tag " + tag);
                }
            }
            in.readUnsignedShort();
            in.readUnsignedShort();
            in.readUnsignedShort();
            int interfaces = in.readUnsignedShort();
            for (int i = 0; i < interfaces; i++) {
                in.readUnsignedShort();
            }
            List<String> values = new ArrayList<>();
            int fields = in.readUnsignedShort();
            for (int f = 0; f < fields; f++) {
                in.readUnsignedShort();
                in.readUnsignedShort();
                in.readUnsignedShort();
                int attributes = in.readUnsignedShort();
                for (int a = 0; a < attributes; a++) {
                    Object name = pool[in.readUnsignedShort()];
                    int length = in.readInt();
                    if ("ConstantValue".equals(name)) {
                        Object value = pool[in.readUnsignedShort()];
                        if (value instanceof Integer && pool[(Integer) value] instanceof String) {
                            values.add((String) pool[(Integer) value]);
                        }
                    } else {
                        in.readFully(new byte[length]);
                    }
                }
            }
            return values;
        }
    }
}
