/*
 * Turns home-screen ticket events into a stream of UI models for that screen. transform splits the
 * incoming events by type, sends each kind to its own handler, and merges all handler outputs into
 * one stream. Any error that reaches the merged stream is turned by ErrorToUiMapper into one final
 * model, after which the stream completes. Handlers read tickets and documents through
 * ticketRepository and userRepository. Attestation requests take a provider from the ticket or
 * from the network config, and are signed with the enrollment data held by Cb2dManager.
 */
package fr.torrolix.grandlac.ui.home

import analytics.Analytics
import android.accounts.NetworkErrorException
import app.api.CoreApi
import app.res.App
import com.google.android.gms.maps.model.LatLng
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.http.model.ErrorCode
import fr.torrolix.ticket.common.model.AttestationDefaultProvider
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.service.model.TicketAttestationResponse
import fr.torrolix.ticket.service.utils.getErrorText
import app.checkout.flow.Cb2dManager
import app.checkout.flow.MapHelper
import app.checkout.flow.SessionFlags
import io.reactivex.Observable
import logging.Logger
import app.home.TicketUiState as HomeUiModel
import app.home.TicketEvent
import app.api2.AccountApi
import app.api2.TicketApi
import app.res.getContext as getAppContext
import app.ticket.util.isTokenInvalidError
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.text.SimpleDateFormat
import java.util.Locale

class HomeTranslator : BaseTranslator<TicketEvent, HomeUiModel>() {

    /**
     * Both repositories are lateinit and are not assigned anywhere in this class, so reading them
     * before they are set throws UninitializedPropertyAccessException.
     */
    lateinit var ticketRepository: TicketApi
    lateinit var userRepository: AccountApi

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun Observable<TicketEvent>.transform(): Observable<HomeUiModel> {
        // Every handler uses flatMap, so events of the same kind are handled concurrently and
        // their models may interleave. onErrorReturn emits a single model and then completes the
        // stream, so one unhandled error from any handler stops every other handler as well.
        return Observable.mergeArray(
                handleLoadWallTickets(ofType(TicketEvent.LoadRequested::class.java)),
                handleLoadCachedTickets(ofType(TicketEvent.RetryRequested::class.java)),
                handleRefreshWallTickets(ofType(TicketEvent.BackRequested::class.java)),
                handleValidation(ofType(TicketEvent.TutorialTicketSelected::class.java)),
                handleActivation(ofType(TicketEvent.TicketSelected::class.java)),
                handleRequestAttestation(ofType(TicketEvent.TicketEnrolled::class.java)),
                handleCheckTickets(ofType(TicketEvent.ScreenOpened::class.java))
        )
                .onErrorReturn(ErrorToUiMapper())
    }

    // Surrounds the stream with loading start and end states.
    fun Observable<HomeUiModel>.addLoading(): Observable<HomeUiModel> {
        // OnLoading(false) is concatenated, so it is emitted only when the wrapped stream
        // completes normally. If the stream errors, the screen is left with OnLoading(true) as the
        // last loading state.
        return startWith(HomeUiModel.Loading(true))
                .concatWith(Observable.just(HomeUiModel.Loading(false)))
    }

    fun handleCheckTickets(events: Observable<TicketEvent.ScreenOpened>): Observable<HomeUiModel> {
        // Each ScreenOpened emits OnLoading(true), then ToUseTicketsState with the repository's
        // flag, then OnLoading(false).
        return events.flatMap {
            ticketRepository.hasTickets()
                    .flatMap { hasTicketsToUse ->
                        Observable.just<HomeUiModel>(HomeUiModel.ToUseTicketsState(hasTicketsToUse))
                    }
                    .addLoading()

        }
    }

    fun handleRequestAttestation(events: Observable<TicketEvent.TicketEnrolled>): Observable<HomeUiModel> {
        // The network config is fetched again for every TicketEnrolled event. A provider set on
        // the ticket itself takes priority over the config's default provider.
        return events.flatMap { action ->
            CoreApi.instance.getNetworkConfig(SessionFlags.networkId)
                    .toObservable()
                    .flatMap { initResponse ->
                        val ticket = action.ticket
                        val attestationProvider = ticket.attestationProvider
                                ?: initResponse.config?.attestationDefaultProvider

                        // This handler has no check for a provider whose id and slug are both
                        // null, unlike the other attestation handlers. When no provider is found
                        // at all, the event produces no model. Attestation errors are not caught
                        // here, so they end the merged stream through ErrorToUiMapper.
                        if (attestationProvider != null) {
                            // payload and format are both null when the response body is null.
                            requestTicketAttestation(ticket, attestationProvider).flatMap { attestation ->
                                Observable.just<HomeUiModel>(HomeUiModel.TicketWithPayload(ticket, attestation.body?.payload, attestation.body?.format))
                            }
                        } else {
                            Logger.instance.d("")
                            Observable.empty<HomeUiModel>()
                        }
                    }
        }
    }

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun requestTicketAttestation(ticket: Ticket, attestationProvider: AttestationDefaultProvider): Observable<TicketAttestationResponse> {
        // The enrollment data is read when this method is called, before anyone subscribes to the
        // result. Exceptions thrown here therefore leave the method directly instead of arriving
        // as Rx errors. Inside a flatMap, RxJava turns them into onError.
        val initResponse = Cb2dManager.getInstance(getAppContext()).getEnrollmentData()
        val attestationProviderId = attestationProvider.id
        val slug = attestationProvider.slug
        val deviceId = initResponse.deviceId
        val dynamicPublicKey = initResponse.dynamicPublicKey
        // The Locale.US pattern gives zero-padded digits for year, month and day. A null
        // expiration date leaves keyExpirationDate null, and the string template below writes it
        // as the text "null".
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val keyExpirationDate = initResponse.keyExpirationDate?.let { formatter.format(it) }
        val signedDeviceId = initResponse.signedDeviceId
        // The provider is identified by its id when one is present, and by its slug only when the
        // id is null. If both are null, both arguments are sent as null.
        return ticketRepository.getTicketAttestation(ticket.ticketIdentifier.toString(),
                attestationProviderId?.toInt(), if (attestationProviderId == null) {
            slug
        } else {
            null
        }, "APP",
                "icwl:$deviceId",
                "app:3,key:$dynamicPublicKey,exp:$keyExpirationDate,sig:$signedDeviceId")
    }

    fun handleLoadWallTickets(events: Observable<TicketEvent.LoadRequested>): Observable<HomeUiModel> {
        // A LoadRequested event produces OnLoading(true), then either the wall tickets or Empty
        // followed by the cached tickets, then the user documents, then OnLoading(false).
        // Documents load only after the ticket part completes.
        return events.flatMap {
            getWallTickets()
                    .onErrorResumeNext { t: Throwable ->
                        handleWallError(t)
                    }
                    .concatWith(loadUserDocuments())
                    .addLoading()
        }
    }

    /**
     * Only connectivity failures fall back to the cache. Any other error goes on to the merged
     * stream's error mapper.
     */
    private fun handleWallError(t: Throwable): Observable<HomeUiModel> {
        return if (isRetryableError(t)) {
            // startWith puts Empty, carrying the error message, ahead of the cached tickets.
            getCachedTickets().startWith(HomeUiModel.Empty(t.message))
        } else {
            Observable.error(t)
        }
    }

    fun getWallTickets(): Observable<HomeUiModel> {
        // A missing map key becomes an empty list, so TicketsLoaded always receives three non-null
        // lists.
        return ticketRepository.getTicketsByNetwork(SessionFlags.walletId).map { map ->
            HomeUiModel.Loaded(
                    map["toUse"] ?: emptyList(),
                    map["inUse"] ?: emptyList(),
                    map["expired"] ?: emptyList()
            )
        }
    }

    fun loadUserDocuments(): Observable<HomeUiModel> {
        return userRepository.getUserDocuments(SessionFlags.walletId)
                .flatMap {
                    // documents is null when the response body is null.
                    Observable.just<HomeUiModel>(HomeUiModel.ProductList(it.body?.documents))
                }
    }

    // Connectivity failures fall back to the cached tickets.
    fun isRetryableError(t: Throwable): Boolean {
        // ErrorBody is matched first by its error code. Any IOException returns true, and that
        // includes the socket and timeout subclasses listed with it. NetworkErrorException is not
        // an IOException, so it needs its own entry.
        return when (t) {
            is ErrorBody -> {
                when (t.errorCode) {
                    ErrorCode.INTERNET_NO_DATA,
                    ErrorCode.INTERNET_TIMEOUT,
                    ErrorCode.INTERNET_ERROR,
                    ErrorCode.INTERNET_UNKNOWN_ERROR -> true
                    else -> false
                }
            }

            is SocketTimeoutException,
            is ConnectException,
            is SocketException,
            is NetworkErrorException,
            is IOException -> true
            else -> false
        }
    }

    /**
     * The result has the same shape as getWallTickets, but the data is read from the cache for the
     * same wallet.
     */
    fun getCachedTickets(): Observable<HomeUiModel> {
        return ticketRepository.getGroupedTickets(SessionFlags.walletId).map { map ->
            HomeUiModel.Loaded(
                    map["toUse"] ?: emptyList(),
                    map["inUse"] ?: emptyList(),
                    map["expired"] ?: emptyList()
            )
        }
    }

    /**
     * The location is read once per event and is used both for the activation call and for the
     * analytics "Geoloc" value. The attestation provider is looked up on the activated ticket
     * returned by the repository, not on the ticket that was selected.
     */
    fun handleValidation(events: Observable<TicketEvent.TutorialTicketSelected>): Observable<HomeUiModel> {
        return events.flatMap { action ->
            val location: LatLng = MapHelper.getLastLocation()
            ticketRepository.activateTicket(action.ticket, location)
                    .flatMap { validation ->
                        Analytics.track("Validation", mapOf(
                                "NetworkId" to validation.networkId,
                                "Geoloc" to location.toString(),
                                "Origin" to "Automatic")
                        )

                        CoreApi.instance.getNetworkConfig(SessionFlags.networkId)
                                .toObservable()
                                .flatMap { initResponse ->
                                    val validationAttestationProvider = validation.attestationProvider
                                            ?: initResponse.config?.attestationDefaultProvider

                                    // With no provider, or with a provider that has neither an id
                                    // nor a slug, the tutorial opens without an attestation
                                    // payload.
                                    if (validationAttestationProvider == null || (validationAttestationProvider.id == null && validationAttestationProvider.slug == null)) {
                                        Observable.just<HomeUiModel>(HomeUiModel.TutorialReady(validation, action.isTutorial))
                                    } else {
                                        // The catch turns exceptions thrown synchronously by
                                        // requestTicketAttestation into an Rx error. The
                                        // onErrorReturn below then maps that error to
                                        // TutorialReady, so an attestation failure still opens the
                                        // tutorial. A failure in activateTicket is outside that
                                        // onErrorReturn and reaches the merged stream instead.
                                        try {
                                            requestTicketAttestation(validation, validationAttestationProvider).flatMap { attestation ->
                                                Observable.just<HomeUiModel>(HomeUiModel.TicketDetailsWithPayload(validation, action.isTutorial, attestation.body?.payload, attestation.body?.format))
                                            }
                                        } catch (e: Exception) {
                                            Logger.instance.tag("debug")
                                            Logger.instance.e(e)
                                            Observable.error<HomeUiModel>(e)
                                        }
                                    }
                                }
                                .onErrorReturn { t -> HomeUiModel.TutorialReady(validation, action.isTutorial) }
                    }
        }
    }

    /**
     * onErrorReturn covers both the config fetch and the attestation request, so any failure in
     * either falls back to TicketReady without a payload. The tutorial flag is always passed as
     * false.
     */
    fun handleActivation(events: Observable<TicketEvent.TicketSelected>): Observable<HomeUiModel> {
        return events.flatMap { action ->
            CoreApi.instance.getNetworkConfig(SessionFlags.networkId)
                    .toObservable()
                    .flatMap { initResponse ->
                        val ticketAttestationProvider = action.ticket.attestationProvider
                                ?: initResponse.config?.attestationDefaultProvider

                        if (ticketAttestationProvider == null || (ticketAttestationProvider.id == null && ticketAttestationProvider.slug == null)) {
                            Observable.just<HomeUiModel>(HomeUiModel.TicketReady(action.ticket))
                        } else {
                            requestTicketAttestation(action.ticket, ticketAttestationProvider).flatMap { attestation ->
                                Observable.just<HomeUiModel>(HomeUiModel.TicketDetailsWithPayload(action.ticket, false, attestation.body?.payload, attestation.body?.format))
                            }
                        }
                    }
                    .onErrorReturn { t -> HomeUiModel.TicketReady(action.ticket) }
        }
    }

    /**
     * A retry reads only the cache and makes no network attempt.
     */
    fun handleLoadCachedTickets(events: Observable<TicketEvent.RetryRequested>): Observable<HomeUiModel> {
        return events.flatMap {
            getCachedTickets().addLoading()
        }
    }

    /**
     * A refresh has no cache fallback, so a network error reaches the merged stream's error
     * mapper.
     */
    fun handleRefreshWallTickets(events: Observable<TicketEvent.BackRequested>): Observable<HomeUiModel> {
        return events.flatMap {
            getWallTickets().addLoading()
        }
    }

    /**
     * Every error is logged. Token-invalid errors become an ErrorMessage whose text is resolved
     * with the application context. All other errors become a Failure that carries the throwable.
     */
    class ErrorToUiMapper : io.reactivex.functions.Function<Throwable, HomeUiModel> {

        override fun apply(throwable: Throwable): HomeUiModel {
            Logger.instance.e(throwable)
            return if (throwable.isTokenInvalidError()) {
                val context = App.getContext()
                HomeUiModel.Message(throwable.getErrorText(context))
            } else HomeUiModel.Failure(throwable)
        }

    }
}
