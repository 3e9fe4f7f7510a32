/*
 * Handles the pass account session: logging in or fetching the user, recovering a session with a
 * fresh token, copying legacy tickets into the wallet once, and switching profile. Requests run on
 * io.reactivex.schedulers.Schedulers.io() and report their results on the main thread to the ScreenView listener. Every
 * subscription is added to the caller's CompositeDisposable, so disposing it cancels pending work.
 */
package app.ui.base2

import androidx.fragment.app.FragmentManager
import app.api.AccountApi
import app.api.TorrolixPassAuthManager as PassAuthManager
import app.api.WalletApi
import app.checkout.flow.CheckoutFlow
import app.checkout.flow.SessionFlags as Flags
import app.checkout.flow.PrefKeys
import app.checkout.flow.TicketPreferences
import app.checkout.flow.TutorialPreferences
import app.home.TicketMapper
import app.res.App
import basket.BasketRepositoryProvider
import fr.torrolix.grandlac.legacy.model.TorrolixTicket
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.sql.SQLException
import ticket.TicketManager
import logging.Logger

/**
 * Marks migration as done first, so a later loginAndFetchUser that finds no logged-in account
 * sends no login request.
 */
fun resetSession(fragmentManager: FragmentManager, listener: ScreenView) {
    TicketPreferences.markApMigrated()
    CheckoutFlow.resetToHome(fragmentManager, listener)
}

fun loginAndFetchUser(obj: UserListener, disposable: CompositeDisposable, listener: ScreenView,
                      onComplete: (() -> Unit)? = null) {
    Logger.instance.info("TEST SDK TorrolixPassAccount.isLogged() %s", AccountApi.isLogged())
    Logger.instance.info("TEST SDK isTorrolixPassMigrated %s", TicketPreferences.isApMigrated)

    // There are three paths. A logged-in account turns loading on and fetches the user again. An
    // unmigrated install logs in with the last stored token. Otherwise loginRequest is null and
    // the safe calls below do nothing.
    val loginRequest = if (AccountApi.isLogged()) {
        listener.startLoading()
        AccountApi.fetchUser()
    } else if (!TicketPreferences.isApMigrated) {
        val context = TutorialPreferences.from(App.getAppContext())
        val token = context.getString(PrefKeys.userUid)
        AccountApi.login(token.orEmpty())
    } else {
        null
    }
    loginRequest?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.subscribe({ user ->
            obj.onUsersLoaded(user?.profiles ?: emptyList())
            listener.showEmptyState()
            // onComplete runs only on success; the error branch only logs and calls
            // showEmptyState.
            onComplete?.invoke()
        }, { exception ->
            Logger.instance.error(exception)
            listener.showEmptyState()
        })?.addTo(disposable)
}

// Logs in again with a fresh token, then resets the flow whatever the outcome.
fun recoverSession(fragmentManager: FragmentManager, listener: ScreenView, disposable: CompositeDisposable) {
    migrateLegacyTickets(disposable)

    listener.startLoading()
    PassAuthManager.service.forceRetrieveToken().subscribe({ firebaseToken ->
        Logger.instance.debug("TorrolixPass session recovering starting...")
        // On success, the listener also navigates back when profile selection is enabled.
        val onSuccess = { profile: User? ->
            Logger.instance.debug("TorrolixPass session recovering finished: session recovered")
            listener.showEmptyState()
            resetSession(fragmentManager, listener)
            if (Flags.isProfileSelectionEnabled()) {
                listener.navigateBack()
            }
        }
        val onFail = { exception: Throwable ->
            Logger.instance.error(exception)
            Logger.instance.debug("TorrolixPass session recovering finished: fail to login to Torrolix!")
            listener.showEmptyState()
            resetSession(fragmentManager, listener)
        }
        // When profile selection is enabled, the last stored user id selects the profile. A null
        // or blank id ends recovery there with a reset, and return@subscribe leaves only this
        // lambda.
        val loginObservable = if (Flags.isProfileSelectionEnabled()) {
            val context = TutorialPreferences.from(App.getAppContext())
            val lastUserId: String? = context.getString(PrefKeys.userId)
            if (lastUserId.isNullOrBlank()) {
                Logger.instance.debug("TorrolixPass session recovering  finished: fail to retrieve profile id!")
                listener.showEmptyState()
                resetSession(fragmentManager, listener)
                return@subscribe
            }
            AccountApi.selectProfile(firebaseToken, lastUserId)
        } else {
            AccountApi.login(firebaseToken)
        }
        // The inner login subscription joins the same disposable, so disposing it also cancels the
        // login that follows the token.
        loginObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess, onFail).addTo(disposable)
    }, { exception ->
        Logger.instance.error(exception)
        Logger.instance.debug("TorrolixPass session recovering  finished: fail to retrieve firebase token!")
        listener.showEmptyState()
        resetSession(fragmentManager, listener)
    }).addTo(disposable)
}

// Copies the in-use tickets of the legacy database into the wallet, once.
fun migrateLegacyTickets(disposable: CompositeDisposable) {
    // Runs only while isApMigrationDatabase is unset. It is set once the insert succeeds
    // or there is nothing to copy, so a failed insert runs again on the next call.
    if (!TicketPreferences.isApMigrationDatabase) {
        Logger.instance.debug("TorrolixPass db migration starting...")
        // A SQLException while reading the legacy tickets counts as no tickets, which marks
        // migration done below.
        val legacyTickets = try {
            TicketManager().networkTickets
        } catch (e: SQLException) {
            emptyList<TorrolixTicket>()
        }

        Logger.instance.debug("TorrolixPass db migration: TicketVirtuelleNorthbay.db in-use tickets = ${legacyTickets.size}")
        if (!legacyTickets.isEmpty()) {
            val convertedTickets = ArrayList<Ticket>()
            for (ticket in legacyTickets) {
                // Tickets the mapper turns into null are dropped, so 5 legacy tickets can give 4
                // converted ones.
                val convertedTicket = TicketMapper.map(ticket)
                if (convertedTicket != null) {
                    convertedTickets.add(convertedTicket)
                }
            }

            Logger.instance.debug("TorrolixPass db migration: converted tickets = ${convertedTickets.size}")
            WalletApi.migrateInUseTickets(convertedTickets)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({
                    Logger.instance.debug("TorrolixPass db migration: inserted converted ticket to new database")
                    TicketPreferences.markApMigrationDatabase()
                }, { exception ->
                    Logger.instance.error(exception)
                })
                .addTo(disposable)
        } else {
            TicketPreferences.markApMigrationDatabase()
        }
        // This is logged as soon as the insert is subscribed, not when it completes.
        Logger.instance.debug("TorrolixPass db migration finished.")
    }
}

fun switchProfile(profileId: String?, listener: ScreenView, disposable: CompositeDisposable) {
    // A null profileId does nothing. The token request is chained into the profile selection, so a
    // failure in either one reaches the same error handler.
    profileId?.let {  id ->
        PassAuthManager.service.forceRetrieveToken()
            .flatMap { firebaseToken -> AccountApi.selectProfile(firebaseToken, id)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .subscribe({ profile ->
                listener.showEmptyState()
                BasketRepositoryProvider.getRepository(App.getAppContext()).clear()
                // update current screen
                listener.refreshScreen()
            }, { exception ->
                Logger.instance.error(exception)
                Logger.instance.warn("profile switch fails!!")
                listener.showEmptyState()
                listener.showError(exception.message ?: "credential not found!!")
            }).addTo(disposable)
    }
}
