/*
 * Turns a stream of account-deletion screen events into a stream of screen states. transform
 * splits the events by subtype and hands each kind to its own handler. Each handler calls the
 * account, ticket or core API and maps the reply to a ViewState, and the results are merged back
 * into one stream. An error anywhere becomes a single state from ErrorToUiModelMapper. The merged
 * stream starts with Loading(true) and ends with Loading(false).
 */
package fr.torrolix.grandlac.ui.deletion

import app.api.CoreApi
import app.account.deletion.Destination
import app.account.deletion.ViewState
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.User
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.api2.AccountApi
import app.api2.TicketApi

class DeletionTranslator : BaseTranslator<Destination, ViewState>() {

    /**
     * Both API fields are lateinit and filled by inject, so any handler that runs before injection
     * throws.
     */
    @Inject
    lateinit var userRepository: AccountApi

    @Inject
    lateinit var ticketRepository: TicketApi

    override fun Observable<Destination>.transform(): Observable<ViewState> {
        // Every handler uses flatMap, so states from different events can interleave. After an
        // error, onErrorReturn emits one state and completes, and Loading(false) still follows.
        // Without errors, Loading(false) appears only once the event stream itself completes.
        return Observable.mergeArray(
            transformInit(ofType(Destination.TermsLoad::class.java)),
            transformInitProfile(ofType(Destination.ConfirmationRoute::class.java)),
            transformUpdateToken(ofType(Destination.TokenReceived::class.java)),
            transformRequestAnonymizationModal(ofType(Destination.IdentityLoad::class.java)),
            transformLogout(ofType(Destination.WebViewClosed::class.java)),
            transformDisableProfile(ofType(Destination.UserSelected::class.java))
        ).onErrorReturn(ErrorToUiModelMapper())
            .startWith(ViewState.Loading(true))
            .concatWith(Observable.just(ViewState.Loading(false)))
    }

    private fun transformInit(actions: Observable<Destination.TermsLoad>): Observable<ViewState> {
        return actions.flatMap { loadInitialData(it) }
    }

    private fun transformInitProfile(actions: Observable<Destination.ConfirmationRoute>): Observable<ViewState> {
        return actions.flatMap { loadProfileData(it) }
    }

    private fun transformUpdateToken(actions: Observable<Destination.TokenReceived>): Observable<ViewState> {
        return actions.flatMap { onUpdateToken(it) }
    }

    private fun transformRequestAnonymizationModal(actions: Observable<Destination.IdentityLoad>): Observable<ViewState> {
        return actions.flatMap { getAnonymizationModalUrl(it) }
    }

    private fun transformLogout(actions: Observable<Destination.WebViewClosed>): Observable<ViewState> {
        return actions.flatMap { onLogout(it) }
    }

    private fun transformDisableProfile(actions: Observable<Destination.UserSelected>): Observable<ViewState> {
        return actions.flatMap { onDisableProfile(it) }
    }

    private fun loadInitialData(it: Destination.TermsLoad): Observable<ViewState> {
        // The inner it is the loaded User, so this calls the User overload rather than recursing.
        return userRepository.getUser().flatMap {
            loadInitialData(it)
        }
    }

    private fun loadInitialData(user: User): Observable<ViewState> {
        val loadUser = Observable.just(ViewState.UserLoaded(user))
        val loadNetworks = CoreApi.getNetworks(true)
            .toObservable()
            .flatMap {
                Observable.just(ViewState.NetworksLoaded(
                    it.body?.networks!!.filter {
                        user.userNetworkIds?.contains(it.networkId!!.toInt()) ?: false
                    }))
            }
        val loadTickets = if (user.profiles != null) {
            // toList waits for every profile request, so exactly one TicketsLoaded is emitted and
            // an empty profile list gives an empty ticket list. Lists join in completion order,
            // not profile order.
            Observable.merge(
                user.profiles!!.map { profile -> ticketRepository.getUserTickets(profile.profileId!!) }
            )
                .toList()
                .toObservable()
                .flatMap {
                    // One ticket list per profile, joined into a single list
                    Observable.just(ViewState.TicketsLoaded(it.flatten()))
                }
        } else {
            // Without a profile list, the user's own profileId must be non-null.
            ticketRepository.getUserTickets(user.profileId!!).flatMap {
                Observable.just(ViewState.TicketsLoaded(it))
            }
        }

        // concat subscribes in turn, so states arrive as user, networks, tickets, and tickets are
        // only requested after the networks call completes.
        return Observable.concat(loadUser, loadNetworks, loadTickets)
    }

    private fun loadProfileData(it: Destination.ConfirmationRoute): Observable<ViewState> {
        // Emits only the filtered networks, using the same rule as loadInitialData, with no
        // UserLoaded state.
        return userRepository.getUser()
            .flatMap { user ->
                CoreApi.getNetworks(true)
                    .toObservable()
                    .flatMap {
                        Observable.just(ViewState.NetworksLoaded(
                            it.body?.networks!!.filter {
                                user.userNetworkIds?.contains(it.networkId!!.toInt()) ?: false
                            }))
                    }

            }
    }

    private fun onLogout(it: Destination.WebViewClosed): Observable<ViewState> {
        // Redirect is emitted only after logout completes without error.
        return userRepository.logout()
            .subscribeOn(Schedulers.io())
            .andThen(Observable.just(ViewState.Redirect()))
    }

    private fun getAnonymizationModalUrl(it: Destination.IdentityLoad): Observable<ViewState> {
        return userRepository.getAnonymizationModalUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // The url is null when the response body is null.
                Observable.just(ViewState.WebUrl(it.body?.webviewUrl))
            }
    }

    private fun onUpdateToken(it: Destination.TokenReceived): Observable<ViewState> {
        // Each emission of the token update triggers a logout, then Redirect(true).
        return userRepository.updateUserToken(it.token)
            .flatMap {
                userRepository.logout()
                    .subscribeOn(Schedulers.io())
                    .andThen(Observable.just(ViewState.Redirect(true)))
            }
    }

    private fun onDisableProfile(it: Destination.UserSelected): Observable<ViewState> {
        return userRepository.disableProfile(it.userId)
            .flatMap {
                // Reloads the user after disabling, so the screen receives the updated user as
                // UserChanged.
                userRepository.getUser()
                    .map { mapUserToModel(it) }
            }
    }

    private fun mapUserToModel(user: User): ViewState {
        return ViewState.UserChanged(user)
    }

    override fun inject(component: AppComponent) {
        component.inject(this)
    }
}
