/*
 * Turns a stream of main-screen actions into a stream of results. transform splits the incoming
 * actions by type, sends each kind through its own pipeline and merges what they emit. A
 * document-status request is reduced to the status of the latest document. Guest mode checks
 * connectivity before signing in anonymously. Logout reads the user, logs out and records an
 * analytics event with the outcome. Each pipeline turns its errors into a result or drops them, so
 * the merged stream keeps running.
 */
package fr.torrolix.grandlac.ui.main

import app.di.AppComponent
import app.ticket.util.getLatestDocument
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.DocumentStatus
import javax.inject.Inject
import logging.Logger
import presentation.MainAction
import presentation.MainResult
import app.api2.AccountApi
import app.api2.TicketApi
import fr.catp.torrolix.vitalis.R
import io.reactivex.Observable
import analytics.Analytics as Tracker
import analytics.Analytics.ParamKey.SUCCESS
import analytics.Analytics.ParamKey.USER_ID
import analytics.Analytics.LOGOUT
import analytics.Analytics.Params
import app.checkout.flow.AppUtils
import app.checkout.flow.RemoteConfig

class MainTranslator : BaseTranslator<MainAction, MainResult>() {

    /**
     * Both API fields are lateinit and are only set by inject, so inject has to run before
     * transform subscribes.
     */
    @Inject
    lateinit var userRepository: AccountApi

    @Inject
    lateinit var settingsRepository: TicketApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    /**
     * Each ofType branch subscribes to the source on its own. mergeArray then emits results in the
     * order they arrive, not the order the actions came in.
     */
    override fun Observable<MainAction>.transform(): Observable<MainResult> {
        val actions = this
        return Observable.mergeArray(
            onLogout(actions.ofType(MainAction.Logout::class.java)),
            onContinueGuestMode(actions.ofType(MainAction.ContinueGuestMode::class.java)),
            onUpdateDocumentStatus(actions.ofType(MainAction.UpdateDocumentStatus::class.java))
        )
    }

    private fun onUpdateDocumentStatus(updates: Observable<MainAction.UpdateDocumentStatus>): Observable<MainResult> {
        // flatMap runs one request per action, so overlapping updates can finish and emit out of
        // order.
        return updates.flatMap {
            // The error handler sits inside this inner chain. A failed request, or a null body
            // hitting body!!, yields DocumentStatusError for that action only and leaves the outer
            // stream alive.
            userRepository.getUserDocuments(RemoteConfig.networkIdString)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap { userDocs ->
                    val list = userDocs.body!!.documents
                    var status = DocumentStatus.UNDEFINED
                    try {
                        // A missing document or status keeps UNDEFINED
                        status = list?.getLatestDocument()?.documentStatus!!
                    } catch (e: Exception) {
                        Logger.exception(e)
                    }
                    Observable.just<MainResult>(MainResult.DocumentStatusUpdated(status))
                }
                .onErrorReturn {
                    Logger.exception(it)
                    MainResult.DocumentStatusError
                }
        }
    }

    private fun onContinueGuestMode(continues: Observable<MainAction.ContinueGuestMode>): Observable<MainResult> {
        return continues
            .flatMap { action ->
                val context = action.context
                // When offline, the result is emitted at once with no network call.
                if (!AppUtils.isOnline(context)) {
                    val string = context.getString(R.string.common_alert_network_error)
                    Observable.just(MainResult.ErrorResult(string))
                } else {
                    // The signed-in result carries the action's payload through, so the consumer
                    // can resume what the guest was doing.
                    userRepository.signInAnonymously()
                        .flatMap {
                            Observable.just<MainResult>(MainResult.GuestSignedIn(it, action.payload))
                        }
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .onErrorReturn {
                            Logger.exception(it)
                            MainResult.ErrorResult(context.getString(R.string.common_alert_network_error))
                        }
                }
            }
    }

    private fun onLogout(logouts: Observable<MainAction.Logout>): Observable<MainResult> {
        return logouts
            .flatMap {
                // A new Params is built per logout, so each event carries only that attempt's user
                // id and outcome.
                val params = Params()
                userRepository.getUser()
                    .flatMap { user ->
                        params.put(USER_ID, user.profileId)
                        // andThen emits LoggedOut only after logout completes. A failed logout is
                        // tracked with SUCCESS false, then its error is logged and swallowed by
                        // onErrorResumeNext, so no result is emitted.
                        userRepository.logout()
                            .doOnComplete {
                                params.put(SUCCESS, true)
                                Tracker.track(LOGOUT, params)
                            }
                            .doOnError {
                                params.put(SUCCESS, false)
                                Tracker.track(LOGOUT, params)
                            }
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .andThen(Observable.just(MainResult.LoggedOut))
                    }
                    .doOnError { Logger.exception(it) }
                    .onErrorResumeNext(Observable.empty())
            }
    }

}
