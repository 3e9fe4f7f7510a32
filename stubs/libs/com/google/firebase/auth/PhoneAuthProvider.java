// Stand-in for Firebase Auth (not served): sends verification codes to phone numbers and builds phone credentials from a verification id and SMS code.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.firebase.FirebaseException;

import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";

    private final FirebaseAuth auth;

    private PhoneAuthProvider(FirebaseAuth auth) {
        this.auth = auth;
    }

    public static PhoneAuthProvider getInstance(FirebaseAuth auth) {
        return new PhoneAuthProvider(auth);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Has the accounts service send a code to the number; the callbacks hear, on the activity's thread, the verification id or the failure. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity, OnVerificationStateChangedCallbacks callbacks) {
        FirebaseAuth.run(() -> auth.call("sendVerificationCode", FirebaseAuth.body("phoneNumber", phoneNumber)).get("sessionInfo").getAsString())
                .addOnSuccessListener(activity, id -> callbacks.onCodeSent(id, new ForceResendingToken()))
                .addOnFailureListener(activity, e -> callbacks.onVerificationFailed(e instanceof FirebaseException ? (FirebaseException) e : new FirebaseException(String.valueOf(e.getMessage()))));
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {}

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }

    public static class ForceResendingToken {}
}
