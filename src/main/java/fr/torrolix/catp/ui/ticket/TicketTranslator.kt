/*
 * Turns the ticket screen's action stream into screen states: transform splits actions by type and
 * runs each kind through its own flow. The flows are built by companion helpers that read the
 * injected services through their TicketTranslator receiver, and the results are merged back into
 * one stream. Suggestions combine a local station filter with remote suggestions, document updates
 * map the latest document's status, and guest mode signs in anonymously. Most failures reach one
 * shared onErrorReturn, while document lookups recover inside their own flow.
 */
package fr.torrolix.catp.ui.ticket

import app.api2.AccountApi
import app.api2.TicketApi
import com.google.gson.JsonSyntaxException
import app.di2.ScreenInjector
import app.ticket.util.getLatestDocument
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.model.GetUserDocumentsResponse
import fr.catp.torrolix.vitalis.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject
import app.model2.StationService
import app.model2.SuggestionService
import app.navigation2.ScreenState
import app.navigation2.NavigationAction as TicketAction
import timber.log.Timber
import app.checkout.flow.RemoteConfig
import app.util.isNetworkAvailable

class TicketTranslator : BaseTranslator<TicketAction, ScreenState>() {

    @Inject
    lateinit var stationsRepository: StationService

    @Inject
    lateinit var HERERepository: SuggestionService

    @Inject
    lateinit var userRepository: AccountApi

    @Inject
    lateinit var ticketRepository: TicketApi

    override fun inject(component: ScreenInjector) = component.injectTicket(this)

    /**
     * Because onErrorReturn sits on the merged stream, the first unhandled error from any branch
     * emits one mapped state and then completes the whole stream, so later actions are no longer
     * handled.
     */
    override fun Observable<TicketAction>.transform(): Observable<ScreenState> = Observable.mergeArray(
        handleInit(ofType(TicketAction.Back::class.java)),
        handleSuggestion(ofType(TicketAction.Deeplink::class.java)),
        handleUpdateDocuments(ofType(TicketAction.Home::class.java)),
        handleLogout(ofType(TicketAction.Close::class.java)),
        handleContinueGuestMode(ofType(TicketAction.Redirect::class.java))
    ).onErrorReturn { error: Throwable -> toErrorState(error) }

    fun handleLogout(actions: Observable<TicketAction.Close>) =
        actions.flatMap { action ->
            logoutSequence(action)
        }

    fun handleSuggestion(actions: Observable<TicketAction.Deeplink>) =
        actions.flatMap { action -> suggestionsFlow(action) }

    fun handleUpdateDocuments(actions: Observable<TicketAction.Home>) =
        actions.flatMap { action -> updateDocumentsFlow(action) }

    fun handleContinueGuestMode(actions: Observable<TicketAction.Redirect>) =
        actions.flatMap { action -> continueGuestModeFlow(action) }

    fun handleInit(actions: Observable<TicketAction.Back>) =
        actions.flatMap { action -> initState(action) }


    companion object {
        private fun TicketTranslator.logoutSequence(action: TicketAction.Close): ObservableSource<ScreenState> {
            return action.run {
                // The logout call is used only for completion: LogoutSucceed is emitted once
                // logout finishes on the io scheduler, and a failure skips it and goes to the
                // shared error handler.
                userRepository.logout()
                    .subscribeOn(Schedulers.io())
                    .andThen(
                        Observable.just(ScreenState.Dismissed)
                    )
            }
        }


        private fun toErrorState(error: Throwable): ScreenState {
            Timber.e(error)
            // Maps errors by type: an UnknownHostException yields Loading, a
            // SocketTimeoutException yields Idle, and any unlisted exception becomes Error
            // carrying its message, which may be null.
            return when (error) {
                is UnknownHostException, is NoRouteToHostException, is ConnectException -> ScreenState.Loading()
                is SocketTimeoutException, is SocketException -> ScreenState.Idle()
                is JsonSyntaxException -> ScreenState.Offline()
                else -> ScreenState.Error(error.message)
            }
        }

        private fun TicketTranslator.suggestionsFlow(action: TicketAction.Deeplink) = action.run {
            // zip pairs each filtered station list with one suggestion result, so a state appears
            // only after both sources emit, and the flow ends as soon as either source completes.
            Observable.zip(
                stationsRepository.getAllStations().map { list ->
                    filterStations(within = url, list)
                }, HERERepository.getSuggestions(
                    url
                )
            ) {
                    stationsResult,
                    suggestionResults -> ScreenState.Stations(
                stationsResult,
                suggestionResults)
            }
        }

        /**
         * Case-insensitive substring match using root-locale uppercasing: the query "gare" keeps
         * "Gare Nord" and "Petite Gare", and an empty query keeps every station.
         */
        private fun filterStations(
            within: String,
            list: List<Station>
        ) = list.filter { station ->
            station.name.uppercase(Locale.ROOT)
                .contains(within.uppercase(Locale.ROOT))
        }

        private fun TicketTranslator.updateDocumentsFlow(action: TicketAction.Home) =
            action.run {
                // Fetches documents for the configured network on io and continues on the main
                // thread; errors here become Initial through documentsErrorState instead of
                // reaching the shared handler, so this branch keeps the merged stream alive.
                userRepository.getUserDocuments(RemoteConfig.networkIdString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { userDocs ->
                        userDocs.toDocumentStatusState()
                    }.onErrorReturn { documentsErrorState(it) }
            }

        private fun GetUserDocumentsResponse.toDocumentStatusState(): ObservableSource<ScreenState> {

            // A null body throws here, outside the try, and so ends in documentsErrorState; a null
            // documents list or a failing latest-document lookup is caught below and leaves the
            // status UNDEFINED.
            val documents = body!!.documents
            var status = DocumentStatus.UNDEFINED
            try {
                val latestDocument = documents!!.getLatestDocument()
                status = latestDocument.documentStatus
            } catch (e: Exception) {
                Timber.e(e)
            }
            return Observable.just(ScreenState.DocumentLoaded(status))
        }

        private fun documentsErrorState(error: Throwable): ScreenState {
            Timber.e(error)
            return ScreenState.Initial
        }

        private fun TicketTranslator.continueGuestModeFlow(action: TicketAction.Redirect) =
            action.run {
                // When offline, the flow emits one localized network error state and makes no
                // sign-in attempt.
                if (!context.isNetworkAvailable()) {
                    Observable.just(
                        ScreenState.Error(context.getString(R.string.common_alert_network_error))
                    )
                } else {
                    // When online, each anonymously signed-in user becomes a UserRedirect carrying
                    // the fragment from the triggering action, delivered on the main thread.
                    userRepository.signInAnonymously()
                        .flatMap { user -> guestUserState(action, user) }
                        .observeOn(AndroidSchedulers.mainThread())
                }
            }

        private fun guestUserState(
            action: TicketAction.Redirect,
            user: User
        ) = Observable.just(ScreenState.UserRedirect(user, action.fragment))

        /**
         * Emits empty station and suggestion lists, giving the screen a blank result state before
         * any query.
         */
        private fun initState(action: TicketAction.Back): ObservableSource<ScreenState> {
            return action.run {
                Observable.just(
                    ScreenState.Stations(
                        listOf(),
                        listOf()
                    )
                )
            }
        }
    }

}
