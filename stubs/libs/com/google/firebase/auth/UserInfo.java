// Stand-in for Firebase Auth (not served): one sign-in provider linked to a user.
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
