// Stand-in for Firebase Auth (not served): what a user proves who they are with, for one sign-in provider.
package com.google.firebase.auth;

import com.google.gson.JsonObject;

public class AuthCredential {
    final String provider;
    final String id;
    final String secret;

    AuthCredential(String provider, String id, String secret) {
        this.provider = provider;
        this.id = id;
        this.secret = secret;
    }

    public String getProvider() {
        return provider;
    }

    /** The sign-in action of the accounts service for this credential. */
    String action() {
        return EmailAuthProvider.PROVIDER_ID.equals(provider) ? "signInWithPassword" : "signInWithIdp";
    }

    /** E-mail credentials send address and password; phone ones the verification and its code; the others the provider and its identifier. */
    JsonObject body() {
        if (EmailAuthProvider.PROVIDER_ID.equals(provider)) return FirebaseAuth.body("email", id, "password", secret);
        if (PhoneAuthProvider.PROVIDER_ID.equals(provider)) return FirebaseAuth.body("providerId", provider, "sessionInfo", id, "code", secret);
        return FirebaseAuth.body("providerId", provider, "email", id);
    }
}
