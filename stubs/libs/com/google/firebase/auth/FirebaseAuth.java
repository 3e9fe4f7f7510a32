// Stand-in for Firebase Auth (not served): keeps e-mail, anonymous and third-party accounts in memory and signs users in and out against them.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class FirebaseAuth {
    static final List<Account> ACCOUNTS = new ArrayList<>();
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance("[DEFAULT]");
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return instance(app.getName());
    }

    private static synchronized FirebaseAuth instance(String appName) {
        FirebaseAuth auth = INSTANCES.get(appName);
        if (auth == null) {
            auth = new FirebaseAuth();
            INSTANCES.put(appName, auth);
        }
        return auth;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (ACCOUNTS) {
            if (!isEmail(email)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
            }
            if (password == null || password.length() < 6) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more."));
            }
            if (find(EmailAuthProvider.getCredential(email, password)) != null) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            Account account = new Account();
            account.link(EmailAuthProvider.getCredential(email, password));
            ACCOUNTS.add(account);
            return signedIn(account, EmailAuthProvider.PROVIDER_ID, true);
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    public Task<AuthResult> signInAnonymously() {
        synchronized (ACCOUNTS) {
            Account account = new Account();
            ACCOUNTS.add(account);
            return signedIn(account, "anonymous", true);
        }
    }

    /** E-mail credentials must match an account; other providers' credentials create one on first use. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        synchronized (ACCOUNTS) {
            Account account = find(credential);
            if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
                if (account == null) {
                    return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
                }
                if (!credential.secret.equals(account.password)) {
                    return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
                }
                return signedIn(account, credential.provider, false);
            }
            boolean created = account == null;
            if (created) {
                account = new Account();
                account.link(credential);
                ACCOUNTS.add(account);
            }
            return signedIn(account, credential.provider, created);
        }
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (ACCOUNTS) {
            if (find(EmailAuthProvider.getCredential(email, "")) == null) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
            }
            return Tasks.forResult(null);
        }
    }

    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signedIn(Account account, String provider, boolean created) {
        currentUser = new FirebaseUser(account, provider);
        return Tasks.forResult(new AuthResult(currentUser, created));
    }

    static boolean isEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** The account an e-mail (by address) or other credential (by provider and id) belongs to. */
    static Account find(AuthCredential credential) {
        for (Account account : ACCOUNTS) {
            if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
                if (credential.id != null && credential.id.equalsIgnoreCase(account.email)) return account;
            } else if (credential.id != null && credential.id.equals(account.externalIds.get(credential.provider))) {
                return account;
            }
        }
        return null;
    }

    static final class Account {
        final String uid = UUID.randomUUID().toString().replace("-", "");
        final Set<String> providers = new LinkedHashSet<>();
        final Map<String, String> externalIds = new HashMap<>();
        String email;
        String password;

        void link(AuthCredential credential) {
            providers.add(credential.provider);
            if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
                email = credential.id;
                password = credential.secret;
            } else {
                externalIds.put(credential.provider, credential.id);
            }
        }
    }
}
