// Stand-in for the Firebase Realtime Database service, written for this app; not the real client.
package com.google.firebase.database;

import com.google.android.gms.tasks.TaskExecutors;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An in-memory tree of values, one per process. A node is null (nothing there), a leaf (String,
 * Long, Double or Boolean) or a map of children; empty maps are pruned. Writes complete at once;
 * value listeners get the current value and then each change, on the main thread.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** Integer keys first in numeric order, then the other keys in string order. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a), ib = intKey(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private Object root;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private FirebaseDatabase() {}

    /**
     * Works without any FirebaseApp being set up, unlike the real getInstance, which throws
     * IllegalStateException when the default app has not been initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /**
     * Nothing is kept on disk, so the setting has no effect. Unlike the real client it is also
     * accepted after first use, since every Robolectric test makes a new Application whose onCreate
     * calls this on the one instance of the process.
     */
    public void setPersistenceEnabled(boolean isEnabled) {}

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    // ---- the tree

    synchronized Object read(String path) {
        Object node = root;
        for (String key : keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        synchronized (this) {
            String[] keys = keys(path);
            if (keys.length == 0) {
                root = value;
            } else {
                if (!(root instanceof Map)) root = new TreeMap<String, Object>(KEY_ORDER);
                List<Map<String, Object>> parents = new ArrayList<>();
                Map<String, Object> node = (Map<String, Object>) root;
                for (int i = 0; i < keys.length - 1; i++) {
                    parents.add(node);
                    Object next = node.get(keys[i]);
                    if (!(next instanceof Map)) {
                        next = new TreeMap<String, Object>(KEY_ORDER);
                        node.put(keys[i], next);
                    }
                    node = (Map<String, Object>) next;
                }
                parents.add(node);
                if (value == null) node.remove(keys[keys.length - 1]);
                else node.put(keys[keys.length - 1], value);
                for (int i = parents.size() - 1; i > 0; i--) {
                    if (parents.get(i).isEmpty()) parents.get(i - 1).remove(keys[i - 1]);
                }
                if (((Map<?, ?>) root).isEmpty()) root = null;
            }
        }
        for (Listener l : listeners) l.post();
    }

    void listen(String path, ValueEventListener listener, boolean once) {
        Listener l = new Listener(path, listener, once);
        listeners.add(l);
        l.post();
    }

    /** A value listener. Its state is only touched on the main thread. */
    private final class Listener implements Runnable {
        final String path;
        final ValueEventListener listener;
        final boolean once;
        boolean delivered;
        Object last;

        Listener(String path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }

        void post() {
            TaskExecutors.MAIN_THREAD.execute(this);
        }

        @Override
        public void run() {
            if (!listeners.contains(this)) return;
            Object now = read(path);
            if (delivered && Objects.equals(now, last)) return;
            delivered = true;
            last = now;
            if (once) listeners.remove(this);
            String[] keys = keys(path);
            listener.onDataChange(new DataSnapshot(keys.length == 0 ? null : keys[keys.length - 1], now));
        }
    }

    // ---- values

    /** The tree form of a value being written; throws DatabaseException for what cannot be stored. */
    static Object plain(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Float || o instanceof Double) {
            double d = ((Number) o).doubleValue();
            // Whole numbers come back as Long, as from the real server.
            return d == Math.rint(d) && Math.abs(d) < 9.2e18 ? (Object) (long) d : (Object) d;
        }
        if (o instanceof Character) throw new DatabaseException("Characters are not supported, please use Strings");
        if (o instanceof Enum) return ((Enum<?>) o).name();
        if (o.getClass().isArray()) throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        Map<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) throw new DatabaseException("Maps with non-string keys are not supported");
                put(children, (String) e.getKey(), plain(e.getValue()));
            }
        } else if (o instanceof List) {
            List<?> list = (List<?>) o;
            for (int i = 0; i < list.size(); i++) put(children, String.valueOf(i), plain(list.get(i)));
        } else if (o instanceof Collection) {
            throw new DatabaseException("Serializing Collections is not supported, please use Lists instead");
        } else {
            beanChildren(o, children);
        }
        return children.isEmpty() ? null : children;
    }

    /** The public getters (getX/isX) and public fields of an object, as its children. */
    private static void beanChildren(Object o, Map<String, Object> children) {
        Set<String> names = new HashSet<>();
        try {
            // Annotations such as @Exclude and @PropertyName are not read here, so every public
            // getter and field is written under its plain name; the real client's class mapper
            // honors both.
            for (Method m : o.getClass().getMethods()) {
                String n = m.getName();
                if ((n.startsWith("get") || n.startsWith("is")) && m.getDeclaringClass() != Object.class
                        && !Modifier.isStatic(m.getModifiers()) && m.getParameterTypes().length == 0
                        && m.getReturnType() != void.class && !m.isBridge()) {
                    String name = propertyName(n.substring(n.startsWith("get") ? 3 : 2));
                    names.add(name);
                    put(children, name, plain(m.invoke(o)));
                }
            }
            for (Field f : o.getClass().getFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod)) {
                    if (names.add(f.getName())) put(children, f.getName(), plain(f.get(o)));
                }
            }
        } catch (InvocationTargetException e) {
            throw new DatabaseException("Failed to read a property of " + o.getClass().getName() + ": " + e.getCause());
        } catch (IllegalAccessException e) {
            throw new DatabaseException("Failed to read a property of " + o.getClass().getName() + ": " + e);
        }
        if (names.isEmpty()) throw new DatabaseException("No properties to serialize found on class " + o.getClass().getName());
    }

    private static String propertyName(String stripped) {
        char[] chars = stripped.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }

    private static void put(Map<String, Object> children, String key, Object value) {
        if (value != null) children.put(key, value);
    }

    /** Plain Java form of a node: maps of children become a HashMap, or a List for keys 0..n. */
    @SuppressWarnings("unchecked")
    static Object javaValue(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> children = (Map<String, Object>) node;
        int max = -1;
        boolean allInts = true;
        for (String k : children.keySet()) {
            Integer i = intKey(k);
            if (i == null || i < 0) {
                allInts = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (allInts && max < 2 * children.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(javaValue(children.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> e : children.entrySet()) result.put(e.getKey(), javaValue(e.getValue()));
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> result = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) result.put(e.getKey(), copy(e.getValue()));
        return result;
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    private static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }
}
