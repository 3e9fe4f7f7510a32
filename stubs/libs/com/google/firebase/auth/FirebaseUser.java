// Stand-in for Firebase Auth (not served): the signed-in user; links, re-authentication and updates go to the backend's sign-in accounts.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private volatile String email;
    private volatile String phoneNumber;
    private volatile boolean anonymous;
    private volatile String providerId;
    private volatile String idToken;

    FirebaseUser(FirebaseAuth auth, JsonObject answer) {
        this.auth = auth;
        this.uid = answer.get("localId").getAsString();
        refresh(answer);
    }

    private void refresh(JsonObject answer) {
        JsonElement mail = answer.get("email");
        email = mail == null || mail.isJsonNull() ? null : mail.getAsString();
        JsonElement phone = answer.get("phoneNumber");
        phoneNumber = phone == null || phone.isJsonNull() ? null : phone.getAsString();
        anonymous = answer.get("isAnonymous").getAsBoolean();
        providerId = answer.get("providerId").getAsString();
        idToken = answer.get("idToken").getAsString();
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** The verified phone number of the account, or null. */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> data = new ArrayList<>();
        if (!anonymous) {
            String provider = providerId;
            data.add(() -> provider);
        }
        return data;
    }

    /** The token the backend gave at the last sign-in or update; a forced refresh asks the backend for a new one. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (!forceRefresh) return Tasks.forResult(new GetTokenResult(idToken, providerId));
        return FirebaseAuth.run(() -> {
            refresh(auth.call("token", FirebaseAuth.body("idToken", idToken)));
            return new GetTokenResult(idToken, providerId);
        });
    }

    /** Adds an e-mail and password to this account; other providers cannot be linked. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        if (!EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "Only e-mail credentials can be linked."));
        }
        return FirebaseAuth.run(() -> {
            refresh(auth.call("update", FirebaseAuth.body("idToken", idToken, "email", credential.id, "password", credential.secret)));
            return new AuthResult(this, false);
        });
    }

    /** Signs in again with the credential; it must belong to this user. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        return FirebaseAuth.run(() -> {
            JsonObject answer = auth.call(credential.action(), credential.body());
            if (!uid.equals(answer.get("localId").getAsString())) {
                throw new FirebaseAuthInvalidCredentialsException("ERROR_USER_MISMATCH", "The credential does not belong to this user.");
            }
            refresh(answer);
            return null;
        });
    }

    public Task<Void> updateEmail(String newEmail) {
        return update("email", newEmail);
    }

    public Task<Void> updatePassword(String password) {
        return update("password", password);
    }

    /** Gives the account the number the credential verified (the code must be the one sent). */
    public Task<Void> updatePhoneNumber(PhoneAuthCredential credential) {
        return FirebaseAuth.run(() -> {
            refresh(auth.call("update", FirebaseAuth.body("idToken", idToken, "sessionInfo", credential.id, "code", credential.secret)));
            return null;
        });
    }

    private Task<Void> update(String key, String value) {
        return FirebaseAuth.run(() -> {
            refresh(auth.call("update", FirebaseAuth.body("idToken", idToken, key, value)));
            return null;
        });
    }
}
