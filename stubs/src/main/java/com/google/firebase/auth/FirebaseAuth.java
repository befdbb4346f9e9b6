// Stand-in for the Firebase Authentication service, written for this app; not the real client.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

/**
 * An in-memory sign-in service, one per process. Email accounts, Google users and the signed-in
 * user live only as long as the process. Calls complete at once; listeners added to the returned
 * Task run on the main thread, as with the real client.
 */
public class FirebaseAuth {
    /** Told on the main thread when it is added and whenever the signed-in user changes. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>(); // lower-cased email -> password
    private final Map<String, FirebaseUser> emailUsers = new HashMap<>(); // lower-cased email -> user
    private final Map<String, FirebaseUser> googleUsers = new HashMap<>(); // Google account key -> user
    private final List<AuthStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The signed-in user's uid, or null. */
    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /**
     * Registers the email with the password and signs the new user in. Fails with
     * FirebaseAuthUserCollisionException when the email is already registered (in any case).
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        String key = email.toLowerCase(Locale.ROOT);
        FirebaseUser user;
        synchronized (this) {
            if (!email.matches("[^@\\s]+@[^@\\s]+")) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                        "The email address is badly formatted."));
            }
            if (password.length() < 6) {
                return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                        "The given password is invalid. [ Password should be at least 6 characters ]"));
            }
            if (passwords.containsKey(key)) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            user = new FirebaseUser(newUid(), email, null, null, false);
            passwords.put(key, password);
            emailUsers.put(key, user);
        }
        return signIn(user);
    }

    /** Succeeds only for a registered email with the password it was registered with. */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        String key = email.toLowerCase(Locale.ROOT);
        FirebaseUser user;
        synchronized (this) {
            if (!passwords.containsKey(key)) return Tasks.forException(userNotFound());
            if (!passwords.get(key).equals(password)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            user = emailUsers.get(key);
        }
        return signIn(user);
    }

    /** A new anonymous user with a random uid, unless an anonymous user is already signed in. */
    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user;
        synchronized (this) {
            user = currentUser != null && currentUser.isAnonymous()
                    ? currentUser : new FirebaseUser(newUid(), null, null, null, true);
        }
        return signIn(user);
    }

    /**
     * Signs in the user of a Google credential, made the first time a Google account is seen and
     * the same one afterwards. When the ID token is a JWT, its "sub" names the account and its
     * "email", "name" and "picture" fill the profile; otherwise the token itself names it.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null) throw new NullPointerException("null reference");
        JSONObject claims = claims(credential.idToken);
        String key = claims != null && claims.has("sub") ? "sub:" + claims.optString("sub")
                : credential.idToken != null ? "id:" + credential.idToken : "access:" + credential.accessToken;
        FirebaseUser user;
        synchronized (this) {
            user = googleUsers.get(key);
            if (user == null) {
                user = new FirebaseUser(newUid(), string(claims, "email"), string(claims, "name"),
                        string(claims, "picture"), false);
                googleUsers.put(key, user);
            }
        }
        return signIn(user);
    }

    /** Succeeds for a registered email (no mail is sent); fails with FirebaseAuthInvalidUserException otherwise. */
    public Task<Void> sendPasswordResetEmail(String email) {
        checkNotEmpty(email);
        synchronized (this) {
            if (!passwords.containsKey(email.toLowerCase(Locale.ROOT))) return Tasks.forException(userNotFound());
        }
        return Tasks.forResult(null);
    }

    /** Not called by the app; lets a test start from no signed-in user. */
    public void signOut() {
        setCurrentUser(null);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        stateListeners.add(listener);
        TaskExecutors.MAIN_THREAD.execute(() -> {
            if (stateListeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        stateListeners.remove(listener);
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult() {
        });
    }

    private void setCurrentUser(FirebaseUser user) {
        synchronized (this) {
            if (currentUser == user) return;
            currentUser = user;
        }
        for (AuthStateListener listener : stateListeners) {
            TaskExecutors.MAIN_THREAD.execute(() -> {
                if (stateListeners.contains(listener)) listener.onAuthStateChanged(this);
            });
        }
    }

    private static FirebaseAuthInvalidUserException userNotFound() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    private static void checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    /** The payload of a JWT, or null when the token is not one. */
    private static JSONObject claims(String idToken) {
        if (idToken == null) return null;
        String[] parts = idToken.split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] json = Base64.getUrlDecoder().decode(parts[1].replace('+', '-').replace('/', '_').replace("=", ""));
            return new JSONObject(new String(json, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    private static String string(JSONObject claims, String name) {
        return claims == null || !claims.has(name) ? null : claims.optString(name);
    }
}
