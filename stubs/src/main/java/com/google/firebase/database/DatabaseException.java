// Stand-in for the Firebase Realtime Database service, written for this app; not the real client.
package com.google.firebase.database;

/** An invalid path or value. */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
