// Stand-in for Firebase Auth (not served): signs users in and out against the sign-in accounts of the backend (the setting firebase_auth_url).
package com.google.firebase.auth;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseNetworkException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();

    private Context context;
    private volatile FirebaseUser currentUser;

    private FirebaseAuth(Context context) {
        this.context = context;
    }

    public static FirebaseAuth getInstance() {
        return instance("[DEFAULT]", null);
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return instance(app.getName(), app.getApplicationContext());
    }

    private static synchronized FirebaseAuth instance(String appName, Context context) {
        FirebaseAuth auth = INSTANCES.get(appName);
        if (auth == null) {
            auth = new FirebaseAuth(context);
            INSTANCES.put(appName, auth);
        }
        // an instance taken with getInstance() before its app was named gets the app's context
        if (auth.context == null) auth.context = context;
        return auth;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return signIn("signUp", body("email", email, "password", password));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn("signInWithPassword", body("email", email, "password", password));
    }

    public Task<AuthResult> signInAnonymously() {
        return signIn("signInAnonymously", new JsonObject());
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signIn(credential.action(), credential.body());
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return Tasks.call(NETWORK, () -> {
            call("sendPasswordReset", body("email", email));
            return null;
        });
    }

    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(String action, JsonObject body) {
        return Tasks.call(NETWORK, () -> {
            JsonObject answer = call(action, body);
            currentUser = new FirebaseUser(this, answer);
            return new AuthResult(currentUser, answer.get("isNewUser").getAsBoolean());
        });
    }

    static JsonObject body(String... keysAndValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        return body;
    }

    /** Posts the JSON body to the action and returns the answer, or throws the matching auth exception. */
    JsonObject call(String action, JsonObject body) throws Exception {
        int id = context.getResources().getIdentifier("firebase_auth_url", "string", context.getPackageName());
        HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(id) + action).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (status < 400) return answer;
                throw failure(answer.getAsJsonObject("error").get("message").getAsString());
            }
        } catch (IOException e) {
            throw new FirebaseNetworkException(e.getMessage());
        } finally {
            connection.disconnect();
        }
    }

    private static FirebaseAuthException failure(String reason) {
        switch (reason) {
            case "EMAIL_EXISTS":
                return new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
            case "EMAIL_NOT_FOUND":
                return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
            case "INVALID_ID_TOKEN":
                return new FirebaseAuthInvalidUserException("ERROR_INVALID_USER_TOKEN", "The user's credential is no longer valid.");
            case "INVALID_PASSWORD":
                return new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid.");
            case "WEAK_PASSWORD":
                return new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more.");
            case "INVALID_EMAIL":
                return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
            case "INVALID_PHONE_NUMBER":
                return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.");
            case "INVALID_CODE":
                return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code is invalid.");
            case "PHONE_NUMBER_EXISTS":
                return new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.");
            default:
                return new FirebaseAuthException("ERROR_INTERNAL_ERROR", reason);
        }
    }

    static <T> Task<T> run(java.util.concurrent.Callable<T> work) {
        return Tasks.call(NETWORK, work);
    }
}
