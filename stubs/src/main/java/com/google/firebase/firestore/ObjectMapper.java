// Stand-in for the Firebase Cloud Firestore service, written for this app; not the real client.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns the app's objects into the plain values a document holds, and back, by the rules of the
 * real client's class mapper. Properties are the public getters (getX/isX) and public fields not
 * marked @Exclude; on reading, a property is filled through its setter (any visibility) or else
 * its field (any visibility). Stored numbers are Long or Double (int becomes Long, float becomes
 * Double) and are converted back to the property's numeric type.
 */
final class ObjectMapper {
    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    private ObjectMapper() {}

    /** The fields of a document for data that is a Map or an object with properties. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> documentData(Object data) {
        if (data == null) throw new NullPointerException("Provided data must not be null.");
        Object value = serialize(data, "");
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a"
                    + " suitable POJO object, but it was of type: " + data.getClass().getName());
        }
        return (Map<String, Object>) value;
    }

    static Object serialize(Object o, String path) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Date
                || o instanceof DocumentReference) {
            // Dates stay java.util.Date in this stub, both when stored and when read back through
            // get(), whereas the real client stores them as Timestamp and get() then returns a
            // Timestamp. Values of the real client's own types, such as GeoPoint, Blob, Timestamp
            // or FieldValue, get no case here and fall through to the bean mapping below, where
            // the real client stores them as values of their own.
            return o instanceof Date ? new Date(((Date) o).getTime()) : o;
        }
        if (o instanceof Integer || o instanceof Long) return ((Number) o).longValue();
        if (o instanceof Float || o instanceof Double) return ((Number) o).doubleValue();
        if (o instanceof Number) {
            throw serializeError(path, o.getClass().getSimpleName()
                    + "s are not supported, please use int or long");
        }
        if (o instanceof Character) {
            throw serializeError(path, "Characters are not supported, please use Strings.");
        }
        if (o instanceof Map) {
            Map<String, Object> result = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw serializeError(path, "Maps with non-string keys are not supported");
                }
                String key = (String) e.getKey();
                result.put(key, serialize(e.getValue(), child(path, key)));
            }
            return result;
        }
        if (o instanceof Collection) {
            if (!(o instanceof List)) {
                throw serializeError(path, "Serializing Collections is not supported, please use Lists instead");
            }
            List<?> list = (List<?>) o;
            List<Object> result = new ArrayList<>(list.size());
            for (int i = 0; i < list.size(); i++) result.add(serialize(list.get(i), path + "[" + i + "]"));
            return result;
        }
        if (o.getClass().isArray()) {
            throw serializeError(path, "Serializing Arrays is not supported, please use Lists instead");
        }
        if (o instanceof Enum) return ((Enum<?>) o).name();
        return bean(o.getClass()).serialize(o, path);
    }

    @SuppressWarnings("unchecked")
    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        return (T) convert(data, type, "");
    }

    /** The value of a field, where a dotted name reaches into nested maps; null when absent. */
    static Object field(Map<String, Object> data, String field) {
        Object value = data;
        for (String part : field.split("\\.", -1)) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    static boolean hasField(Map<String, Object> data, String field) {
        Object value = data;
        for (String part : field.split("\\.", -1)) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(part)) return false;
            value = ((Map<?, ?>) value).get(part);
        }
        return true;
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) result.put(e.getKey(), copy(e.getValue()));
        return result;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) return copyMap((Map<String, Object>) value);
        if (value instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object item : (List<?>) value) result.add(copy(item));
            return result;
        }
        if (value instanceof Date) return new Date(((Date) value).getTime());
        return value;
    }

    /** Firestore's order of values: null, booleans, numbers, dates, strings, references, lists, maps. */
    static int compare(Object a, Object b) {
        // This stub has no ranks for blobs or geopoints, which the real ordering places between
        // strings and references and between references and lists. Any value that rank does not
        // match is ordered as a map.
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 1: return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
                double da = ((Number) a).doubleValue(), db = ((Number) b).doubleValue();
                // NaN sorts above every other number here, through Double.compare, whereas
                // Firestore orders NaN before all other numbers.
                return da == db ? 0 : Double.compare(da, db);
            case 3: return ((Date) a).compareTo((Date) b);
            case 4: return ((String) a).compareTo((String) b);
            case 5: return ((DocumentReference) a).path.compareTo(((DocumentReference) b).path);
            case 6: {
                List<?> la = (List<?>) a, lb = (List<?>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compare(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            }
            case 7: {
                List<Map.Entry<?, ?>> ea = new ArrayList<>(new TreeMap<>((Map<?, ?>) a).entrySet());
                List<Map.Entry<?, ?>> eb = new ArrayList<>(new TreeMap<>((Map<?, ?>) b).entrySet());
                for (int i = 0; i < Math.min(ea.size(), eb.size()); i++) {
                    int c = ((String) ea.get(i).getKey()).compareTo((String) eb.get(i).getKey());
                    if (c == 0) c = compare(ea.get(i).getValue(), eb.get(i).getValue());
                    if (c != 0) return c;
                }
                return Integer.compare(ea.size(), eb.size());
            }
            default: return 0;
        }
    }

    static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        if (v instanceof DocumentReference) return 5;
        if (v instanceof List) return 6;
        return 7;
    }

    // ---- reading values back into the app's types

    private static Object convert(Object o, Type type, String path) {
        if (o == null) return null;
        if (type instanceof Class) return convertToClass(o, (Class<?>) type, path);
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (List.class.isAssignableFrom(raw)) {
                if (!(o instanceof List)) throw deserializeError(path, "Expected a List, but got a " + o.getClass());
                List<?> list = (List<?>) o;
                List<Object> result = new ArrayList<>(list.size());
                for (int i = 0; i < list.size(); i++) result.add(convert(list.get(i), args[0], path + "[" + i + "]"));
                return result;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!args[0].equals(String.class)) {
                    throw deserializeError(path, "Only Maps with string keys are supported, but found Map with key type " + args[0]);
                }
                Map<String, Object> result = new HashMap<>();
                for (Map.Entry<?, ?> e : expectMap(o, path).entrySet()) {
                    result.put((String) e.getKey(), convert(e.getValue(), args[1], child(path, (String) e.getKey())));
                }
                return result;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                throw deserializeError(path, "Collections are not supported, please use Lists instead");
            }
            return bean(raw).deserialize(expectMap(o, path), path);
        }
        if (type instanceof WildcardType) {
            if (((WildcardType) type).getLowerBounds().length > 0) {
                throw deserializeError(path, "Generic lower-bounded wildcard types are not supported");
            }
            return convert(o, ((WildcardType) type).getUpperBounds()[0], path);
        }
        if (type instanceof TypeVariable) return convert(o, ((TypeVariable<?>) type).getBounds()[0], path);
        throw deserializeError(path, "Generic Arrays are not supported, please use Lists instead");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convertToClass(Object o, Class<?> c, String path) {
        if (c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Boolean.class || c == Character.class) {
            return convertPrimitive(o, c, path);
        }
        if (c == String.class) {
            if (!(o instanceof String)) throw deserializeError(path, "Failed to convert value of type " + o.getClass().getName() + " to String");
            return o;
        }
        if (c == Date.class) {
            if (!(o instanceof Date)) throw deserializeError(path, "Failed to convert value of type " + o.getClass().getName() + " to Date");
            return new Date(((Date) o).getTime());
        }
        if (c == DocumentReference.class) {
            if (!(o instanceof DocumentReference)) throw deserializeError(path, "Failed to convert value of type " + o.getClass().getName() + " to DocumentReference");
            return o;
        }
        if (c.isArray()) throw deserializeError(path, "Converting to Arrays is not supported, please use Lists instead");
        if (c.getTypeParameters().length > 0) {
            throw deserializeError(path, "Class " + c.getName() + " has generic type parameters, please use GenericTypeIndicator instead");
        }
        if (c == Object.class) return copy(o);
        if (c.isEnum()) {
            if (!(o instanceof String)) throw deserializeError(path, "Expected a String while deserializing to enum " + c + " but got a " + o.getClass());
            try {
                return Enum.valueOf((Class) c, (String) o);
            } catch (IllegalArgumentException e) {
                throw deserializeError(path, "Could not find enum value of " + c.getName() + " for value \"" + o + "\"");
            }
        }
        return bean(c).deserialize(expectMap(o, path), path);
    }

    private static Object convertPrimitive(Object o, Class<?> c, String path) {
        if (c == int.class || c == Integer.class) {
            if (o instanceof Integer) return o;
            if (o instanceof Long || o instanceof Double) {
                double d = ((Number) o).doubleValue();
                if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) return ((Number) o).intValue();
                throw deserializeError(path, "Numeric value out of 32-bit integer range: " + d + ". Did you mean to use a long or double instead of an int?");
            }
            throw deserializeError(path, "Failed to convert a value of type " + o.getClass().getName() + " to int");
        }
        if (c == long.class || c == Long.class) {
            if (o instanceof Integer || o instanceof Long) return ((Number) o).longValue();
            if (o instanceof Double) {
                double d = (Double) o;
                if (d >= Long.MIN_VALUE && d <= Long.MAX_VALUE) return (long) d;
                throw deserializeError(path, "Numeric value out of 64-bit long range: " + d + ". Did you mean to use a double instead of a long?");
            }
            throw deserializeError(path, "Failed to convert a value of type " + o.getClass().getName() + " to long");
        }
        if (c == double.class || c == Double.class || c == float.class || c == Float.class) {
            double d;
            if (o instanceof Double || o instanceof Integer) {
                d = ((Number) o).doubleValue();
            } else if (o instanceof Long) {
                d = ((Long) o).doubleValue();
                if ((long) d != (Long) o) {
                    throw deserializeError(path, "Loss of precision while converting number to double: " + o + ". Did you mean to use a 64-bit long instead?");
                }
            } else {
                throw deserializeError(path, "Failed to convert a value of type " + o.getClass().getName() + " to double");
            }
            return (c == float.class || c == Float.class) ? (Object) (float) d : (Object) d;
        }
        if (c == boolean.class || c == Boolean.class) {
            if (o instanceof Boolean) return o;
            throw deserializeError(path, "Failed to convert value of type " + o.getClass().getName() + " to boolean");
        }
        if (c == short.class || c == Short.class) throw deserializeError(path, "Deserializing to shorts is not supported");
        if (c == byte.class || c == Byte.class) throw deserializeError(path, "Deserializing to bytes is not supported");
        if (c == char.class || c == Character.class) throw deserializeError(path, "Deserializing to chars is not supported");
        throw new IllegalArgumentException("Unknown primitive type: " + c);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> expectMap(Object o, String path) {
        if (o instanceof Map) return (Map<String, Object>) o;
        throw deserializeError(path, "Expected a Map while deserializing, but got a " + o.getClass());
    }

    private static String child(String path, String key) {
        return path.isEmpty() ? key : path + "." + key;
    }

    private static RuntimeException serializeError(String path, String reason) {
        return new RuntimeException("Could not serialize object. " + reason
                + (path.isEmpty() ? "" : " (found in field '" + path + "')"));
    }

    private static RuntimeException deserializeError(String path, String reason) {
        return new RuntimeException("Could not deserialize object. " + reason
                + (path.isEmpty() ? "" : " (found in field '" + path + "')"));
    }

    private static Bean bean(Class<?> type) {
        Bean bean = BEANS.get(type);
        if (bean == null) {
            bean = new Bean(type);
            BEANS.put(type, bean);
        }
        return bean;
    }

    /** The properties of one class, found the way the real client finds them. */
    private static final class Bean {
        final Class<?> type;
        final Constructor<?> constructor;
        final Map<String, String> names = new HashMap<>(); // lower-case name -> name
        final Map<String, Method> getters = new HashMap<>();
        final Map<String, Method> setters = new HashMap<>();
        final Map<String, Field> fields = new HashMap<>();

        Bean(Class<?> type) {
            this.type = type;
            Constructor<?> noArgs;
            try {
                noArgs = type.getDeclaredConstructor();
                noArgs.setAccessible(true);
            } catch (NoSuchMethodException e) {
                noArgs = null;
            }
            constructor = noArgs;
            for (Method m : type.getMethods()) {
                if (!isGetter(m)) continue;
                String name = propertyName(m.getName());
                addName(name);
                m.setAccessible(true);
                if (getters.put(name, m) != null) {
                    throw new RuntimeException("Found conflicting getters for name " + m.getName() + " on class " + type.getName());
                }
            }
            for (Field f : type.getFields()) {
                int mod = f.getModifiers();
                if (f.getDeclaringClass() != Object.class && !Modifier.isStatic(mod) && !Modifier.isTransient(mod)
                        && !f.isAnnotationPresent(Exclude.class)) {
                    addName(f.getName());
                }
            }
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (!isSetter(m)) continue;
                    String name = propertyName(m.getName());
                    String known = names.get(name.toLowerCase(Locale.US));
                    if (known == null) continue;
                    if (!known.equals(name)) {
                        throw new RuntimeException("Found setter on " + c.getName() + " with invalid case-sensitive name: " + m.getName());
                    }
                    Method existing = setters.get(name);
                    if (existing == null) {
                        m.setAccessible(true);
                        setters.put(name, m);
                    } else if (existing.getDeclaringClass() == c
                            || !Arrays.equals(existing.getParameterTypes(), m.getParameterTypes())) {
                        throw new RuntimeException(c == type
                                ? "Class " + type.getName() + " has multiple setter overloads with name " + m.getName()
                                : "Found conflicting setters with name: " + m.getName());
                    }
                }
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    String name = f.getName();
                    if (names.containsKey(name.toLowerCase(Locale.US)) && !fields.containsKey(name)) {
                        f.setAccessible(true);
                        fields.put(name, f);
                    }
                }
            }
            if (names.isEmpty()) {
                throw new RuntimeException("No properties to serialize found on class " + type.getName());
            }
        }

        private void addName(String name) {
            String old = names.put(name.toLowerCase(Locale.US), name);
            if (old != null && !old.equals(name)) {
                throw new RuntimeException("Found two getters or fields with conflicting case sensitivity for property: "
                        + name.toLowerCase(Locale.US));
            }
        }

        Map<String, Object> serialize(Object o, String path) {
            Map<String, Object> result = new HashMap<>();
            for (String name : names.values()) {
                Object value;
                try {
                    Method getter = getters.get(name);
                    value = getter != null ? getter.invoke(o) : fields.get(name).get(o);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                result.put(name, ObjectMapper.serialize(value, child(path, name)));
            }
            return result;
        }

        Object deserialize(Map<String, Object> values, String path) {
            if (constructor == null) {
                throw deserializeError(path, "Class " + type.getName() + " does not define a no-argument constructor."
                        + " If you are using ProGuard, make sure these constructors are not stripped");
            }
            Object instance;
            try {
                instance = constructor.newInstance();
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            for (Map.Entry<String, Object> e : values.entrySet()) {
                String name = e.getKey();
                String childPath = child(path, name);
                try {
                    Method setter = setters.get(name);
                    Field field = fields.get(name);
                    if (setter != null) {
                        setter.invoke(instance, convert(e.getValue(), setter.getGenericParameterTypes()[0], childPath));
                    } else if (field != null) {
                        field.set(instance, convert(e.getValue(), field.getGenericType(), childPath));
                    }
                    // A field with no setter or field for it is skipped.
                } catch (InvocationTargetException ex) {
                    throw new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            }
            return instance;
        }

        private static boolean isGetter(Method m) {
            String n = m.getName();
            return (n.startsWith("get") || n.startsWith("is")) && m.getDeclaringClass() != Object.class
                    && Modifier.isPublic(m.getModifiers()) && !Modifier.isStatic(m.getModifiers())
                    && m.getReturnType() != void.class && m.getParameterTypes().length == 0
                    && !m.isBridge() && !m.isAnnotationPresent(Exclude.class);
        }

        private static boolean isSetter(Method m) {
            return m.getName().startsWith("set") && m.getDeclaringClass() != Object.class
                    && !Modifier.isStatic(m.getModifiers()) && m.getReturnType() == void.class
                    && m.getParameterTypes().length == 1 && !m.isBridge()
                    && !m.isAnnotationPresent(Exclude.class);
        }

        /** getFooBar/setFooBar/isFooBar name fooBar; a leading run of capitals is lowered (getURL: url). */
        private static String propertyName(String methodName) {
            String stripped = methodName;
            for (String prefix : new String[] {"get", "set", "is"}) {
                if (methodName.startsWith(prefix)) stripped = methodName.substring(prefix.length());
            }
            char[] chars = stripped.toCharArray();
            for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
                chars[i] = Character.toLowerCase(chars[i]);
            }
            return new String(chars);
        }
    }
}
