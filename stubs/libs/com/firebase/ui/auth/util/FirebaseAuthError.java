// Stand-in for FirebaseUI's FirebaseAuthError (its artifact cannot be resolved from Maven Central): Firebase Auth error codes as constants.
package com.firebase.ui.auth.util;

import com.google.firebase.auth.FirebaseAuthException;

public enum FirebaseAuthError {
    ERROR_EMAIL_ALREADY_IN_USE,
    ERROR_CREDENTIAL_ALREADY_IN_USE,
    ERROR_WRONG_PASSWORD,
    ERROR_INVALID_EMAIL,
    ERROR_INVALID_PHONE_NUMBER,
    ERROR_INVALID_VERIFICATION_CODE;

    /** The constant named by the exception's error code, or null for a code not listed here. */
    public static FirebaseAuthError fromException(FirebaseAuthException e) {
        for (FirebaseAuthError error : values()) {
            if (error.name().equals(e.getErrorCode())) return error;
        }
        return null;
    }
}
