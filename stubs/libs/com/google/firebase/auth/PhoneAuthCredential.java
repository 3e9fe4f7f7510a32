// Stand-in for Firebase Auth (not served): a phone credential, the verification id and the SMS code received.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    PhoneAuthCredential(String verificationId, String smsCode) {
        super(PhoneAuthProvider.PROVIDER_ID, verificationId, smsCode);
    }

    public String getSmsCode() {
        return secret;
    }
}
