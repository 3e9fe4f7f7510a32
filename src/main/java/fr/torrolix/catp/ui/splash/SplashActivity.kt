/*
 * Runs the launch sequence. Unless the migration flag is already set, it first recovers the
 * TorrolixPass session and the backend login. It then asks for storage and location permissions,
 * checks the network and the app version, and either asks the translator for a promo redirection
 * or goes straight to home. Each async step ends by calling the next one, so the order is set by
 * callbacks: onCreate, recoverFirebaseSession, onSplashFinished, requestPermissions,
 * checkVersionAndContinue. Subscriptions are collected in the inherited disposables container, and
 * the translator's ResultState comes back through render.
 */
package fr.torrolix.catp.ui.splash

import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.res.App
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tbruyelle.rxpermissions2.RxPermissions
import app.ui.binding2.SplashActivityBinding as ActivitySplashBinding
import fr.torrolix.catp.repo.model.v2.LinkType
import fr.torrolix.catp.repo.model.v2.Redirection
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.deparment.DepartmentActivity
import fr.torrolix.catp.ui.home.HomeActivity
import fr.torrolix.catp.ui.news.NewsActivity
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosActivity
import fr.torrolix.ticket.common.model.User
import fr.catp.torrolix.vitalis.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt
import menu.MenuItem2
import app.ui.base2.migrateLegacyTickets
import app.checkout.flow.PrefKeys
import app.checkout.flow.SessionFlags
import app.checkout.flow.TicketPreferences
import app.checkout.flow.TutorialPreferences
import app.ui.base.TranslatedActivity
import app.ui.splash.ProcessState
import app.ui.splash.ResultState
import timber.log.Timber
import app.util.AppConfiguration
import app.util.LocalStorage
import app.util.hideSystemUi
import app.util.isNetworkAvailable
import app.util.show
import versioncheck.VersionCheck
import versiondialog.UpdateDialog

class SplashActivity : TranslatedActivity<ActivitySplashBinding, ProcessState, ResultState, SplashTranslator>() {

    /**
     * Width over height, scaled by 10000 and rounded, computed once on first use; a 1080x1920
     * portrait display gives 0.5625 * 10000 = 5625. It travels in ProgressState so the translator
     * can pick a promo for this screen shape.
     */
    private val screenRatio by lazy {
        val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        (size.x.toFloat() / size.y * 10000).roundToInt()
    }

    override val bindingInflater: (LayoutInflater) -> ActivitySplashBinding get() {
        return ActivitySplashBinding::inflate
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hideSystemUi()
    }

    override fun createTranslator(): SplashTranslator {
        return ViewModelProvider(this, BaseTranslator.factory).get(SplashTranslator::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the migration flag is already set, session recovery is skipped and the flow starts
        // at the permission step; otherwise the session is recovered first, and every outcome of
        // that recovery leads to the permission step.
        if (TicketPreferences.isApMigrationDatabase) {
            requestPermissions()
        } else {
            recoverFirebaseSession(disposables)
        }

    }

    /**
     * A timeout (IdleState) and any other failure (ErrorState) both show the network error dialog,
     * with navigation home as its callback. An unknown host (EmptyState) goes home silently, and a
     * loaded redirection is offered as a promo.
     */
    override fun render(ui: ResultState) {
        when (ui) {
            is ResultState.ErrorState,
            is ResultState.IdleState -> {
                showErrorDialog(getString(R.string.common_alert_network_error)) { navigateToHome() }
            }
            is ResultState.EmptyState -> navigateToHome()
            is ResultState.SuccessState -> showPromo(ui.redirection)
        }
    }

    private fun navigateToHome(
        isRedirectToTicket: Boolean = false,
        redirect: String? = null
    ) {
        // Department selection takes priority: when a backend is configured and the stored
        // department needs choosing, DepartmentActivity opens and the ticket and redirect
        // arguments are dropped.
        if (AppConfiguration.isBackendConfigured &&
            !LocalStorage.department.isKnown) {
            startActivity(Intent(this, DepartmentActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK replaces the whole task, so pressing back on
                // the next screen does not return to the splash.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } else {
            startActivity(Intent(this, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("isRedirectToTicket", isRedirectToTicket)
                // The extra is added only when a target is given, so a plain launch gives home no
                // REDIRECT_NAVIGATOR key.
                redirect?.let { putExtra("REDIRECT_NAVIGATOR", it) }
            })
        }
    }

    /**
     * False only when a backend is configured and no department is selected yet; without a
     * configured backend the version check always proceeds.
     */
    private fun isVersionAllowed(): Boolean {
        return if (AppConfiguration.isBackendConfigured) {
            // select department
            AppConfiguration.isBackendConfigured && LocalStorage.department.isKnown
        } else {
            // check version
            true
        }
    }

    // region firebase
    // ------------------------------------------------------------------

    private fun recoverFirebaseSession(disposabled: CompositeDisposable) {
        // Legacy tickets are migrated before a fresh TorrolixPass token is forced, and both use the
        // same container. A token goes on to the backend login, while a failure skips straight to
        // onSplashFinished.
        migrateLegacyTickets(disposabled)
        // recover TorrolixPass session
        TorrolixPassAuthManager.service.forceRetrieveToken()
            .subscribe({ onSessionRecovered(it, disposabled) }, { onTokenRetrieveError(it) })
            .addTo(disposabled)

    }

    private fun onSessionRecovered(firebaseToken: String, disposabled: CompositeDisposable) {
        // log
        Timber.d("TorrolixPass session recovering starting...")

        // recover backend session
        val loginService = if (SessionFlags.isProfileSelectionEnabled()) {
            // get last profile id use
            val usernameId =
                TutorialPreferences.from(App.getAppContext()).getString(PrefKeys.userId)

            // A missing or blank stored profile id ends recovery here. The flow jumps to the
            // permission step without going through onSplashFinished, so the migration mark is not
            // set on this path.
            if (usernameId == null || usernameId.isBlank()) {
                // log
                Timber.d("TorrolixPass session recovering  finished: fail to retrieve profile id!")
                requestPermissions()

                return
            }

            // With profile selection on, the token is exchanged for the last used profile;
            // otherwise a plain login is made with the token.
            AccountApi.selectProfile(firebaseToken, usernameId)
        } else {
            AccountApi.login(firebaseToken)
        }

        // Login runs on the io scheduler and its result is handled on the main thread; success
        // goes to the single-argument overload that takes a User.
        loginService
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSessionRecovered(it) }, { onLoginError(it) })
            .addTo(disposabled)
    }

    private fun onTokenRetrieveError(error: Throwable) {
        // log
        Timber.e(error)
        Timber.d("TorrolixPass session recovering  finished: fail to retrieve firebase token!")
        // Token and login failures are only logged, and the splash then continues exactly as it
        // does on success.
        onSplashFinished()
    }

    /**
     * The returned User is not read; only the fact that the login completed matters.
     */
    private fun onSessionRecovered(user: User) {
        Timber.d("TorrolixPass session recovering finished: session recovered")
        onSplashFinished()
    }

    private fun onLoginError(error: Throwable) {
        // log
        Timber.e(error)
        Timber.d("TorrolixPass session recovering finished: fail to login to Torrolix!")
        onSplashFinished()
    }

    // ------------------------------------------------------------------
    // endregion

    // region UI
    // ------------------------------------------------------------------

    private fun checkVersionAndContinue() {
        // Without network, the version dialog and the promo are skipped and home opens after 3000
        // ms. With network but no selected department, home opens after 500 ms.
        if (isNetworkAvailable()) {
            if (!isVersionAllowed()) {
                runDelayed(500) { navigateToHome() }
                return
            }

            // Built from the storage folder name, the localized strings, version 4.0 and a max
            // display count of 5; its listener decides how the splash continues.
            UpdateDialog.Builder(
                this,
                LocalStorage.storageFolderName,
                getString(R.string.check_version_title),
                getString(R.string.check_version_text_force),
                getString(R.string.check_version_action),
                getString(R.string.cancel)
            )
                .setNotForceText(getString(R.string.check_version_text_no_force))
                .setVersion("4.0")
                .setListener(object : UpdateDialog.Listener {
                    override fun onClose() {
                        // Closing the dialog ends the splash without navigating anywhere.
                        finish()
                    }

                    override fun onUpdate(checkVersion: VersionCheck) {
                        // The update page is opened first, then the splash closes.
                        openUrl(checkVersion)
                        finish()
                    }

                    // Postponing the update resumes the normal flow. With network, a ProgressState
                    // carrying screenRatio asks the translator for a promo, and the result arrives
                    // in render; without network, home opens directly. onCancel behaves the same
                    // way.
                    override fun onLater() {
                        if (isNetworkAvailable()) {
                            addAction(ProcessState.ProgressState(screenRatio))
                        } else {
                            navigateToHome()
                        }
                    }

                    override fun onCancel() {
                        if (isNetworkAvailable()) {
                            addAction(ProcessState.ProgressState(screenRatio))
                        } else {
                            navigateToHome()
                        }
                    }
                })
                .setMaxDisplayCount(5)
                .build()
                .show()

        } else {
            runDelayed(3000) { navigateToHome() }
        }
    }

    private fun openUrl(update: VersionCheck) {
        try {
            // Any exception from parsing the url or starting the viewer is only logged; the
            // listener still calls finish afterwards.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(update.update.url))
            startActivity(intent)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }
    // ------------------------------------------------------------------
    // endregion

    private fun requestPermissions() {
        // All four permissions are requested as soon as any one of them is missing; otherwise the
        // flow goes straight to the version check.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            // The callback does not read the granted result, so the version check runs whether or
            // not the user allows the permissions.
            RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe { granted: Boolean -> checkVersionAndContinue() }
                .addTo(disposables)
        } else {
            checkVersionAndContinue()
        }
    }

    private fun onSplashFinished() {
        // The migration mark is stored before the permission step, so every recovery outcome
        // routed here records it.
        TicketPreferences.markApMigrated()
        requestPermissions()
    }

    fun showPromo(item: Redirection?) {
        // With no redirection, or with a null or empty url, there is nothing to show, so home
        // opens directly.
        if (item == null || item.url == null || item.url.isNullOrEmpty()) {
            navigateToHome()
        } else {
            binding.promoGroup.show()
            // Memory and disk caching are both off, so the promo image is fetched fresh on every
            // launch.
            val requestOptions = RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
            Glide.with(this).load(item.url).apply(requestOptions).into(binding.imPromo)

            // Closing the promo leads home with no redirect.
            binding.closeButton.setOnClickListener { navigateToHome() }

            // Without a link type the image is not clickable, and the close button is the only way
            // out of the promo.
            if (item.linkType != null) {
                // the link type is resolved when the promo image is tapped
                binding.imPromo.setOnClickListener {
                    val linkType = item.linkType
                    // Link types are compared as strings with LinkType.toString(). CUSTOM and
                    // TICKET go home with the redirect target or the ticket flag and return early,
                    // while NEWS and TRAFFICS build an intent that is started below.
                    val intent = if (linkType == LinkType.CUSTOM.toString()) {
                        navigateToHome(redirect = item.linkTarget)
                        return@setOnClickListener
                    } else if (linkType == LinkType.NEWS.toString()) {
                        createNewsIntent(item.linkTarget)
                    } else if (linkType == LinkType.TICKET.toString()) {
                        navigateToHome(true)
                        return@setOnClickListener
                    } else if (linkType == LinkType.TRAFFICS.toString()) {
                        createTrafficIntent(item.linkTarget)
                    } else null

                    intent?.let { startActivity(it) }
                }
            }
        }
    }

    private fun createNewsIntent(id: String?): Intent {
        return Intent(this, NewsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The news id is attached only when present; without it NewsActivity opens with no
            // redirection key.
            id?.let { actId ->
                val bundle = Bundle()
                bundle.putString("KEY_REDIRECTION_ACTU_PUSH_ID", actId)
                putExtras(bundle)
            }

        }
    }

    private fun createTrafficIntent(id: String?): Intent {
        return Intent(this, TrafficInfosActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Besides the optional traffic id, the alert menu item's id is passed as the
            // navigation position.
            putExtra("fr.torrolix.catp.nagivation_position", MenuItem2.MENU_ALERT.id)
            id?.let { trfinId ->
                val bundle = Bundle()
                bundle.putString("KEY_REDIRECTION_TRAFFIC_ID", trfinId)
                putExtras(bundle)
            }

        }
    }
}
