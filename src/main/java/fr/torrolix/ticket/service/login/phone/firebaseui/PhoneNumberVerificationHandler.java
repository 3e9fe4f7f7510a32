/*
 * Runs Firebase phone-number verification for a sign-in flow and publishes each stage through the
 * inherited setResult. sendVerificationCode starts the request, and its callbacks store the
 * verification id and resend token in shared fields. submitVerificationCode then uses that id to
 * turn a typed code into a credential. saveState and restoreState carry the id and password across
 * recreation, so calls are expected in the order send, then submit.
 */
package fr.torrolix.ticket.service.login.phone.firebaseui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.firebase.ui.auth.data.model.PhoneNumberVerificationRequiredException;
import com.firebase.ui.auth.viewmodel.AuthViewModelBase;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import binding.ContentHomeBinding;

import java.util.concurrent.TimeUnit;

import verification.PhoneVerificationResult;

import app.ticket5.StringResources;

@SuppressLint("RestrictedApi")
public class PhoneNumberVerificationHandler extends AuthViewModelBase<PhoneVerificationResult> {

    /**
     * Carried unchanged into every PhoneVerificationResult so that a later step can use it
     * alongside the phone credential.
     */
    public String emailProviderPassword;
    /**
     * Set by onCodeSent or onCodeAutoRetrievalTimeOut, or by restoreState; submitVerificationCode
     * needs it to build a credential.
     */
    public String verificationId;
    /**
     * Only written by onCodeSent, so a forced resend can reuse it only after an earlier send
     * reached that callback.
     */
    public PhoneAuthProvider.ForceResendingToken forceResendingToken;

    public PhoneNumberVerificationHandler(Application application) {
        super(application);
    }

    public void restoreState(Bundle savedInstanceState) {
        // Only null fields are filled, so values already held in memory win over the saved bundle;
        // a null bundle leaves both fields untouched.
        if (verificationId == null && savedInstanceState != null) {
            verificationId = savedInstanceState.getString(
                    "verification_id");
        }

        if (emailProviderPassword == null && savedInstanceState != null) {
            emailProviderPassword = savedInstanceState.getString(
                    "email_provider_password");
        }
    }

    public void saveState(Bundle outState) {
        outState.putString("verification_id", verificationId);
        outState.putString("email_provider_password", emailProviderPassword);
    }

    public void setEmailProviderPassword(String password) {
        this.emailProviderPassword = password;
    }

    public void submitVerificationCode(String phoneNumber, String code) {
        PhoneAuthCredential credential =
                PhoneAuthProvider.getCredential(verificationId, code);
        // The final false marks a code entered by hand, unlike the true passed when Firebase
        // completes verification by itself.
        setResult(ContentHomeBinding.forSuccess(new PhoneVerificationResult(
                phoneNumber,
                emailProviderPassword,
                verificationId,
                code,
                credential,
                false)));
    }

    public void sendVerificationCode(Activity activity, String phoneNumber, boolean force) {
        // Loading is published before the request so observers see a pending state until one of
        // the callbacks replaces it.
        setResult(ContentHomeBinding.forLoading());

        PhoneAuthOptions.Builder builder = PhoneAuthOptions.newBuilder(getAuth())
                .setPhoneNumber(phoneNumber)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(activity)
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(
                            PhoneAuthCredential credential) {
                        // Automatic completion skips code entry, so the SMS code and credential
                        // come straight from Firebase with the flag set to true.
                        setResult(ContentHomeBinding.forSuccess(new PhoneVerificationResult(
                                phoneNumber,
                                emailProviderPassword,
                                verificationId,
                                credential.getSmsCode(),
                                credential,
                                true)));
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        setResult(ContentHomeBinding.forFailure(e));
                    }

                    @Override
                    public void onCodeAutoRetrievalTimeOut(String verificationId) {
                        super.onCodeAutoRetrievalTimeOut(verificationId);
                        // Keeping the id lets a code typed after the 60-second auto-retrieval
                        // window still be submitted.
                        PhoneNumberVerificationHandler.this.verificationId = verificationId;
                        setResult(ContentHomeBinding
                                .forFailure(new CodeAutoRetrievalTimeOutException(
                                        activity.getString(StringResources.common_alert_error))));
                    }

                    @Override
                    public void onCodeSent(String verificationId,
                                           PhoneAuthProvider.ForceResendingToken token) {
                        PhoneNumberVerificationHandler.this.verificationId = verificationId;
                        PhoneNumberVerificationHandler.this.forceResendingToken = token;
                        // Reported as a failure carrying PhoneNumberVerificationRequiredException
                        // so observers know to ask the user for the code.
                        setResult(ContentHomeBinding
                                .forFailure(new PhoneNumberVerificationRequiredException(phoneNumber)));
                    }
                });
        if (force) {
            // Reuses the token saved from an earlier onCodeSent to request a fresh code for the
            // same number.
            builder.setForceResendingToken(forceResendingToken);
        }
        PhoneAuthProvider.verifyPhoneNumber(builder.build());
    }
}
