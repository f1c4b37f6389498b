// Stand-in for Firebase Realtime Database's DataSnapshot (not served): the value at a location of the
// in-memory tree at one moment.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public String getKey() {
        return ref.getKey();
    }

    /** Maps, lists, strings, longs, doubles, booleans; null when nothing is there. */
    public Object getValue() {
        return value;
    }

    /** The value read into an object of {@code type} (Gson: fields and their @SerializedName). */
    public <T> T getValue(Class<T> type) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), type);
    }

    public long getChildrenCount() {
        return FirebaseDatabase.children(value).size();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> child : FirebaseDatabase.children(value).entrySet()) {
            children.add(new DataSnapshot(ref.child(child.getKey()), child.getValue()));
        }
        return children;
    }
}
