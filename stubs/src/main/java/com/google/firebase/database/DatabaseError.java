// Stand-in for the Firebase Realtime Database service, written for this app; not the real client.
package com.google.firebase.database;

/** The error type of ValueEventListener.onCancelled; the in-memory tree never reports one. */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
