// Stand-in for Firebase Realtime Database's Query (not served): a location of the in-memory tree,
// optionally narrowed to the children whose given child equals a value.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderKey;
    private final Object equalValue;
    private final boolean filtered;

    Query(FirebaseDatabase database, List<String> path, String orderKey, Object equalValue, boolean filtered) {
        this.database = database;
        this.path = path;
        this.orderKey = orderKey;
        this.equalValue = equalValue;
        this.filtered = filtered;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, null, false);
    }

    public Query equalTo(boolean value) {
        return new Query(database, path, orderKey, value, true);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(new Registration(listener, null));
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(new Registration(null, listener));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener);
    }

    /** What this query shows of a whole tree. */
    private Object view(Object root) {
        Object value = FirebaseDatabase.at(root, path);
        if (!filtered) {
            return value;
        }
        Map<String, Object> matching = new TreeMap<>();
        for (Map.Entry<String, Object> child : FirebaseDatabase.children(value).entrySet()) {
            if (Objects.equals(FirebaseDatabase.children(child.getValue()).get(orderKey), equalValue)) {
                matching.put(child.getKey(), child.getValue());
            }
        }
        return matching.isEmpty() ? null : matching;
    }

    private DatabaseReference ref() {
        return new DatabaseReference(database, path);
    }

    /** One listener on this query; compares what the query shows before and after each change. */
    final class Registration {
        private final ValueEventListener valueListener;
        private final ChildEventListener childListener;

        Registration(ValueEventListener valueListener, ChildEventListener childListener) {
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        boolean listensWith(Object listener) {
            return valueListener == listener || childListener == listener;
        }

        /** {@code added}: the listener is new, so it hears the current value even if nothing changed. */
        void changed(Object rootBefore, Object rootAfter, boolean added) {
            Object before = added ? null : view(rootBefore);
            Object after = view(rootAfter);
            if (!added && Objects.equals(before, after)) {
                return;
            }
            if (valueListener != null) {
                DataSnapshot snapshot = new DataSnapshot(ref(), after);
                database.post(() -> valueListener.onDataChange(snapshot));
                return;
            }
            Map<String, Object> old = FirebaseDatabase.children(before);
            String previous = null;
            for (Map.Entry<String, Object> child : FirebaseDatabase.children(after).entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(ref().child(child.getKey()), child.getValue());
                String previousKey = previous;
                if (!old.containsKey(child.getKey())) {
                    database.post(() -> childListener.onChildAdded(snapshot, previousKey));
                } else if (!Objects.equals(old.get(child.getKey()), child.getValue())) {
                    database.post(() -> childListener.onChildChanged(snapshot, previousKey));
                }
                previous = child.getKey();
            }
            for (Map.Entry<String, Object> child : new ArrayList<>(old.entrySet())) {
                if (!FirebaseDatabase.children(after).containsKey(child.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(ref().child(child.getKey()), child.getValue());
                    database.post(() -> childListener.onChildRemoved(snapshot));
                }
            }
        }
    }
}
