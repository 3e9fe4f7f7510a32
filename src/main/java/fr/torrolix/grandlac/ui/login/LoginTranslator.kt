/*
 * Turns a stream of login-screen events into a stream of authentication UI states with RxJava.
 * transform splits the incoming LoginState stream by subtype, sends each subtype to its own
 * handler and merges the results, so several flows can run at once. Most handlers wrap their work
 * in withLoading, so the UI sees LoadingState(true) first and LoadingState(false) last. The email,
 * third-party and phone sign-in flows all end in resolveUserState, which picks the next screen
 * state for the signed-in user. toErrorState turns failures into a message state instead of ending
 * the stream. The lateinit repositories can only be used after inject has filled them.
 */
package fr.torrolix.grandlac.ui.login

import app.api.AccountApi
import app.api.TorrolixPassAuthManager as PassAuthManager
import analytics.Analytics
import analytics.Analytics.ParamKey
import analytics.Analytics.Params
import analytics.Analytics as AnalyticsTracker
import android.content.Context
import app.login.LoginWrapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.di.AppComponent
import app.ticket.util.isProfileIncomplete
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.model.ReactiveAccountResponse
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger
import login.AuthState
import login.LoginState
import login.LoginValidator
import app.profile.select.ProfileUiState
import app.api2.TicketApi as TicketRepository
import app.api2.AccountApi as UserRepository
import app.res.App
import fr.catp.torrolix.vitalis.R
import app.checkout.flow.AppUtils
import app.checkout.flow.PushHelper
import app.checkout.flow.RemoteConfig
import app.checkout.flow.TicketState

class LoginTranslator : BaseTranslator<LoginState, AuthState>() {
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var ticketRepository: TicketRepository

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<LoginState>.transform(): Observable<AuthState> {
        // ofType filters the shared upstream once per subtype, and mergeArray interleaves every
        // handler's output. A LoginState subtype that is not listed here produces no state at all.
        return Observable.mergeArray<AuthState>(
            ofType(LoginState.Idle::class.java).onLogoutEvent(),
            ofType(LoginState.CredentialsLogin::class.java).onEmailPasswordEvent(),
            ofType(LoginState.Success::class.java).onProfileEvent(),
            ofType(LoginState.UserLogin::class.java).onUserLoadedEvent(),
            ofType(LoginState.PhoneVerification::class.java).onPhoneEvent(),
            ofType(LoginState.SocialLogin::class.java).onGoogleEvent(),
            ofType(LoginState.Cancelled::class.java).onTicketsEvent(),
            ofType(LoginState.ProviderLogin::class.java).onFacebookEvent(),
            ofType(LoginState.EmailLogin::class.java).handleEmailEvent(),
        )
    }

    // Wraps the stream between a loading and a not-loading state
    private fun Observable<AuthState>.withLoading(): Observable<AuthState> {
        // startWith emits LoadingState(true) before anything from upstream. concatWith adds
        // LoadingState(false) only once upstream completes, which is why the sign-in handlers put
        // onErrorReturn before this call: an error then still ends in completion.
        return startWith(AuthState.LoadingState(true))
            .concatWith(Observable.just(AuthState.LoadingState(false)))
    }

    private fun Observable<LoginState.Cancelled>.onTicketsEvent(): Observable<AuthState> {
        // Each Cancelled event starts its own ticket lookup, and the boolean it returns is wrapped
        // in a TicketsState.
        return flatMap {
            ticketRepository.hasTickets().flatMap { hasToUseTickets ->
                Observable.just<AuthState>(AuthState.TicketsState(hasToUseTickets))
            }.onErrorReturn { error -> toErrorState(error) }.withLoading()
        }
    }

    private fun Observable<LoginState.UserLogin>.onUserLoadedEvent(): Observable<AuthState> {
        return flatMap { loginState ->
            val user: User = loginState.user

            // The push subscription is a side effect of every UserLogin event and runs before any
            // state is emitted.
            if (RemoteConfig.isPushEnabled) {
                PushHelper.subscribeToPush()
            }

            if (RemoteConfig.isTripFilterEnabled) {
                // The lookup is converted with flatMapObservable. When the emitted isWalletEmpty
                // flag is true, TicketState.isDisplayed is set before the start destination is
                // resolved. A failed lookup is logged and becomes CancelledState.
                ticketRepository.observeHasTickets()
                    .flatMapObservable { isWalletEmpty ->
                        if (isWalletEmpty) {
                            TicketState.isDisplayed = true
                        }
                        resolveStartDestination(user)
                    }
                    .onErrorReturn { error ->
                        Logger.logError(error)
                        AuthState.CancelledState()
                    }
            } else {
                resolveStartDestination(user)
            }
        }
    }

    private fun resolveStartDestination(user: User): Observable<AuthState> {
        // A user whose profile is complete gets CancelledState, and an incomplete profile gets
        // DoneState.
        return if (!user.isProfileIncomplete()) {
            Observable.just(AuthState.CancelledState())

        } else {
            Observable.just(AuthState.DoneState())

        }
    }

    private fun Observable<LoginState.EmailLogin>.handleEmailEvent(): Observable<AuthState> {
        // A new Params is built for each event and filled in later with the profile id and
        // outcome, so one analytics event carries the method, the biometry flag and the result.
        return flatMap { loginAction ->

            val params =
                Params()
                    .put(ParamKey.METHOD, "Email")
                    .put("biometry", loginAction.isBiometry)

            val context: Context = loginAction.context
            val email: String? = loginAction.email
            val password: String? = loginAction.password

            // Failed validation returns EmptyState and no network call is made. Being offline
            // returns an ErrorState with the network alert text. Both are still wrapped in loading
            // states.
            if (!LoginValidator.validateCredentials(context, email, password)) {
                return@flatMap Observable.just<AuthState>(AuthState.EmptyState()).withLoading()

            } else if (!AppUtils.isOnline(context)) {
                return@flatMap Observable.just<AuthState>(
                    AuthState.ErrorState(
                        context.getString(
                            R.string.common_alert_network_error
                        )
                    )
                ).withLoading()
            }

            // This is reached only after both checks above have passed.
            return@flatMap userRepository.signIn(email!!, password!!)
                .flatMap { user ->

                    params.put(ParamKey.PROFILE_ID, user.profileId).put(ParamKey.SUCCESS, true)
                    AnalyticsTracker.track(Analytics.LOGIN, params)

                    // The user passes through unchanged when profiling is enabled or a profile id
                    // is already set. Otherwise the first profile is selected with the cached
                    // token. Exceptions thrown while building that call, such as a null or empty
                    // profiles list hitting the !! or the index, are logged and turned into an
                    // error stream.
                    if (RemoteConfig.isProfilingEnabled || user.profileId != null) {
                        Observable.just<User>(user)
                    } else {
                        // Takes the first profile by default
                        try {
                            userRepository.selectProfile(
                                PassAuthManager.instance.service.getCacheToken().orEmpty(),
                                user.profiles!![0].profileId!!
                            )

                        } catch (e: Exception) {
                            Logger.logError(e)
                            Observable.error<User>(e)
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { user -> resolveUserState(user) }
                .onErrorReturn { error ->
                    params.put(ParamKey.PROFILE_ID, null).put(ParamKey.SUCCESS, false)
                    // Any error in the chain is tracked as a failed LOGIN with a null profile id.
                    // It is then converted to a message state, so the stream completes normally.
                    AnalyticsTracker.track(Analytics.LOGIN, params)

                    toErrorState(error)
                }
                .withLoading()
        }
    }

    /**
     * Anonymization checks run first unless ignoreAnonymization is set. With profiling on and no
     * profile id, the parent profile's userAnonymizationRequestedAt decides; otherwise the user's
     * own field does. A non-null value gives SelectedUserState. After that, a set profileId gives
     * UserState, and a profiles list gives ProfilesState, but only with profiling on. For example:
     * profiling on, profileId null, a parent without an anonymization request and profiles present
     * gives ProfilesState.
     */
    private fun resolveUserState(
        user: User,
        ignoreAnonymization: Boolean = false,
    ): Observable<AuthState> {
        if (!ignoreAnonymization) {
            if (RemoteConfig.isProfilingEnabled && user.profileId == null) {
                if (user.profiles!!
                        .firstOrNull { p: User -> p.isParent == true }
                        ?.userAnonymizationRequestedAt != null
                ) {
                    return Observable.just(AuthState.SelectedUserState(user))
                }

            } else if (user.userAnonymizationRequestedAt != null) {
                return Observable.just(AuthState.SelectedUserState(user))

            }
        }

        if (user.profileId != null) {
            return Observable.just(AuthState.UserState(user))

        } else if (user.profiles != null) {
            if (RemoteConfig.isProfilingEnabled) {
                return Observable.just(
                    AuthState.ProfilesState(
                        PassAuthManager.instance.service.getCacheToken().orEmpty(),
                        user.profiles!!
                    )
                )

            } else {
                // With profiles present but profiling off, this falls back to the same message
                // state as having no profiles.
                return Observable.just(this.toErrorState(Throwable("profiles not found!!")))
            }

        } else {
            return Observable.just(this.toErrorState(Throwable("profiles not found!!")))
        }
    }

    private fun Observable<LoginState.ProviderLogin>.onFacebookEvent(): Observable<AuthState> {
        return flatMap { loginAction ->
            return@flatMap loginWithThirdParty(loginAction.loginWrapper, "Facebook")
        }
    }

    /**
     * Both third-party handlers share this method, and thirdPartyName only fills the METHOD
     * analytics parameter. The login call is subscribed on the io scheduler, and results are
     * handled on the main thread.
     */
    private fun loginWithThirdParty(
        loginWrapper: LoginWrapper,
        thirdPartyName: String,
    ): Observable<AuthState> {

        val params =
            Params()
                .put(ParamKey.METHOD, thirdPartyName)

        return userRepository.loginWith(loginWrapper, loginWrapper.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { userProvider ->
                params.put(ParamKey.PROFILE_ID, userProvider.user.profileId)
                    .put(ParamKey.SUCCESS, true)
                // New users are tracked as USER_REGISTERED and returning users as LOGIN. The
                // failure path below always tracks LOGIN.
                AnalyticsTracker.track(
                    if (userProvider.isNewUser) Analytics.USER_REGISTERED else Analytics.LOGIN,
                    params
                )

                if (RemoteConfig.isProfilingEnabled || userProvider.user.profileId != null) {
                    return@flatMap Observable.just(userProvider.user)

                } else {
                    // Takes the first profile by default
                    return@flatMap try {
                        userRepository.selectProfile(
                            PassAuthManager.instance.service.getCacheToken().orEmpty(),
                            userProvider.user.profiles!![0].profileId!!
                        )

                    } catch (e: Exception) {
                        Logger.logError(e)
                        Observable.error<User>(e)
                    }
                }
            }
            .flatMap { user -> resolveUserState(user) }
            .onErrorReturn { error ->
                params.put(ParamKey.PROFILE_ID, null).put(ParamKey.SUCCESS, false)
                AnalyticsTracker.track(Analytics.LOGIN, params)

                this.toErrorState(error)
            }
            .withLoading()
    }

    private fun Observable<LoginState.CredentialsLogin>.onEmailPasswordEvent(): Observable<AuthState> {
        return flatMap {
            // When a session exists, logout must complete before andThen emits CredentialsState
            // with the event's email and password. Otherwise the state is emitted right away.
            if (AccountApi.isLogged()) {
                return@flatMap userRepository.logout()
                    .observeOn(AndroidSchedulers.mainThread())
                    .andThen(Observable.just<AuthState>(AuthState.CredentialsState(it.email, it.password)))
                    .onErrorReturn { error -> toErrorState(error) }
                    .withLoading()
            } else {
                Observable.just<AuthState>(AuthState.CredentialsState(it.email, it.password))
                    .withLoading()
            }
        }
    }

    private fun Observable<LoginState.SocialLogin>.onGoogleEvent(): Observable<AuthState> {
        return flatMap { loginAction ->
            loginWithThirdParty(loginAction.loginWrapper, "Google")
        }
    }

    private fun Observable<LoginState.PhoneVerification>.onPhoneEvent(): Observable<AuthState> {
        // Unlike the other sign-in flows, the phone token flow tracks no analytics and does no
        // default profile selection; it goes straight to resolveUserState.
        return flatMap { phoneCodeState ->
            userRepository.loginWithToken(
                phoneCodeState.token,
                phoneCodeState.isNewUser,
                phoneCodeState.phoneNumber
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { userProvider ->
                    resolveUserState(userProvider.user)
                }
                .onErrorReturn { error ->
                    toErrorState(error)
                }
                .withLoading()
        }
    }

    private fun Observable<LoginState.Idle>.onLogoutEvent(): Observable<AuthState> {
        return flatMap {
            // The same logout-first pattern as the credentials handler, ending in the ResetState
            // object.
            if (AccountApi.isLogged()) {
                return@flatMap userRepository.logout()
                    .observeOn(AndroidSchedulers.mainThread())
                    .andThen(Observable.just<AuthState>(AuthState.ResetState))
                    .onErrorReturn { error -> toErrorState(error) }
                    .withLoading()
            } else {
                Observable.just<AuthState>(AuthState.ResetState)
                    .withLoading()
            }
        }
    }

    /**
     * The error is logged, reported to Crashlytics and mapped to a MessageState whose text comes
     * from getErrorText with the application context, so no caller has to supply a context.
     */
    private fun toErrorState(error: Throwable): AuthState {
        Logger.logError(error)
        FirebaseCrashlytics.getInstance().recordException(error)
        val context: Context = App.getContext()
        return AuthState.MessageState(error.getErrorText(context))
    }

    private fun Observable<LoginState.Success>.onProfileEvent(): Observable<AuthState> {
        return flatMap {
            // With profiling on and no profile id, the parent profile among the user's profiles is
            // selected. Otherwise the user itself is selected.
            val selectedProfile = if (RemoteConfig.isProfilingEnabled && it.user.profileId == null) {
                it.user.profiles?.firstOrNull { p -> p.isParent == true }
            } else {
                it.user
            }

            if (selectedProfile != null) {
                Observable.defer {
                    userRepository.selectProfile(
                        PassAuthManager.instance.service.getCacheToken().orEmpty(),
                        selectedProfile.profileId!!
                    )
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { profile ->

                        if (RemoteConfig.isPushEnabled) {
                            PushHelper.subscribeToPush()
                        }

                        Observable.just(ProfileUiState.ShowUser(selectedProfile))

                        // After the profile is selected, each reactiveAccount emission re-resolves
                        // the event's user, not the selected profile. ignoreAnonymization is true
                        // here, so the anonymization check cannot route back to SelectedUserState.
                        userRepository.getReactiveAccount().flatMap { resp: ReactiveAccountResponse ->
                            resolveUserState(it.user, true)
                        }
                    }
                    .onErrorReturn { error -> toErrorState(error) }
                    .withLoading()
            } else {
                // When no parent profile is found, the message state is emitted without any
                // loading states around it.
                Observable.just(toErrorState(Throwable("profiles not found!!")))
            }
        }
    }
}
