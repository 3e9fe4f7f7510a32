/*
 * Wraps Firebase Authentication behind TorrolixPassAuthInterface and turns each Firebase Task into
 * an AsyncResult-based Call, which the caller gets back at once and which completes later with a
 * success or an error. Sign-in paths hand their Task to listenForAuth or listenForConnection.
 * These fetch the user's ID token and store it, with the sign-in provider, in SessionStore.
 * getLoginProvider later reads that stored provider to decide how to re-authenticate, sign out or
 * refresh. Email, phone, password and linking changes all re-authenticate first, using a
 * credential from buildCredential. init must run before torrolixPassAuth is read.
 */
package app.api

import android.annotation.SuppressLint
import android.content.Context
import app.ticket5.FirebaseHelper
import app.ticketing.SessionStore
import app.facebook.FacebookTokenHolder
import com.facebook.login.LoginManager
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import fr.torrolix.ticket.common.model.FirebaseConfiguration
import fr.torrolix.ticket.service.apiclient.TorrolixPassAuthInterface
import fr.torrolix.ticket.service.model.UserConnectionInfo
import app.google.GoogleLoginResult
import app.google.GoogleSignInHelper
import app.google.GoogleSignInHelper.GoogleLoginCallback
import app.phone.PhonePrefs
import app.auth.LoginProvider
import logging.Logger
import io.reactivex.subjects.SingleSubject as AsyncResult
import io.reactivex.Single as Call

/**
 * The singleton holds an AuthService that keeps a Context for as long as the process lives, which
 * is why the static-field lint warning is suppressed.
 */
@SuppressLint("StaticFieldLeak")
object TorrolixPassAuthManager {
    /**
     * Stateless apart from the Context and config: every session fact comes from FirebaseAuth's
     * current user or from values persisted in SessionStore, PhonePrefs, FacebookTokenHolder and
     * GoogleSignInHelper.
     */
    class AuthService (
        private val context: Context,
        private val config: FirebaseConfiguration
    ) : TorrolixPassAuthInterface {
        /**
         * Looked up through FirebaseHelper on every call rather than cached in a field, so each
         * operation uses whatever instance the helper returns for this context and config.
         */
        private fun getFirebaseAuth(): FirebaseAuth = FirebaseHelper.getFirebaseAuth(context, config)
        /**
         * Guards only the creation of the subject and the start of the Firebase task. The
         * listeners run later, outside the lock, so completions are not serialized by it.
         */
        private val lock = Any()

        /**
         * Returns the token saved by the last successful sign-in or forced refresh. The !! throws
         * a NullPointerException if nothing has been saved yet.
         */
        override fun getCacheToken(): String = SessionStore.getAuthToken(context)!!
        override fun getLoginProvider(): LoginProvider {
            val value = SessionStore.getSignedProvider(context)
            // Only the PHONE, GOOGLE, FACEBOOK and EMAIL values are recognized; any other stored
            // string maps to UNDEFINED, which makes buildCredential return null and signOut report
            // an error.
            return when(value){
                LoginProvider.PHONE.value -> LoginProvider.PHONE
                LoginProvider.GOOGLE.value -> LoginProvider.GOOGLE
                LoginProvider.FACEBOOK.value -> LoginProvider.FACEBOOK
                LoginProvider.EMAIL.value -> LoginProvider.EMAIL
                else -> LoginProvider.UNDEFINED
            }
        }
        /**
         * Returns the subject before Firebase answers; it later carries the ID token string
         * produced by listenForAuth.
         */
        override fun loginFirebase(email: String, pwd: String): Call<String> = synchronized(lock) {
            val subject = AsyncResult.create<String>()
            val task = getFirebaseAuth().signInWithEmailAndPassword(email, pwd)
            listenForAuth(task, subject)
            return subject
        }

        /**
         * Firebase signs a newly created user in, so the same listenForAuth path can read that
         * user's token and store it as the session token.
         */
        override fun signUpFirebase(email: String, pwd: String): Call<String> = synchronized(lock) {
            val subject = AsyncResult.create<String>()
            val task = getFirebaseAuth().createUserWithEmailAndPassword(email, pwd)
            listenForAuth(task, subject)
            return subject
        }

        override fun signInAnonymously(): Call<String> = synchronized(lock) {
            val subject = AsyncResult.create<String>()
            val task = getFirebaseAuth().signInAnonymously()
            listenForAuth(task, subject)
            return subject
        }

        /**
         * Adds an email/password credential to the signed-in user, for example to upgrade an
         * anonymous account. With no current user the Call fails immediately; on success the token
         * is stored exactly as for a normal sign-in.
         */
        override fun linkWithCredentials(email: String, pwd: String): Call<String> = synchronized(lock) {
            val subject = AsyncResult.create<String>()
            val user: FirebaseUser? = getCurrentUser()
            if (user == null) subject.onError(Throwable("No user instance is associated!"))
            else {
                val credential = EmailAuthProvider.getCredential(email, pwd)
                val task = user.linkWithCredential(credential)
                listenForAuth(task, subject)
            }
            return subject
        }

        /**
         * Takes three chained steps: re-authenticate with the provider credential, link the email
         * credential, then re-authenticate again with the same provider credential. True is
         * emitted only after all three succeed, and the first failure stops the chain.
         */
        override fun linkPasswordFirebase(email: String, password: String): Call<Boolean> {
            return getCurrentUser()?.let { user ->
                val subject = AsyncResult.create<Boolean>()
                // The email/password pair is passed as the fallback, so for an EMAIL-provider
                // session the re-authentication credential is built from the very pair being
                // linked.
                val credential = buildCredential(email, password) ?: return@let Call.error<Boolean>(Throwable("L341: Link password with missing third party provider"))

                user.reauthenticate(credential)
                    .addOnCompleteListener{ task: Task<Void?> ->
                        if (task.isSuccessful) {
                            val emailCredential = EmailAuthProvider.getCredential(email, password)
                            user.linkWithCredential(emailCredential).addOnCompleteListener { taskLink ->
                                if (taskLink.isSuccessful) {
                                    user.reauthenticate(credential)
                                        .addOnSuccessListener { subject.onSuccess(true) }
                                        .addOnFailureListener { subject.onError(it) }
                                }
                                else subject.onError(Throwable(taskLink.exception))
                            }
                        }
                        else subject.onError(Throwable(task.exception))
                    }
                // The subject is returned before any listener fires; with no current user the
                // elvis branch returns an already-failed Call instead.
                return@let subject
            } ?: Call.error<Boolean>(Throwable("L337: User is not connected"))
        }

        /**
         * Re-authenticates with the user's current email plus the given password before calling
         * updateEmail. A GOOGLE session with a stored Google token uses that token instead and
         * ignores the password.
         */
        override fun updateEmailFirebase(newEmail: String, password: String?): Call<Boolean> {
            return getCurrentUser()?.let { user ->
                val subject = AsyncResult.create<Boolean>()
                // user.email can be null, for example for a phone-only account; a credential can
                // then come only from the provider's own saved data.
                val credential = buildCredential(user.email, password) ?: return@let Call.error<Boolean>(Throwable("L240: Linked email/Password not found or Login provider not found"))

                user.reauthenticate(credential)
                    .addOnCompleteListener{ taskAuth: Task<Void?> ->
                        if (taskAuth.isSuccessful) {
                            user.updateEmail(newEmail).addOnCompleteListener { taskEmail ->
                                if (taskEmail.isSuccessful) subject.onSuccess(true)
                                else subject.onError(Throwable(taskEmail.exception))
                            }
                        }
                        else subject.onError(Throwable(taskAuth.exception))
                    }
                return@let subject
            } ?: Call.error<Boolean>(Throwable("L200: User is not connected"))
        }

        /**
         * Follows the same re-authenticate-then-update order as updateEmailFirebase, so a recent
         * sign-in is proven before the phone number changes.
         */
        override fun updatePhoneNumberFirebase(phoneAuthCredential: PhoneAuthCredential, password: String?): Call<Boolean> {
            return getCurrentUser()?.let { user ->
                val credential = buildCredential(user.email, password) ?: return@let Call.error<Boolean>(Throwable("L436: Current credential is null"))
                val subject = AsyncResult.create<Boolean>()

                user.reauthenticate(credential)
                    .addOnCompleteListener{ taskAuth: Task<Void?> ->
                        if (taskAuth.isSuccessful) {
                            user.updatePhoneNumber(phoneAuthCredential).addOnCompleteListener { taskEmail ->
                                if (taskEmail.isSuccessful) subject.onSuccess(true)
                                else subject.onError(Throwable(taskEmail.exception))
                            }
                        }
                        else subject.onError(Throwable(taskAuth.exception))
                    }
                return@let subject
            } ?: Call.error<Boolean>(Throwable("L433: User is not connected"))

        }

        /**
         * A null or empty email, current password or new password fails the Call before Firebase
         * is touched.
         */
        override fun updatePasswordFirebase(email: String?, currentPassword: String?, newPassword: String?): Call<Boolean> = synchronized(lock) {
            val subject = AsyncResult.create<Boolean>()

            if(email.isNullOrEmpty() || currentPassword.isNullOrEmpty() || newPassword.isNullOrEmpty()){
                subject.onError(Throwable("There is a null parameter!!")); return@synchronized subject
            }

            getCurrentUser()?.let { user ->
                val credential = buildCredential(email, currentPassword) ?: return@synchronized Call.error<Boolean>(Throwable("L240: Linked email/Password not found or Login provider not found"))
                user.reauthenticate(credential)
                    .addOnSuccessListener {
                        // After the update, a credential built from the new password
                        // re-authenticates the user, and success is reported only once that
                        // re-authentication succeeds.
                        user.updatePassword(newPassword.trim())
                            .addOnSuccessListener {
                                // Re-authenticate with the new password so the session stays valid
                                buildCredential(email, newPassword.trim())?.let {
                                    user.reauthenticate(it)
                                        .addOnSuccessListener { subject.onSuccess(true) }
                                        .addOnFailureListener { e -> subject.onError(e) }
                                }
                            }
                            .addOnFailureListener{ e -> subject.onError(e) }
                    }
                    .addOnFailureListener { e -> subject.onError(e) }
            } ?: subject.onError(Throwable("User is not connected"))

            return subject
        }

        /**
         * Firebase sign-out always happens first; the provider-specific logout follows, based on
         * the provider still stored in SessionStore, which is not cleared here.
         */
        override fun signOut(): Call<Boolean> {
            val subject = AsyncResult.create<Boolean>()

            // Anonymous sessions skip the provider lookup and always succeed.
            if(isAnonymous()){
                getFirebaseAuth().signOut()
                subject.onSuccess(true)
                return subject
            }

            getFirebaseAuth().signOut()

            // For an UNDEFINED provider the Firebase session is already gone, yet the Call still
            // reports an error.
            when(getLoginProvider()){
                LoginProvider.GOOGLE -> { GoogleSignInHelper.signOut(); subject.onSuccess(true) }
                LoginProvider.FACEBOOK -> { LoginManager.getInstance().logOut(); subject.onSuccess(true) }
                LoginProvider.EMAIL, LoginProvider.PHONE -> { subject.onSuccess(true) }
                LoginProvider.ANONYMOUS -> { subject.onSuccess(true) }
                else -> subject.onError(Throwable("F213: undefined provider"))
            }

            return subject
        }

        /**
         * Unlike the email overload, this one yields UserConnectionInfo, which carries the token
         * and Firebase's isNewUser flag from additionalUserInfo.
         */
        override fun loginFirebase(credential: AuthCredential): Call<UserConnectionInfo> = synchronized(lock) {
            val subject = AsyncResult.create<UserConnectionInfo>()
            val task = getFirebaseAuth().signInWithCredential(credential)
            listenForConnection(task, subject)
            return subject
        }

        /**
         * The original exception is dropped; the subject always fails with this fixed message.
         */
        private fun onIdTokenFailure(subject: AsyncResult<*>, e: Exception) {
            subject.onError(Throwable("L55: Cannot fetch Firebase Auth ID Token!!"))
        }

        /**
         * Checks whether email is linked as an additional provider, so a session signed in with
         * EMAIL returns false at once; otherwise it scans the user's providerData for the email
         * provider id.
         */
        override fun isEmailAccountLinked(): Boolean {
            var isEmailLinked =  false

            if(getLoginProvider() == LoginProvider.EMAIL) return isEmailLinked

            val providerId = EmailAuthProvider.PROVIDER_ID
            getCurrentUser()?.providerData?.forEach {
                if(it.providerId == providerId) isEmailLinked = true
            }

            return isEmailLinked
        }

        /**
         * Same rule as isEmailAccountLinked, applied to the phone provider.
         */
        override fun isPhoneAccountLinked(): Boolean{
            var isPhoneLinked =  false

            if(getLoginProvider() == LoginProvider.PHONE) return isPhoneLinked

            val providerId = PhoneAuthProvider.PROVIDER_ID
            getCurrentUser()?.providerData?.forEach {
                if(it.providerId == providerId) isPhoneLinked = true
            }

            return isPhoneLinked
        }

        override fun isAnonymous(): Boolean = getFirebaseAuth().currentUser?.isAnonymous ?: false
        /**
         * Connected means the current user has an email, so anonymous users and users without an
         * email count as not connected.
         */
        override fun isConnected(): Boolean = getCurrentUser()?.email != null
        override fun getCurrentUser(): FirebaseUser? = getFirebaseAuth().currentUser

        override fun refreshEmailVerification(email: String): Call<Boolean> =
            Call.just(getCurrentUser()?.email.equals(email, ignoreCase = true))

        /**
         * Returns false unless the account API reports a login and the user has an email. A Google
         * session with an expired token always refreshes. Otherwise the check is time-based: a
         * login at 1,000,000 ms is refreshed from 4,600,000 ms onward, and a stored timestamp of 0
         * always triggers a refresh.
         */
        override fun shouldRefreshToken(): Boolean {
            val connected = AccountApi.isLogged() && torrolixPassAuth.isConnected()
            if (!connected) return false

            val isGoogleTokenExpired =
                getLoginProvider() == LoginProvider.GOOGLE && GoogleSignInHelper.isTokenExpired(
                    context
                )

            val loginTimestamp = AccountApi.getLastLoginTimestamp(context)
            // Refresh when the last login is unknown or older than one hour
            return isGoogleTokenExpired || loginTimestamp == 0L || (loginTimestamp + 1000 * 60 * 60) <= System.currentTimeMillis()
        }


        /**
         * Completes with true once Firebase accepts the reset request; any Firebase failure is
         * passed on unchanged.
         */
        override fun forgetPasswordFirebase(email: String): Call<Boolean> = synchronized(lock) {
            val subject = AsyncResult.create<Boolean>()
            getFirebaseAuth().sendPasswordResetEmail(email)
                .addOnSuccessListener { subject.onSuccess(true) }
                .addOnFailureListener { subject.onError(it) }
            return subject
        }

        /**
         * Always re-authenticates with email/password, whatever the stored provider is. Null
         * arguments throw through the !! before a Call is created.
         */
        override fun checkCurrentPassword(login: String?, currentPassword: String?): Call<Boolean> {
            val user = getCurrentUser()

            val credential = EmailAuthProvider.getCredential(login!!, currentPassword!!)
            val subject = AsyncResult.create<Boolean>()
            user?.reauthenticate(credential)
                ?.addOnCompleteListener { task ->
                    if (task.isSuccessful) subject.onSuccess(true)
                    else subject.onError(Throwable("task is  isSuccessful!"))
                }
                ?.addOnFailureListener { e -> subject.onError(Throwable(e.message)) }
                ?: subject.onError(Throwable("Current user is null"))

            return subject
        }

        /**
         * getIdToken(true) forces Firebase to issue a fresh token rather than reuse a cached one.
         * Both the token and the sign-in provider are stored, with an empty string replacing a
         * null value, before completeWithToken decides when the caller gets the token.
         */
        override fun forceRetrieveToken(): Call<String> = synchronized(lock) {
            val subject = AsyncResult.create<String>()
            val token = getCurrentUser()?.getIdToken(true)
                ?.addOnSuccessListener { result ->
                    SessionStore.saveAuthToken(context, result.token?:"")
                    SessionStore.saveSignedProvider(context, result.signInProvider?:"")
                    completeWithToken(subject, result.token?: "")
                }
                ?.addOnFailureListener { subject.onError(Throwable("getIdToken failed!")) }

            // A null chain means there was no current user, so no listener was ever attached and
            // the Call fails here.
            token ?: subject.onError(Throwable("firebase session not found"))
            return subject
        }

        // Google users need a silent login before the token is handed out
        private fun completeWithToken(subject: AsyncResult<String>, token: String) {
            // For Google sessions the token is emitted only after GoogleSignInHelper's silent
            // login succeeds; if it fails, the silent-login error becomes the cause. Every other
            // provider gets the token at once.
            when (getLoginProvider()) {
                LoginProvider.GOOGLE -> {
                    GoogleSignInHelper.silentLogin(object : GoogleLoginCallback {
                        override fun onSuccess(result: GoogleLoginResult) {
                            subject.onSuccess(token)
                            Logger.log("Silent Login succeed")
                        }
                        override fun onError(error: Throwable) {
                            subject.onError(Throwable("getIdToken failed!", error))
                            Logger.log("Silent Login failed: $error")
                        }
                    })
                }
                else -> subject.onSuccess(token)
            }
        }

        /**
         * Shared by credential sign-in: it resolves the signed-in user, reads that user's ID token
         * and stores the token and provider before emitting UserConnectionInfo.
         */
        private fun listenForConnection(
            task: Task<AuthResult>,
            subject: AsyncResult<UserConnectionInfo>
        ) {
            task.addOnFailureListener { subject.onError(it) }
                .addOnSuccessListener { result ->
                    if (result.user == null)
                        subject.onError(Throwable("L56: FirebaseUser is null!!"))
                    else {
                        val user = result.user!!
                        // false lets Firebase return its cached token if it is still valid, rather
                        // than forcing a network refresh.
                        user.getIdToken(false)
                            .addOnSuccessListener { tokenTask ->
                                val token = tokenTask.token
                                if (token == null) {
                                    subject.onError(Throwable("L54: Firebase Auth ID Token not found!!"))
                                } else {
                                    SessionStore.saveAuthToken(context, token)
                                    SessionStore.saveSignedProvider(context, tokenTask.signInProvider?:"")
                                    subject.onSuccess(
                                        UserConnectionInfo(
                                            token,
                                            result.additionalUserInfo?.isNewUser)
                                    )
                                }
                            }
                            .addOnFailureListener{ e -> onIdTokenFailure(subject, e) }
                    }
            }
        }

        /**
         * Same flow as listenForConnection but emits the bare token string. Here the subject is
         * completed before the token and provider are written to SessionStore.
         */
        private fun listenForAuth(task: Task<AuthResult>, subject: AsyncResult<String>) {
            task.addOnFailureListener { subject.onError(it) }
                .addOnSuccessListener { result ->
                    if (result.user == null)
                        subject.onError(Throwable("L56: FirebaseUser is null!!"))
                    else {
                        val user = result.user!!
                        user.getIdToken(false)
                            .addOnSuccessListener { tokenTask ->
                                val token = tokenTask.token
                                if (token == null) {
                                    subject.onError(Throwable("L54: Firebase Auth ID Token not found!!"))
                                } else {
                                    subject.onSuccess(token)
                                    SessionStore.saveAuthToken(context, token)
                                    SessionStore.saveSignedProvider(context, tokenTask.signInProvider?:"")
                                }
                            }
                            .addOnFailureListener{ e -> onIdTokenFailure(subject, e) }
                    }
                }
        }

        // Builds a re-authentication credential for the current login provider,
        // falling back to email/password when the provider's own data is missing
        private fun buildCredential(email: String?, password: String?): AuthCredential? {
            // Each branch tries the provider's own saved proof first and falls back to
            // email/password when both are non-null. The EMAIL and GOOGLE branches end with null
            // and the PHONE and FACEBOOK branches return null directly, so the result is the same.
            // For example, a PHONE session with a saved verification id and code yields a phone
            // credential, and the email and password are ignored.
            val phoneManager = PhonePrefs

            val credential: AuthCredential?

            when(getLoginProvider()){
                LoginProvider.PHONE -> {
                    // Uses the verification id and code stored by PhonePrefs from the last phone
                    // verification, not a newly sent code.
                    val verificationId = phoneManager.getVerificationId(context)
                    val verificationCode = phoneManager.getVerificationCode(context)
                    credential = if(verificationId != null && verificationCode != null){
                        PhoneAuthProvider.getCredential(verificationId, verificationCode)
                    } else if(email != null && password != null){
                        EmailAuthProvider.getCredential(email, password)
                    } else return null
                }

                LoginProvider.EMAIL -> {
                    credential = if(email != null && password != null) EmailAuthProvider.getCredential(email, password)
                    else
                        null
                }
                LoginProvider.FACEBOOK -> {
                    // A Facebook credential is available only while FacebookTokenHolder.store
                    // holds an access token.
                    val accessTokenHolder = FacebookTokenHolder.store
                    credential = if(accessTokenHolder.holder != null) {
                        FacebookAuthProvider.getCredential(accessTokenHolder.holder!!.accessToken)
                    }
                    else if(email != null && password != null) {
                        EmailAuthProvider.getCredential(email, password)
                    }
                    else return null
                }
                LoginProvider.GOOGLE -> {
                    // GoogleAuthProvider takes the stored Google token as its first argument; the
                    // access token is passed as null.
                    val token = GoogleSignInHelper.getToken(context)
                    credential = if(token != null){
                        GoogleAuthProvider.getCredential(token, null)
                    } else if(email != null && password != null){
                        EmailAuthProvider.getCredential(email, password)
                    } else
                        null
                }
                else -> credential = null
            }

            return credential
        }
    }

    /**
     * Reading this before init throws UninitializedPropertyAccessException; shouldRefreshToken
     * reads it directly.
     */
    lateinit var torrolixPassAuth: AuthService

    /** Callers reach the manager as TorrolixPassAuthManager.instance and its service as service. */
    @JvmStatic
    val instance: TorrolixPassAuthManager get() = this

    val service: TorrolixPassAuthInterface get() = torrolixPassAuth
    val cacheToken: String get() = torrolixPassAuth.getCacheToken()

    /**
     * Each call replaces the shared instance with a new AuthService; the service is stateless
     * apart from its context and config, so nothing else is lost.
     */
    fun init(context: Context, config: FirebaseConfiguration): TorrolixPassAuthInterface {
        torrolixPassAuth = AuthService(context, config)
        return torrolixPassAuth
    }
}
