// Stand-in for Firebase Auth (not served): the signed-in user; links, re-authentication and updates act on the stand-in's accounts.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUser {
    final FirebaseAuth.Account account;
    final String signInProvider;

    FirebaseUser(FirebaseAuth.Account account, String signInProvider) {
        this.account = account;
        this.signInProvider = signInProvider;
    }

    public String getUid() {
        return account.uid;
    }

    public String getEmail() {
        return account.email;
    }

    public boolean isAnonymous() {
        return account.providers.isEmpty();
    }

    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> data = new ArrayList<>();
        for (String provider : account.providers) {
            data.add(() -> provider);
        }
        return data;
    }

    /** The id token is "standin." followed by the user id. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("standin." + account.uid, signInProvider));
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        synchronized (FirebaseAuth.ACCOUNTS) {
            FirebaseAuth.Account other = FirebaseAuth.find(credential);
            if (other != null && other != account) {
                return Tasks.forException(new FirebaseAuthUserCollisionException(
                        EmailAuthProvider.PROVIDER_ID.equals(credential.provider) ? "ERROR_EMAIL_ALREADY_IN_USE" : "ERROR_CREDENTIAL_ALREADY_IN_USE",
                        "The credential is already used by another account."));
            }
            account.link(credential);
            return Tasks.forResult(new AuthResult(this, false));
        }
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        synchronized (FirebaseAuth.ACCOUNTS) {
            if (FirebaseAuth.find(credential) != account) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_USER_MISMATCH", "The credential does not belong to this user."));
            }
            if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider) && !credential.secret.equals(account.password)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid."));
            }
            return Tasks.forResult(null);
        }
    }

    public Task<Void> updateEmail(String email) {
        synchronized (FirebaseAuth.ACCOUNTS) {
            if (!FirebaseAuth.isEmail(email)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
            }
            FirebaseAuth.Account other = FirebaseAuth.find(EmailAuthProvider.getCredential(email, ""));
            if (other != null && other != account) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            account.email = email;
            return Tasks.forResult(null);
        }
    }

    public Task<Void> updatePassword(String password) {
        synchronized (FirebaseAuth.ACCOUNTS) {
            account.password = password;
            return Tasks.forResult(null);
        }
    }

    public Task<Void> updatePhoneNumber(PhoneAuthCredential credential) {
        return linkWithCredential(credential).continueWith(task -> null);
    }
}
