/*
 * A view model that completes a phone sign-in or a phone-number change after the phone step has
 * finished. Each flow checks the incoming response, publishes loading, calls the auth service with
 * the verification credential on a background scheduler, and reports success or error through
 * setResult. On success, both flows first save the verification id and resend token with
 * storeVerification. They then publish a PhoneAuthResult built by createAuthResult. Every
 * subscription goes into disposables, which onCleared empties.
 */
package fr.torrolix.ticket.service.login.phone.firebaseui

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import api.AirwebPassAuthFactory

import binding.ContentHomeBinding

import com.firebase.ui.auth.viewmodel.AuthViewModelBase
import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthProvider

import data.UiResource

import fr.torrolix.ticket.service.model.UserConnectionInfo

import prefs.PhonePrefs

import reactive.addTo

import app.registry.ServiceRegistry

import schedulers.MainThreadSchedulers

import subscriptions.SubscriptionBag

import verification.PhoneAuthResult
import verification.PhoneVerificationData

@SuppressLint("RestrictedApi")
open class PhoneProviderResponseHandler(application: Application)
    : AuthViewModelBase<PhoneAuthResult>(application) {

    /**
     * Collects the service subscriptions started by both flows so they can be released together.
     */
    val disposables = SubscriptionBag()

    /**
     * Runs the base cleanup, then empties disposables so no flow's subscription outlives the view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Copies the response into a builder and sets the new-user flag (false when userConnectionInfo
     * is null) and the token (null then). It pairs the rebuilt response with the service's current
     * user; updatePhoneNumber passes null, so its result gets newUser false and a null token.
     */
    fun createAuthResult(response: ContentHomeBinding, userConnectionInfo: UserConnectionInfo?): PhoneAuthResult {
        val builder = response.toBuilder()
                .setNewUser(userConnectionInfo?.isNewUser ?: false)
                .setToken(userConnectionInfo?.token)
        val idpResponse: ContentHomeBinding = builder.build()
        val firebaseUser = AirwebPassAuthFactory.service.getCurrentUser()
        return PhoneAuthResult(idpResponse, firebaseUser)
    }

    /**
     * Both flows call this only inside their success callback, before publishing success, so a
     * failed call stores nothing.
     */
    fun storeVerification(context: Context, phoneVerification: PhoneVerificationData) {

        PhonePrefs.saveVerificationId(context, phoneVerification.verificationId)
        PhonePrefs.saveResendToken(context, phoneVerification.resendToken)
    }

    @SuppressLint("CheckResult")
    fun loginWithPhone(context: Context, phoneVerification: PhoneVerificationData, response: ContentHomeBinding) {
        // A failed phone step is published as an error without calling the service.
        if (!response.isSuccessful) {
            setResult(UiResource.error(response.error!!))
            return
        }

        val providerType = response.providerType
        // A successful response from any other provider is thrown rather than published.
        if (providerType != PhoneAuthProvider.PROVIDER_ID) {
            throw IllegalStateException("This handler cannot be used without a phone response.")
        }

        setResult(UiResource.loading())

        // Subscribes on ServiceRegistry.tertiaryService() and observes on the main thread, so
        // setResult runs there.
        AirwebPassAuthFactory
                .service
                .loginFirebase(phoneVerification.credential)
                .subscribeOn(ServiceRegistry.tertiaryService())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe({ userConnectionInfo ->
                    storeVerification(context, phoneVerification)
                    setResult(UiResource.success(createAuthResult(response, userConnectionInfo)))
                }, { throwable ->
                    if (throwable.cause is FirebaseException) {
                        // When the failure wraps a FirebaseException, that wrapped exception is
                        // published instead of the outer throwable.
                        setResult(UiResource.error(throwable.cause as Exception))
                    } else {
                        setResult(UiResource.error(throwable as Exception))
                    }
                }).addTo(disposables)
    }

    @SuppressLint("CheckResult")
    fun updatePhoneNumber(context: Context, phoneVerification: PhoneVerificationData, response: ContentHomeBinding) {
        if (!response.isSuccessful) {
            setResult(UiResource.error(response.error!!))
            return
        }

        val providerType = response.providerType
        if (providerType != PhoneAuthProvider.PROVIDER_ID) {
            throw IllegalStateException("This handler cannot be used without a phone response.")
        }

        setResult(UiResource.loading())
        // Follows the same sequence as loginWithPhone, but sends the phone number along with the
        // credential and ignores the value the service emits.
        AirwebPassAuthFactory
                .service
                .updatePhoneNumberFirebase(phoneVerification.credential, phoneVerification.phoneNumber)
                .subscribeOn(ServiceRegistry.tertiaryService())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe({ _ ->
                    storeVerification(context, phoneVerification)
                    setResult(UiResource.success(createAuthResult(response, null)))
                }, { throwable ->
                    if (throwable.cause is FirebaseException) {
                        setResult(UiResource.error(throwable.cause as Exception))
                    } else {
                        setResult(UiResource.error(throwable as Exception))
                    }
                }).addTo(disposables)

    }
}
