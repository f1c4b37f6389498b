// Stand-in for Firebase Realtime Database's DatabaseError (not served). The in-memory database never
// refuses a listener, so none is ever made.
package com.google.firebase.database;

public final class DatabaseError {
    private DatabaseError() {
    }
}
