// Stand-in for Firebase Realtime Database (not served; its service cannot be had): one in-memory JSON
// tree for the process. Values are kept as maps (children sorted by key), lists, strings, longs,
// doubles and booleans; listeners are called on the main thread after each change.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    static final Gson GSON = new Gson();

    private final List<Query.Registration> registrations = new CopyOnWriteArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private Object root;
    private long lastPushTime;
    private int pushCount;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    synchronized Object root() {
        return root;
    }

    /** Keys that sort in the order they were made, like Firebase push ids. */
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        return String.format("-%013d%04d", now, pushCount);
    }

    void write(List<String> path, Object value) {
        Object before;
        Object after;
        synchronized (this) {
            before = root;
            root = with(root, path, 0, value);
            after = root;
        }
        for (Query.Registration registration : registrations) {
            registration.changed(before, after, false);
        }
    }

    void register(Query.Registration registration) {
        registrations.add(registration);
        registration.changed(null, root(), true);
    }

    void unregister(Object listener) {
        registrations.removeIf(registration -> registration.listensWith(listener));
    }

    void post(Runnable runnable) {
        mainThread.post(runnable);
    }

    static Object at(Object node, List<String> path) {
        for (String key : path) {
            node = children(node).get(key);
        }
        return node;
    }

    /** The children of a value by key, in order: a map's entries, a list's items by index. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        if (node instanceof Map) {
            return (Map<String, Object>) node;
        }
        Map<String, Object> children = new TreeMap<>((a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b));
        if (node instanceof List) {
            List<?> list = (List<?>) node;
            for (int i = 0; i < list.size(); i++) {
                children.put(String.valueOf(i), list.get(i));
            }
        }
        return children;
    }

    /** A copy of {@code node} with {@code value} at {@code path}; null removes it, empty parents go too. */
    private static Object with(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>(children(node));
        Object child = with(copy.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            copy.remove(path.get(index));
        } else {
            copy.put(path.get(index), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** An object as the tree keeps it, through its JSON form (Gson: fields and their @SerializedName). */
    static Object toTree(Object value) {
        return value == null ? null : toTree(GSON.toJsonTree(value));
    }

    private static Object toTree(JsonElement json) {
        if (json.isJsonObject()) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) {
                list.add(toTree(item));
            }
            return list.isEmpty() ? null : Collections.unmodifiableList(list);
        }
        if (json.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        double number = primitive.getAsDouble();
        return number == Math.rint(number) && Math.abs(number) < 9e15 ? (Object) (long) number : (Object) number;
    }
}
