// Stand-in for Firebase Realtime Database's ValueEventListener (not served): told the whole value at
// a location, once when added and again after each change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
