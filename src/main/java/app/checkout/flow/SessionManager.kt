/*
 * Tracks whether the app is in the foreground by listening to activity lifecycle callbacks. Each
 * pause starts a 2000 ms timer, and a resume inside that window cancels it, so moving between
 * activities does not count as going to the background. On resume the manager may show a survey,
 * reports a foreground transition and refreshes the auth token. The token refresh is guarded by a
 * companion flag shared by every instance and logs the user out if it fails.
 */
package app.checkout.flow

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import app.api.AccountApi
import app.api.TorrolixPassAuthManager as AuthManager
import app.di.AppComponent
import fr.torrolix.ticket.common.model.User
import app.api2.TagCounter
import app.api2.AccountApi as UserRepository
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

class SessionManager : Application.ActivityLifecycleCallbacks, ComponentCallbacks2, AppComponent.Injectable {
    /**
     * Starts true, so the first resume counts as coming back from the background.
     */
    private var inBackground: Boolean = true
    lateinit var userRepository: UserRepository
    lateinit var ticketCounterRepository: TagCounter
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val surveyManager = SurveyPrompter()
    private val transitionListener: TransitionListener = LoggingTransitionListener()

    /**
     * Dependencies are injected here, so this must run before the first resume reads
     * userRepository or ticketCounterRepository.
     */
    override fun inject(component: AppComponent) {
        component.injectSessionManager(this)
        component.injectSurveyManager(surveyManager)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // NOP
    }

    override fun onActivityDestroyed(activity: Activity) {
        // NOP
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // NOP
    }

    override fun onActivityStarted(activity: Activity) {
        // NOP
    }

    override fun onActivityStopped(activity: Activity) {
        // NOP
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // NOP
    }

    override fun onLowMemory() {
        // NOP
    }

    override fun onTrimMemory(level: Int) {
        // NOP
    }

    /**
     * A new Timer is created on every pause. Its task runs on the timer's own thread and sets
     * inBackground there.
     */
    @Synchronized
    override fun onActivityPaused(activity: Activity) {
        // Initialize timer and timer task
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                synchronized(this@SessionManager) {
                    if (timerTask !== this) return
                    inBackground = true
                    onBackgroundTimeout(this@SessionManager)
                }
            }
        }

        // Start timer
        timer!!.schedule(timerTask, 2000)
    }

    /**
     * inBackground is read for the survey and the foreground notice before it is cleared. Clearing
     * it first would stop both from ever firing.
     */
    @Synchronized
    override fun onActivityResumed(activity: Activity) {
        // Check if survey is enabled and in case of new background
        if (SessionFlags.isSurveyMonkeyEnabled) {
            Timber.d("Survey: isBackgroundApplication = %s", inBackground)
            // The survey tag is recorded before the survey is shown, once for each prompt.
            if (inBackground && surveyManager.shouldPromptForSurvey(surveyManager.tickTagName)) {
                Timber.d("Survey: isSurveyConditionsSatisfied = true")
                ticketCounterRepository.recordTag(surveyManager.tickTagName)
                surveyManager.showSurveyMonkey(activity)
            }
        }

        if (inBackground) {
            notifyForeground()
        }

        cancelTimers()
        inBackground = false

        // Checked on every resume. refreshToken then skips the call if a refresh is already
        // running.
        if (AuthManager.service.shouldRefreshToken()) {
            refreshToken()
        }
    }

    fun notifyBackground() {
        transitionListener.onBackground()
    }

    fun notifyForeground() {
        transitionListener.onForeground()
    }

    fun logout2() {
        userRepository.logout().subscribe({}, { Timber.e(it) })
    }

    /**
     * The token is fetched again and passed to loginWithToken. Success and failure both clear
     * tokenRefreshing, and these are the only places that clear it.
     */
    fun refreshToken() {
        // Avoid launching multiple refresh token for every activity lifecycle callback
        if (tokenRefreshing) {
            return
        }

        tokenRefreshing = true

        val disposable = AuthManager.service.forceRetrieveToken()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap { token: String -> loginWithToken(token) }
                .subscribe(
                        { onReconnected(it) },
                        { onReconnectFailed(this, it) }
                )
        disposables.add(disposable)
    }

    /**
     * Does nothing when no pause has created a timer yet.
     */
    fun cancelTimers() {
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }

    interface TransitionListener {
        fun onForeground()

        fun onBackground()
    }

    class LoggingTransitionListener : TransitionListener {

        override fun onForeground() {
            Timber.d("Transition: App in Foreground")
        }

        override fun onBackground() {
            Timber.d("Transition: App in Background")
        }
    }

    companion object {
        /**
         * Lives in the companion, so one flag covers all SessionManager instances. Only this class
         * can set it.
         */
        @Volatile
        var tokenRefreshing = false
            private set

        private fun onBackgroundTimeout(sessionManager: SessionManager) {
            sessionManager.notifyBackground()
        }

        /**
         * With multi-profile enabled, the current user's profile is selected again. It returns
         * null if there is no current user or the user has no profileId. Otherwise it logs in with
         * the token directly. Exceptions go to io.reactivex.Single.error.
         */
        private fun loginWithToken(token: String): io.reactivex.SingleSource<User>? {
            return try {
                if (SessionFlags.isMultiProfileEnabled) {
                    val currentUser = AccountApi.currentUser ?: return null
                    currentUser.profileId?.let {
                        AccountApi.selectProfile(token, it)
                    } ?: return null
                } else {
                    AccountApi.login(token)
                }
            } catch (e: Exception) {
                io.reactivex.Single.error(e)
            }
        }

        private fun onReconnected(user: User) {
            Timber.d("reconnect successful by email")
            tokenRefreshing = false
        }

        /**
         * A failed reconnect logs the user out through userRepository before the flag is cleared.
         */
        private fun onReconnectFailed(sessionManager: SessionManager, throwable: Throwable) {
            Timber.e(throwable)
            sessionManager.logout2()
            tokenRefreshing = false
        }
    }
}
