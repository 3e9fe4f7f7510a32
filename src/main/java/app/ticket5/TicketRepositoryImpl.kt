/*
 * Gives the app its ticketing backend as a TicketApi. Almost every call reads the logged-in user
 * from SessionStore and sends a TicketService request with that user's auth token, profile id and
 * a normalized locale, usually on the tertiary scheduler. A private map helper then either passes
 * the response on or turns its ErrorBody into an error. Wallet data (tickets, blueprints, orbs,
 * acquired contracts, queued offline validations) is kept through WalletPersistenceHelper, whose
 * storage the init block installs first. Ticket listing joins server tickets with cached
 * blueprints and the protocol v1/v2 algorithms, and all public calls build their chains under one
 * shared lock.
 */
package app.ticket5

import android.content.Context
import android.util.Log

import com.bumptech.glide.Glide

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.disposables.CompositeDisposable

import fr.torrolix.ticket.common.algorithm.Algorithm
import fr.torrolix.ticket.common.algorithm.ITorrolixTicketWalletAlgorithmContractEventType
import fr.torrolix.ticket.common.algorithm.ProtoV1Algorithm
import fr.torrolix.ticket.common.algorithm.ProtoV2Algorithm
import fr.torrolix.ticket.common.http.model.BaseResponse
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.TorrolixNetworkConfiguration
import fr.torrolix.ticket.common.model.BaseUser
import fr.torrolix.ticket.common.model.Blueprint
import fr.torrolix.ticket.common.model.Config
import fr.torrolix.ticket.common.model.Device
import fr.torrolix.ticket.common.model.Location2D
import fr.torrolix.ticket.common.model.OfflineValidation
import fr.torrolix.ticket.common.model.Orbs
import fr.torrolix.ticket.common.model.Payload
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.TicketV2
import fr.torrolix.ticket.common.model.TicketVersion
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.common.model.Wallet
import fr.torrolix.ticket.common.model.origindestination.ODStation
import fr.torrolix.ticket.common.model.payment.Card
import fr.torrolix.ticket.common.model.payment.Order
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.service.model.AcquireContractResponse
import fr.torrolix.ticket.service.model.BlueprintResponse
import fr.torrolix.ticket.service.model.ContactResponse
import fr.torrolix.ticket.service.model.GetAnonymizationModalUrlResponse
import fr.torrolix.ticket.service.model.GetDocumentDownloadUrlResponse
import fr.torrolix.ticket.service.model.GetLastSubmissionByProductsResponse
import fr.torrolix.ticket.service.model.GetUserDocumentSubmissionsResponse
import fr.torrolix.ticket.service.model.GetUserDocumentsResponse
import fr.torrolix.ticket.service.model.HistoryResponse
import fr.torrolix.ticket.service.model.IntrospectTokenResponse
import fr.torrolix.ticket.service.model.LocationResponse
import fr.torrolix.ticket.service.model.LoginResponse
import fr.torrolix.ticket.service.model.NetworkConfigResponse
import fr.torrolix.ticket.service.model.NetworkDocumentsResponse
import fr.torrolix.ticket.service.model.NetworkResponse
import fr.torrolix.ticket.service.model.OrbsBody
import fr.torrolix.ticket.service.model.OrbsResponse
import fr.torrolix.ticket.service.model.PlaceOrderPostBody
import fr.torrolix.ticket.service.model.PlaceOrderResponse
import fr.torrolix.ticket.service.model.PrivacyPolicyResponse
import fr.torrolix.ticket.service.model.ProductResponse
import fr.torrolix.ticket.service.model.ReactiveAccountResponse
import fr.torrolix.ticket.service.model.ReleaseContractResponse
import fr.torrolix.ticket.service.model.ResetPasswordParams
import fr.torrolix.ticket.service.model.ResetPasswordResponse
import fr.torrolix.ticket.service.model.StationsResponse
import fr.torrolix.ticket.service.model.StopsResponse
import fr.torrolix.ticket.service.model.SubmissionResponse
import fr.torrolix.ticket.service.model.SubscriptionsResponse
import fr.torrolix.ticket.service.model.TargetCustomerResponse
import fr.torrolix.ticket.service.model.TermsOfUseResponse
import fr.torrolix.ticket.service.model.TicketAttestationResponse
import fr.torrolix.ticket.service.model.TicketResponse
import fr.torrolix.ticket.service.model.TransferContractResponse
import fr.torrolix.ticket.service.model.TransferHistoryResponse
import fr.torrolix.ticket.service.model.UnregisteredCardResponse
import fr.torrolix.ticket.service.model.UpdateCardResponse
import fr.torrolix.ticket.service.model.UploadPictureResponse
import fr.torrolix.ticket.service.model.UploadUserDocumentResponse
import fr.torrolix.ticket.service.model.UserInfoBody
import fr.torrolix.ticket.service.model.ValidateTicketV2Body
import fr.torrolix.ticket.service.model.ValidationPostBody
import fr.torrolix.ticket.service.model.ValidationResponse
import fr.torrolix.ticket.service.model.ValidationV2Response
import fr.torrolix.ticket.service.model.VerificationResponse
import fr.torrolix.ticket.service.model.VoucherResponse
import fr.torrolix.ticket.service.model.WalletResponse
import fr.torrolix.ticket.service.model.profile.GetTicketAttestationBody
import fr.torrolix.ticket.service.model.profile.NewProfileBody
import fr.torrolix.ticket.service.model.profile.NewProfileResponse
import fr.torrolix.ticket.service.utils.handleMaybeHttpError
import fr.torrolix.ticket.service.utils.handleSingleHttpError
import fr.torrolix.ticket.service.utils.toErrorCompletable
import fr.torrolix.ticket.service.utils.toErrorSingle

import app.ticketing.SessionStore
import app.ticketing.WalletFacade as WalletPersistenceHelper
import app.ticketing.buildPlaceOrderBody
import app.ticketing.toBooleanListsJson
import app.ticketing.toShopItemOrdersJson
import app.ticketing.toTicket

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import java.io.File
import java.io.InputStream
import java.util.Date
import java.util.Locale

import logging.Logger

import io.reactivex.schedulers.Schedulers

import io.reactivex.Completable as AsyncTask
import io.reactivex.Single as Call
import io.reactivex.Observable

import io.reactivex.rxkotlin.addTo as bind

import io.reactivex.subjects.PublishSubject

import upload.ProgressRequestBody
import upload.UploadResult

import util.ErrorLogger
import util.JsonUtils

import app.wallet.WalletPersistenceFactory

/**
 * appContext is used for the session store, device code and device JSON, wallet persistence and
 * Glide. config supplies the networkId, client and urlClient that many requests fall back to or
 * always send.
 */
internal class TicketRepositoryImpl(
    private val appContext: Context,
    private val ticketService: TicketService,
    private val config: TorrolixNetworkConfiguration
) : TicketApi {

    /**
     * Single monitor shared by every public entry point and by uploadUserDocumentWithFeedback. It
     * is held while the current user is read and the request chain is built, so updateUserToken or
     * switchProfile never rewrite the session halfway through another call's setup. Nested calls
     * such as getBlueprints into getNetworks, fetchUserForProfile into logout and clearPreferences
     * into validateTicketV2 re-enter it on the same thread, which works because JVM monitors are
     * reentrant.
     */
    private val lock = Any()
    /**
     * Holds only the subscription to the server logout request. logout clears it before
     * subscribing again, so a newer logout disposes an older one that is still pending.
     */
    private val disposables = CompositeDisposable()

    /**
     * Installs the wallet storage built from the application context. Every
     * WalletPersistenceHelper read or write in this class relies on it, and each new instance
     * calls setWalletPersistence again with a fresh persistence.
     */
    init {
        synchronized(lock) {
            WalletPersistenceHelper.setWalletPersistence(
                WalletPersistenceFactory.createPersistence(appContext)
            )
        }
    }

    /**
     * Sends the contract ids as one JSON array, with the optional device code. When the response
     * passes the hasNoError gate, the returned contracts are recorded as acquired before the response
     * is emitted, so a subscriber sees the local store already updated.
     */
    override fun acquireContract(
        contractIds: List<String>,
        deviceCode: String?
    ): Call<AcquireContractResponse> = synchronized(lock) {
        // Every user-bound call has this shape: with no stored user the let block is skipped, and
        // the elvis branch returns an immediate error Call carrying the fixed message, so no
        // request is sent.
        getCurrentUser()?.let { user ->
            ticketService.acquireContract(user.authToken!!, JsonUtils.toJson(contractIds), deviceCode)
                .subscribeOn(Schedulers.io())
                .flatMap { response ->
                    if (response.hasNoError) {
                        // The ids saved come from the server's acquireContract list, not from the
                        // contractIds argument. If the server returns two of three requested ids,
                        // only those two are stored.
                        val rep = response.data?.acquireContract?.map { it.id!! }
                        // All saved ids share the sessionCode of the first returned contract. An
                        // empty list makes get(0) throw, and a missing list or code makes the !!
                        // below throw a NullPointerException.
                        val ticketId = response.data?.acquireContract?.get(0)?.sessionCode
                        // The response is emitted only after this save finishes, because andThen
                        // waits for the save to complete.
                        WalletPersistenceHelper.saveAcquiredContracts(rep!!, ticketId!!)
                            .andThen(Call.just(response))
                    } else {
                        (response.data as ErrorBody).toErrorSingle()
                    }
                }
        } ?: Call.error(Throwable("L120: User is not logged!!"))
    }

    /**
     * Used both for live validations and, through sendOfflineValidation, to replay queued ones. It
     * sends a ValidateTicketV2Body that carries the user's token and profile id together with the
     * event details.
     */
    override fun validateTicketV2(
        contractId: String,
        type: String,
        networkId: String?,
        occurredAt: String?,
        context: String?,
        offlineValidation: OfflineValidation?
    ): Call<ValidationV2Response> = synchronized(lock) {
        // The body needs both authToken and profileId; a stored user missing either makes the !!
        // throw while the request is being built.
        getCurrentUser()?.let { user ->
            ticketService.validateTicketV2(
                ValidateTicketV2Body(
                    user.authToken!!,
                    user.profileId!!,
                    contractId,
                    type,
                    networkId,
                    occurredAt,
                    try {
                        // context is optional JSON text, parsed with Gson into a JsonObject so it
                        // travels as a structured object. For example, {"a":1} becomes an object,
                        // while text that fails to parse is logged and replaced by null, so the
                        // validation is still sent without context.
                        context?.let { Gson().fromJson(it, JsonObject::class.java) }
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "FareboxApp")
                        null
                    }
                )
            ).subscribeOn(Schedulers.io())
                .flatMap { response ->
                    if (response.hasNoError) {
                        // When an offlineValidation record is given, it is deleted from the queue
                        // only after the server's response passes the hasNoError gate. A failed
                        // replay therefore leaves the record queued for the next attempt.
                        offlineValidation?.let {
                            WalletPersistenceHelper.deleteOfflineValidation(it).andThen(Call.just(response))
                        } ?: Call.just(response)
                    } else {
                        (response.data as ErrorBody).toErrorSingle()
                    }
                }
                .handleMaybeHttpError()
        } ?: Call.error(Throwable("L120: User is not logged!!"))
    }

    /**
     * Builds and sends an order. The endpoint and body shape depend on whether the order is
     * origin/destination (isOd).
     */
    override fun placeOrder(order: Order): Call<PlaceOrderResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                if (!order.isValid()) {
                    // Invalid orders fail at once, before any request is built or sent.
                    return@let Call.error<PlaceOrderResponse>(Throwable("Order is not valid!!"))
                }
                // Maps the optional flag to the wire values: true gives "1", false gives "0", and
                // null stays null.
                val paymentRequired = order.saveCard?.let {
                    if (it) "1" else "0"
                }

                // Non-OD orders send the full shop-item body, with fields, address, bank info and
                // boolean lists each serialized to JSON text only when present. OD orders go to
                // placeOdOrder with a body built from just the card id and basket. Both carry the
                // locale and the device code from SessionStore.
                if (!order.isOd()) {
                    ticketService.placeOrder(
                        PlaceOrderPostBody(
                            user.profileId!!,
                            user.authToken!!,
                            order.toShopItemOrdersJson(),
                            order.fields?.let { JsonUtils.toJson(it) },
                            order.step,
                            order.address?.let { JsonUtils.toJson(it) },
                            order.installmentCount,
                            order.bankInfo?.let { JsonUtils.toJson(it) },
                            paymentRequired,
                            order.cardId,
                            currentLocale(),
                            order.itemsChoices?.toBooleanListsJson(),
                            order.paymentMethod,
                            SessionStore.getDeviceCode(appContext)
                        )
                    )
                } else {
                    ticketService.placeOdOrder(
                        buildPlaceOrderBody(
                            user.profileId!!,
                            user.authToken!!,
                            order.cardId,
                            order.basket,
                            currentLocale(),
                            SessionStore.getDeviceCode(appContext)
                        )
                    )
                }.subscribeOn(Schedulers.io())
                    .flatMap { response -> mapPlaceOrder(response) }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Redeems the voucher against config.networkId. No subscribeOn is applied here, unlike most
     * calls.
     */
    override fun redeemVoucher(voucher: String): Call<VoucherResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.redeemVoucher(user.authToken!!, voucher, config.networkId)
                    .flatMap { response ->
                        if (response.hasNoError) Call.just(response) else (response.data as ErrorBody).toErrorSingle()
                    }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Returns one stream that emits upload progress values and then the final response, both
     * wrapped as UploadResult.
     */
    override fun uploadUserDocumentWithProgress(
        documentFile: File,
        documentType: String
    ): Observable<UploadResult<UploadUserDocumentResponse>> =
        uploadDocumentWithProgress(documentFile, documentType)

    /**
     * Sends newInfo with the current token and locale. On success, the session is updated from
     * newInfo, the values that were sent, while the subscriber receives the user decoded by
     * mapUpdateUserInfo from the server's reply.
     */
    override fun updateUserInfo(
        newInfo: User
    ): Call<User> = synchronized(lock) {
        getCurrentUser()?.let { user ->
            ticketService.updateUserInfo(
                UserInfoBody(
                    user.authToken!!,
                    newInfo,
                    currentLocale()
                )
            ).subscribeOn(Schedulers.io())
                .flatMap { response -> mapUpdateUserInfo(response) }
                .handleMaybeHttpError()
                .doOnSuccess { user: User -> saveUpdatedUser(newInfo, user) }
        } ?: Call.error(Throwable("L120: User is not logged!!"))
    }

    /**
     * Mirrors acquireContract's request, but makes no local store change on success; the response
     * is only passed through the hasNoError gate.
     */
    override fun releaseContract(
        contractIds: List<String>,
        deviceCode: String?
    ): Call<ReleaseContractResponse> = synchronized(lock) {
        getCurrentUser()?.let { user ->
            ticketService.releaseContract(user.authToken!!, JsonUtils.toJson(contractIds), deviceCode)
                .subscribeOn(Schedulers.io())
                .flatMap { response ->
                    if (response.hasNoError) Call.just(response) else (response.data as ErrorBody).toErrorSingle()
                }
        } ?: Call.error(Throwable("L120: User is not logged!!"))
    }

    /**
     * After the server accepts the transfer, the provider contract code is reported to
     * WalletPersistenceHelper before the response is emitted. When that code is absent, Kotlin's
     * nullable toString passes the text "null".
     */
    override fun transferContract(
        contractId: String,
        recipientCustomerId: String
    ): Call<TransferContractResponse> = synchronized(lock) {
        getCurrentUser()?.let { user ->
            ticketService.transferContract(
                user.authToken!!,
                contractId,
                recipientCustomerId
            ).subscribeOn(Schedulers.io())
                .flatMap { response ->
                    if (response.hasNoError) {
                        // Runs before Call.just(response), so the local wallet reflects the
                        // transfer by the time the subscriber is notified.
                        WalletPersistenceHelper.onContractTransferred(response.data?.transfer?.providerContractCode.toString())
                            .andThen(Call.just(response))
                    } else {
                        (response.data as ErrorBody).toErrorSingle()
                    }
                }
        } ?: Call.error(Throwable("L120: User is not logged!!"))
    }

    /**
     * Needs no logged-in user; only the network id and locale are sent.
     */
    override fun getPrivacyPolicy(networkId: String): Call<PrivacyPolicyResponse> =
        synchronized(lock) {
            ticketService.getPrivacyPolicy(networkId, currentLocale())
                .subscribeOn(Schedulers.io())
                .flatMap { response -> mapPrivacyPolicy(response) }
                .handleMaybeHttpError()
        }

    /**
     * Uploads one image as a multipart part named "media", sent with the multipart/form-data type
     * and the user's token and profile id. The result is the URL that mapUploadPicture extracts
     * from the response.
     */
    override fun uploadImage(imageFile: File): Call<String> = synchronized(lock) {
        Logger.debug("uploadImage...")
        getCurrentUser()?.let { user ->
            ticketService.uploadMedia(
                MultipartBody.Part.createFormData(
                    "media",
                    imageFile.name,
                    imageFile.asRequestBody(
                        "multipart/form-data".toMediaTypeOrNull()
                    )
                ),
                user.authToken!!,
                user.profileId!!
            ).doOnSuccess {
                Logger.debug("ok: photo uploaded")
            }.doOnError {
                Logger.error(it)
            }.subscribeOn(Schedulers.io())
                .flatMap { response -> mapUploadPicture(response) }
                .handleMaybeHttpError()
        } ?: Call.error(Throwable("L120: User is not logged!!"))
    }

    /**
     * The URL is config.urlClient with a fixed feed path appended directly, so urlClient has to end
     * with a separator for the path to join correctly.
     */
    override fun getStations(): Call<StationsResponse> =
        synchronized(lock) {
            ticketService.getAllStations(config.urlClient + "feed/Station/getAllStations.json", currentLocale())
                .subscribeOn(Schedulers.io())
                .flatMap { response -> mapStations(response) }
                .handleMaybeHttpError()
        }

    override fun getNetworks(allNetworks: Boolean): Call<NetworkResponse> =
        synchronized(lock) {
            // Returns the raw response with no hasNoError gate or scheduler. allNetworks true sends a
            // null client filter, while false restricts the list to config.client, which is what
            // getBlueprints relies on.
            ticketService.getNetworks(
                null,
                if (allNetworks) null else config.client,
                currentLocale()
            )
        }

    /**
     * Not under the lock. A response without a station list is turned into an exception thrown
     * inside map, so the Call fails with the "stations not found!" message.
     */
    override fun getOdStations(networkId: String): Call<List<ODStation>> =
        ticketService.getDepartureStations(networkId, currentLocale())
            .map { response ->
                response.data?.stations
                    ?: throw response.toException("stations not found!")
            }

    /**
     * Needs no logged-in user; documents are fetched by network id and locale.
     */
    override fun getNetworkDocuments(networkId: String): Call<NetworkDocumentsResponse> =
        synchronized(lock) {
            ticketService.getDocuments(networkId, currentLocale())
                .subscribeOn(Schedulers.io())
                .flatMap { response -> mapNetworkDocuments(response) }
                .handleMaybeHttpError()
        }

    /**
     * Returns the service response as is, with no error mapping or scheduler.
     */
    override fun getNetworkStops(networkId: Int): Call<StopsResponse> =
        synchronized(lock) {
            ticketService.getNetworkStops(networkId, currentLocale())
        }

    /**
     * Sends the current token and the given userId; the result only passes through the hasNoError
     * gate, with no local session change.
     */
    override fun disableProfile(
        userId: String
    ): Call<VerificationResponse> = synchronized(lock) {
        getCurrentUser()?.let { user ->
            ticketService.disableProfile(user.authToken!!, userId)
                .subscribeOn(Schedulers.io())
                .flatMap { response -> mapDisableProfile(response) }
        } ?: Call.error(Throwable("L120: User is not logged!!"))
    }

    /**
     * Clearing the disposables first cancels any earlier logout request still pending. The server
     * logout is then fired in the background with its outcome only logged, and the local session
     * is cleared whatever the server answers.
     */
    override fun logout(): AsyncTask = synchronized(lock) {
        disposables.clear()

        // With no stored user, no server request is made, but the local session is still cleared
        // below.
        getCurrentUser()?.let { user ->
            ticketService.logout(
                user.profileId!!,
                user.authToken!!,
                currentLocale()
            ).subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        Logger.verbose("logout successfully: ${response.data?.message}")
                    },
                    { error ->
                        Logger.error(error)
                    }
                )
                .bind(disposables)
        }

        // The value of the whole method is the task from clearLocalSession, so callers wait only
        // on the local clearing, never on the server logout.
        clearLocalSession()
    }

    /**
     * Takes a numeric network id and needs no user. No scheduler is applied here.
     */
    override fun getNetworkConfig(id: Int): Call<NetworkConfigResponse> =
        synchronized(lock) {
            ticketService.getNetworkConfig(id)
                .flatMap { response ->
                    mapNetworkConfig(response)
                }
                .handleMaybeHttpError()
        }

    /**
     * Asks the server to send a verification email for the current user, scoped to
     * config.networkId and config.client.
     */
    override fun sendVerificationEmail(): Call<VerificationResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.sendVerificationEmail(user.authToken!!, config.networkId, config.client)
                    .subscribeOn(Schedulers.io())
                    .flatMap { response -> mapSendVerification(response) }
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    override fun getContact(networkId: String): Call<ContactResponse> =
        synchronized(lock) {
            ticketService.getContact(networkId, currentLocale())
                .subscribeOn(Schedulers.io())
                .flatMap { response -> mapContact(response) }
                .handleMaybeHttpError()
        }

    /**
     * methods, when given, is sent as a JSON array. A passing response with no card list yields an
     * empty list rather than an error.
     */
    override fun getCards(
        networkId: String?,
        methods: List<String>?
    ): Call<List<Card>> = synchronized(lock) {
        getCurrentUser()?.let { user ->
            ticketService.getListOfCards(user.authToken!!, networkId, methods?.let { JsonUtils.toJson(it) }, currentLocale())
                .subscribeOn(Schedulers.io())
                .flatMap { response ->
                    if (response.hasNoError)
                        Call.just(response.data?.cards ?: listOf())
                    else
                        (response.data as ErrorBody).toErrorSingle()
                }
                .handleMaybeHttpError()
        } ?: Call.error(Throwable("L120: User is not logged!!"))
    }

    /**
     * Purely local: it checks that the current user has a non-empty token and that the target
     * profile has a non-empty profileId, then stores the profile through SessionStore.updateUser
     * and completes at once without a request.
     */
    override fun switchProfile(profile: User): AsyncTask = synchronized(lock) {
        getCurrentUser()?.let { user ->
            if (user.authToken.isNullOrEmpty() ||
                profile.profileId.isNullOrEmpty()
            ) {
                "Switch Profile: fareboxToke OR profileId not found.".errorResult()
            } else {
                SessionStore.updateUser(appContext, profile)
                AsyncTask.complete()
            }
        } ?: "L120: User is not logged!!".errorResult()
    }

    /**
     * Synchronous snapshot of the stored user, or null when nobody is logged in.
     */
    override fun getUser(): User? = synchronized(lock) {
        getCurrentUser()
    }

    /**
     * Completes only after mapWalletRefresh has written the to-use, in-use and deleted tickets
     * into local storage.
     */
    override fun refreshWallet(): AsyncTask = synchronized(lock) {
        getCurrentUser()?.let { user ->
            ticketService.getWallet(user.authToken!!, currentLocale())
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { response -> mapWalletRefresh(response) }
                .handleSingleHttpError()
        } ?: "L120: User is not logged!!".errorResult()
    }

    /**
     * Reads the queued offline validations and replays them all through sendOfflineValidations. An
     * empty queue makes the task fail with "No offline validations to send" instead of completing.
     */
    override fun clearPreferences(): AsyncTask = synchronized(lock) {
        WalletPersistenceHelper.getOfflineValidations()
            .flatMapCompletable { offlineValidations ->
                sendOfflineValidations(offlineValidations)
            }
    }

    /**
     * Sent through the createProfile endpoint; mapCreateProfile decides success with isSuccessful
     * rather than the hasNoError gate the other helpers use.
     */
    override fun updateProfile(profile: BaseUser): Call<User> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.createProfile(
                    NewProfileBody(user.authToken!!, user = profile, lang = currentLocale())
                ).subscribeOn(Schedulers.io())
                    .flatMap { response -> mapCreateProfile(response) }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Local only and not under the lock: the given tickets are written as the in-use list, with no
     * request sent.
     */
    override fun releaseInUseTickets(listInUseTicket: List<Ticket>): AsyncTask =
        WalletPersistenceHelper.saveInUseTickets(listInUseTicket)

    /**
     * Posts the coordinates and an action string with the current token and locale, and passes the
     * response through the hasNoError gate.
     */
    override fun getLocation(latitude: Double, longitude: Double, action: String): Call<LocationResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.sendCurrentLocation(
                    user.authToken!!,
                    latitude,
                    longitude,
                    action,
                    currentLocale()
                ).subscribeOn(Schedulers.io())
                    .flatMap { response -> mapLocation(response) }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * documentIds is passed as one string, already formatted by the caller, together with the item
     * id.
     */
    override fun createSubmission(documentIds: String, itemId: String): Call<SubmissionResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.createSubmission(
                    user.authToken!!,
                    documentIds,
                    itemId,
                    currentLocale()
                ).subscribeOn(Schedulers.io())
                    .flatMap { response -> mapCreateSubmission(response) }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Exchanges the JWT for a session, sending device JSON, network, client and a guest flag of
     * "1" or "0". handleLogin stores the user when the response carries one.
     */
    override fun login(
        jwtToken: String,
        authAsGuest: Boolean
    ): Call<User> =
        synchronized(lock) {
            ticketService.login(
                jwtToken,
                config.networkId,
                Device.toJson2(appContext),
                currentLocale(),
                config.client,
                if (authAsGuest) "1" else "0"
            ).subscribeOn(Schedulers.io())
                .flatMap { response -> handleLogin(response) }
                .handleMaybeHttpError()
        }

    /**
     * Refreshes the current user from the server; mapFetchedUser attaches the profile list but
     * does not write the result back to SessionStore.
     */
    override fun fetchUser(): Call<User> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.getUser(
                    user.authToken!!,
                    user.profileId,
                    currentLocale()
                ).subscribeOn(Schedulers.io())
                    .flatMap { response -> mapFetchedUser(response) }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Reads through the Context passed in rather than appContext.
     */
    override fun getLastLoginTimestamp(context: Context): Long = synchronized(lock) {
        SessionStore.getLastLoginTimestamp(context)
    }

    /**
     * No scheduler is applied here, unlike most authenticated calls.
     */
    override fun getSubscriptions(): Call<SubscriptionsResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.getSubscriptions(user.authToken!!)
                    .flatMap { response -> mapSubscriptions(response) }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * activeProductOnly is sent as 1 or 0; productId may be null to leave the product unspecified.
     */
    override fun getLastSubmissionByProducts(networkId: String, productId: Int?, activeProductOnly: Boolean): Call<GetLastSubmissionByProductsResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.getLastSubmissionByProducts(
                    user.authToken!!,
                    user.profileId!!,
                    networkId,
                    config.client,
                    productId,
                    if (activeProductOnly) 1 else 0
                ).subscribeOn(Schedulers.io())
                    .flatMap { response -> mapLastSubmissions(response) }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * handleIntrospect stores the returned token id into the user's sessionCode and saves the user
     * before emitting.
     */
    override fun introspectToken(): Call<IntrospectTokenResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.introspectToken(user.authToken!!)
                    .subscribeOn(Schedulers.io())
                    .flatMap { response -> handleIntrospect(response, user) }
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * logout() runs as soon as this method runs, so the server logout request is fired and the
     * local session clearing starts before anyone subscribes. Once subscribed, the task logout
     * returns completes first, then the profile login runs and handleLoginProfile stores the user
     * it returns.
     */
    override fun fetchUserForProfile(jwtToken: String, profileId: String): Call<User> =
        synchronized(lock) {
            logout().andThen(
                ticketService.loginProfile(
                    profileId,
                    jwtToken,
                    config.networkId,
                    currentLocale(),
                    Device.toJson2(appContext),
                    config.client
                ).subscribeOn(Schedulers.io())
                    .flatMap { response -> handleLoginProfile(response) }
                    .handleMaybeHttpError()
            )
        }

    /**
     * Local only: the stored user's token is replaced and saved, then the new token is emitted.
     * Later calls read the user again and so pick it up.
     */
    override fun updateUserToken(token: String): Call<String> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                user.authToken = token
                SessionStore.saveUser(appContext, user)
                Call.just(token)
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * fromCache reads the stored orbs and wraps them in a fresh OrbsResponse. Otherwise they are
     * fetched and mapOrbs saves them before emitting, keeping the cache in step with the last
     * fetch.
     */
    override fun getOrbs(fromCache: Boolean): Call<OrbsResponse> =
        synchronized(lock) {
            if (fromCache) {
                WalletPersistenceHelper.getOrbs()
                    .flatMap { orbs -> wrapCachedOrbs(orbs) }
            } else {
                getCurrentUser()?.let { user ->
                    ticketService.getOrbs(user.authToken!!)
                        .subscribeOn(Schedulers.io())
                        .flatMap { response -> mapOrbs(response) }
                } ?: Call.error(Throwable("L120: User is not logged!!"))
            }
        }

    override fun reactiveAccount(): Call<ReactiveAccountResponse> =
        synchronized(lock) {
            // Sends only the current token to the account reactivation endpoint, then applies the
            // usual hasNoError gate and HTTP error handling.
            getCurrentUser()?.let { user ->
                ticketService.reactivateAccount(user.authToken!!)
                    .subscribeOn(Schedulers.io())
                    .flatMap { response -> mapReactiveAccount(response) }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Fetches the client-filtered network list first, because enrichBlueprints borrows each
     * network's images for blueprints that lack their own.
     */
    override fun getBlueprints(
        id: List<String>?,
        networkId: List<String>?
    ): Call<BlueprintResponse> =
        synchronized(lock) {
            getNetworks(false)
                .flatMap { networks ->
                    fetchBlueprintsForNetworks(id, networkId, networks)
                }
        }

    /**
     * The attestation body, including the user's token, is flattened with toMap before sending.
     */
    override fun getTicketAttestation(
        ticketId: String,
        providerId: Int?,
        providerSlug: String?,
        mediaType: String?,
        mediaCode: String,
        mediaKey: String
    ): Call<TicketAttestationResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.getTicketAttestation(
                    GetTicketAttestationBody(
                        ticketId,
                        providerId,
                        providerSlug,
                        mediaType,
                        mediaCode,
                        mediaKey,
                        user.authToken!!
                    ).toMap()
                ).subscribeOn(Schedulers.io())
                    .flatMap { response -> mapTicketAttestation(response) }
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Each optional filter list is sent as a JSON array, or null to leave it out. mapTickets then
     * sorts the returned tickets against the cached blueprints and saves them.
     */
    override fun getTickets(
        id: List<String>?,
        blueprintId: List<String>?,
        networkId: List<String>?
    ): Call<TicketResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.getTickets(
                    user.authToken!!,
                    user.profileId!!,
                    id?.let { JsonUtils.toJson(it) },
                    blueprintId?.let { JsonUtils.toJson(it) },
                    networkId?.let { JsonUtils.toJson(it) }
                ).subscribeOn(Schedulers.io())
                    .flatMap { response -> mapTickets(response) }
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Same shape as getOdStations, for arrivals reachable from departureId. It runs outside the
     * lock and throws inside map when the station list is missing.
     */
    override fun getRouteStations(networkId: String, departureId: String): Call<List<ODStation>> =
        ticketService.getArrivalStations(networkId, departureId, currentLocale())
            .map { response ->
                response.data?.stations
                    ?: throw response.toException("stations not found!")
            }

    /**
     * Read from local storage only, keyed by the user's profile id; networkId and ticketVersion
     * are optional filters passed through as given.
     */
    override fun getWalletCache(networkId: String?, ticketVersion: TicketVersion?): Call<Wallet> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                WalletPersistenceHelper.getWallet(user.profileId!!, networkId, ticketVersion)
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Needs no logged-in user; the email and network id go in a ResetPasswordParams body.
     */
    override fun resetPassword(email: String, networkId: String): Call<ResetPasswordResponse> =
        synchronized(lock) {
            ticketService.resetPassword(
                ResetPasswordParams(email, networkId)
            ).subscribeOn(Schedulers.io())
                .flatMap { response -> mapResetPassword(response) }
        }

    /**
     * The profile id is converted with toInt, so a non-numeric id throws NumberFormatException
     * while the request is built. A null networkId falls back to config.networkId.
     */
    override fun searchTargetCustomers(
        networkId: String?,
        searchCustomerId: String?,
        searchCustomerEmail: String?,
        searchLimit: Int?
    ): Call<TargetCustomerResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.searchTargetCustomers(
                    user.profileId!!.toInt(), user.authToken!!,
                    networkId ?: config.networkId,
                    searchCustomerId,
                    searchCustomerEmail,
                    searchLimit
                )
                    .subscribeOn(Schedulers.io())
                    .flatMap { response -> mapTargetCustomers(response) }
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * No scheduler is applied here; the response passes the hasNoError gate and HTTP error handling.
     */
    override fun updateCard(
        subscriptionId: String,
        cardId: Int
    ): Call<UpdateCardResponse> = synchronized(lock) {
        getCurrentUser()?.let { user ->
            ticketService.updateCard(
                user.authToken!!, subscriptionId, cardId
            )
                .flatMap { response -> mapUpdateCard(response) }.handleMaybeHttpError()
        } ?: Call.error(Throwable("L120: User is not logged!!"))
    }

    /**
     * Like searchTargetCustomers, it needs a numeric profile id and falls back to
     * config.networkId.
     */
    override fun getTransferHistory(networkId: String?): Call<TransferHistoryResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.getTransferHistory(
                    user.profileId!!.toInt(), user.authToken!!,
                    networkId ?: config.networkId
                )
                    .subscribeOn(Schedulers.io())
                    .flatMap { response -> mapTransferHistory(response) }
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Needs no logged-in user; terms are fetched by network id and locale.
     */
    override fun getTermsOfUse(networkId: String): Call<TermsOfUseResponse> =
        synchronized(lock) {
            ticketService.getTermsOfUse(networkId, currentLocale())
                .subscribeOn(Schedulers.io())
                .flatMap { response -> mapTermsOfUse(response) }
                .handleMaybeHttpError()
        }

    /**
     * Fetches the current user's history with token and locale, through the hasNoError gate and HTTP
     * error handling.
     */
    override fun getHistory(): Call<HistoryResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.getHistory(
                    user.authToken!!,
                    currentLocale()
                ).subscribeOn(Schedulers.io())
                    .flatMap { response -> mapHistory(response) }.handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * networkId may be null; it is passed to the service unchanged with the user's token.
     */
    override fun getAnonymizationModalUrl(networkId: String?): Call<GetAnonymizationModalUrlResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.getAnonymizationModalUrl(user.authToken!!, networkId)
                    .subscribeOn(Schedulers.io())
                    .flatMap { response -> mapAnonymizationModalUrl(response) }.handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Returns the body as a raw byte stream from mapPrintOrder, with no hasNoError gate.
     */
    override fun getPrintOrder(orderId: String): Call<InputStream> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.getPrintOrder(user.authToken!!, orderId)
                    .subscribeOn(Schedulers.io())
                    .flatMap { response -> mapPrintOrder(response) }
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Sends the card id with token and locale; the response passes the usual gate.
     */
    override fun getUnregisteredCard(cardId: String): Call<UnregisteredCardResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.unregisterCard(user.authToken!!, cardId, currentLocale())
                    .subscribeOn(Schedulers.io())
                    .flatMap { response -> mapUnregisterCard(response) }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Fetches another user's wallet by numeric id, so a non-numeric userId throws
     * NumberFormatException. mapUserTickets flattens the wallet into one ticket list without
     * saving anything.
     */
    override fun getUserTickets(userId: String): Call<List<Ticket>> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.getWallet(user.authToken!!, currentLocale(), userId.toInt())
                    .subscribeOn(Schedulers.io())
                    .flatMap { response -> mapUserTickets(response) }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Read from local storage for the current profile id, without any request.
     */
    override fun getCachedTickets(): Call<List<Ticket>> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                WalletPersistenceHelper.getCachedTickets(user.profileId!!)
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Same as getCachedTickets but reads the saved-tickets list from storage.
     */
    override fun getSavedTickets(): Call<List<Ticket>> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                WalletPersistenceHelper.getSavedTickets(user.profileId!!)
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Lists the current profile's documents for one network; needs both token and profile id.
     */
    override fun getUserDocuments(networkId: String): Call<GetUserDocumentsResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.getUserDocuments(user.authToken!!, user.profileId!!, networkId)
                    .subscribeOn(Schedulers.io())
                    .flatMap { response -> mapUserDocuments(response) }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * activeProductOnly is sent as 1 or 0, as in getLastSubmissionByProducts.
     */
    override fun getUserDocumentSubmissions(
        networkId: String,
        activeProductOnly: Boolean
    ): Call<GetUserDocumentSubmissionsResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.getUserDocumentSubmissions(
                    user.authToken!!,
                    user.profileId!!,
                    networkId,
                    if (activeProductOnly) 1 else 0
                ).subscribeOn(Schedulers.io())
                    .flatMap { response -> mapUserDocumentSubmissions(response) }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Single-shot upload as a multipart part named "document", without progress reporting;
     * uploadDocumentWithProgress is the variant that reports progress.
     */
    override fun uploadDocument(
        documentFile: File,
        documentType: String
    ): Call<UploadUserDocumentResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.uploadUserDocument(
                    MultipartBody.Part.createFormData(
                        "document",
                        documentFile.name,
                        documentFile.asRequestBody(
                            "multipart/form-data".toMediaTypeOrNull()
                        )
                    ),
                    user.authToken!!,
                    user.profileId!!,
                    documentType,
                    currentLocale()
                ).subscribeOn(Schedulers.io())
                    .flatMap { response -> mapUploadUserDocument(response) }
                    .handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Asks for a download URL of one document, through the usual gate and HTTP error handling.
     */
    override fun getDocumentDownloadUrl(documentId: String): Call<GetDocumentDownloadUrlResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.getDocumentDownloadUrl(user.authToken!!, documentId)
                    .subscribeOn(Schedulers.io())
                    .flatMap { response -> mapDocumentDownloadUrl(response) }.handleMaybeHttpError()
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Works with or without a logged-in user, since the token is optional. The result is the
     * product list itself, empty when the response has none.
     */
    override fun getProductTypes(
        networkId: String,
        departureId: String?,
        arrivalId: String?
    ): Call<List<ProductType>> = synchronized(lock) {
        // Origin/destination mode needs both ends. With departure "A" and arrival "B" the flag is
        // "1"; with only departure "A" it is null.
        val isOD = if (departureId != null && arrivalId != null) "1" else null
        ticketService.getProducts(
            networkId,
            getCurrentUser()?.authToken,
            departureId,
            arrivalId,
            isOD,
            1,
            currentLocale(),
            config.client
        ).flatMap { response -> mapProducts(response) }
            .handleMaybeHttpError()
    }

    /**
     * Passes format straight to the service and runs the response through the same gate and error
     * handling as real calls.
     */
    override fun getTestError(format: String): Call<BaseResponse<ErrorBody>> =
        synchronized(lock) {
            ticketService.getTestError(format)
                .flatMap { response -> mapTestError(response) }
                .handleMaybeHttpError()
        }

    /**
     * Replays every queued offline validation; flatMap lets the requests run on the secondary
     * scheduler without waiting for each other. The task completes once all of them have succeeded
     * and fails on the first error.
     */
    private fun sendOfflineValidations(
        offlineValidations: List<OfflineValidation>
    ): AsyncTask =
        if (offlineValidations.isNotEmpty()) {
            Observable.fromIterable(offlineValidations)
                .flatMap { sendOfflineValidation(it) }
                .flatMapCompletable { response -> response.completeValidation() }
        } else {
            AsyncTask.error(Throwable("No offline validations to send"))
        }

    /**
     * SessionStore.clearSession is called when this method runs; the returned task is the one from
     * WalletPersistenceHelper.clear().
     */
    private fun clearLocalSession(): AsyncTask =
        SessionStore.clearSession(appContext).let {
            WalletPersistenceHelper.clear()
        }

    /**
     * Completion depends only on the request succeeding; nothing in the response body is used.
     */
    private fun ValidationV2Response.completeValidation(): AsyncTask =
        AsyncTask.complete()

    /**
     * On a passing response, the token id is copied into the user's sessionCode and the user is
     * saved, so later reads of the session carry it.
     */
    private fun handleIntrospect(
        it: IntrospectTokenResponse,
        user: User
    ): Call<IntrospectTokenResponse> {
        return if (it.hasNoError) {
            user.sessionCode = it.data?.tokenId
            SessionStore.saveUser(appContext, user)
            Call.just(it)
        } else
            (it.data as ErrorBody).toErrorSingle()
    }

    /**
     * Decides the login outcome: a single user is saved and returned, while a profiles-only
     * response returns a blank User carrying just the profile list, without saving, so the caller
     * can pick a profile next.
     */
    private fun handleLogin(it: LoginResponse): Call<User> =
        if (it.hasNoError) {
            // Fails only when both user and profiles are missing; either one alone is enough to
            // continue.
            if (it.data?.user == null &&
                it.data?.profiles == null
            ) {
                Call.error(Throwable("F91: fatal error: user/profiles not found in http response!!"))
            } else {
                Logger.info("farebox login successfully")
                // Set only inside the user branch below; null afterwards means the response held
                // profiles but no user.
                var loggedUser: Call<User>? = null
                // The profile list is attached to the user before saving, so the stored session
                // knows the other profiles too.
                it.data?.user?.let { user ->
                    user.profiles = it.data?.profiles
                    SessionStore.saveUser(appContext, user)
                    loggedUser = Call.just(user)
                }

                loggedUser ?: run {
                    Logger.info("farebox multi profiles detected")
                    // Returned in the multi-profile case; nothing is written to SessionStore, so
                    // the session stays empty until a profile is chosen.
                    Call.just(User().apply { profiles = it.data?.profiles })
                }
            }
        } else
            (it.data as ErrorBody).toErrorSingle()

    /**
     * Like handleLogin, but a returned user is saved without attaching the profile list, and a
     * response with neither user nor profiles still yields a blank User rather than an error.
     */
    private fun handleLoginProfile(loginResponse: LoginResponse): Call<User> {
        return if (loginResponse.hasNoError) {
            loginResponse.data?.user?.let { user ->
                SessionStore.saveUser(appContext, user)
                Call.just(user)
            } ?: Call.just(User().apply { profiles = loginResponse.data?.profiles })
        } else
            (loginResponse.data as ErrorBody).toErrorSingle()
    }

    /**
     * Unlike handleLoginProfile, a missing user is an error here, and the found user is only
     * returned, never saved.
     */
    private fun mapFetchedUser(loginResponse: LoginResponse): Call<User> =
        if (loginResponse.hasNoError) {
            loginResponse.data?.user?.let { user ->
                user.profiles = loginResponse.data?.profiles
                Call.just(user)
            } ?: Call.error(Throwable("user not found!!"))
        } else
            (loginResponse.data as ErrorBody).toErrorSingle()

    /**
     * Requests blueprints with optional JSON-array filters, then enriches them with images from
     * the given network list and saves them.
     */
    private fun fetchBlueprintsForNetworks(
        id: List<String>?,
        networkId: List<String>?,
        networks: NetworkResponse
    ) = ticketService.getBlueprints(
        id?.let { JsonUtils.toJson(it) },
        networkId?.let { JsonUtils.toJson(it) }
    ).subscribeOn(Schedulers.io())
        .flatMap { blueprintResponse ->
            enrichBlueprints(networks, blueprintResponse)
        }

    /**
     * The gate used by most helpers below: a response whose hasNoError flag is true is passed on as
     * the result, otherwise its data is cast to ErrorBody and emitted as an error. A non-ErrorBody
     * data object in that branch makes the cast throw ClassCastException.
     */
    private fun mapPlaceOrder(
        response: PlaceOrderResponse
    ): Call<PlaceOrderResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate as mapPlaceOrder, applied to the anonymization URL response.
     */
    private fun mapAnonymizationModalUrl(response: GetAnonymizationModalUrlResponse): Call<GetAnonymizationModalUrlResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, applied to the network configuration response.
     */
    private fun mapNetworkConfig(response: NetworkConfigResponse): Call<NetworkConfigResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by getPrivacyPolicy.
     */
    private fun mapPrivacyPolicy(response: PrivacyPolicyResponse): Call<PrivacyPolicyResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by getStations.
     */
    private fun mapStations(response: StationsResponse): Call<StationsResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by getNetworkDocuments.
     */
    private fun mapNetworkDocuments(response: NetworkDocumentsResponse): Call<NetworkDocumentsResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by getContact.
     */
    private fun mapContact(response: ContactResponse): Call<ContactResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by disableProfile.
     */
    private fun mapDisableProfile(response: VerificationResponse): Call<VerificationResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by sendVerificationEmail; it shares the response type with
     * mapDisableProfile.
     */
    private fun mapSendVerification(response: VerificationResponse): Call<VerificationResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by reactiveAccount.
     */
    private fun mapReactiveAccount(response: ReactiveAccountResponse): Call<ReactiveAccountResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by resetPassword.
     */
    private fun mapResetPassword(response: ResetPasswordResponse): Call<ResetPasswordResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by searchTargetCustomers.
     */
    private fun mapTargetCustomers(response: TargetCustomerResponse): Call<TargetCustomerResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by getTestError.
     */
    private fun mapTestError(response: BaseResponse<ErrorBody>): Call<BaseResponse<ErrorBody>> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by getTransferHistory.
     */
    private fun mapTransferHistory(response: TransferHistoryResponse): Call<TransferHistoryResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by unregisterCard.
     */
    private fun mapUnregisterCard(response: UnregisteredCardResponse): Call<UnregisteredCardResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by updateCard.
     */
    private fun mapUpdateCard(response: UpdateCardResponse): Call<UpdateCardResponse> =
        if (response.hasNoError)
            Call.just(response)
        else (response.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by getDocumentDownloadUrl.
     */
    private fun mapDocumentDownloadUrl(it: GetDocumentDownloadUrlResponse): Call<GetDocumentDownloadUrlResponse> =
        if (it.hasNoError)
            Call.just(it)
        else (it.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by getSubscriptions.
     */
    private fun mapSubscriptions(it: SubscriptionsResponse): Call<SubscriptionsResponse> =
        if (it.hasNoError)
            Call.just(it)
        else (it.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by getLastSubmissionByProducts.
     */
    private fun mapLastSubmissions(it: GetLastSubmissionByProductsResponse): Call<GetLastSubmissionByProductsResponse> =
        if (it.hasNoError)
            Call.just(it)
        else (it.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by getUserDocuments.
     */
    private fun mapUserDocuments(it: GetUserDocumentsResponse): Call<GetUserDocumentsResponse> =
        if (it.hasNoError)
            Call.just(it)
        else (it.data as ErrorBody).toErrorSingle()

    /**
     * Flattens a wallet into one list, to-use tickets first and then in-use ones; missing lists
     * count as empty. Two to-use and one in-use ticket give a three-item list in that order.
     */
    private fun mapUserTickets(wallet: WalletResponse): Call<List<Ticket>> =
        if (wallet.hasNoError) {
            val toUseTickets = wallet.data?.toUseTickets ?: listOf()
            val inUseTickets = wallet.data?.inUseTickets ?: listOf()
            Call.just(toUseTickets + inUseTickets)
        } else
            (wallet.data as ErrorBody).toErrorSingle()

    /**
     * Written with the condition reversed from the other helpers but with the same meaning: a
     * response with hasNoError false becomes an error, and any other one is persisted.
     */
    private fun mapWalletRefresh(response: WalletResponse): AsyncTask =
        if (!response.hasNoError) {
            (response.data as ErrorBody).toErrorCompletable()
        } else {
            // Missing lists are treated as empty, so a response with no in-use list still triggers
            // a save of an empty in-use list.
            Logger.debug("refreshWallet: up-to-date tickets from service received")
            val toUseTickets = response.data?.toUseTickets ?: listOf()
            val inUseTickets = response.data?.inUseTickets ?: listOf()
            val deletedTickets = response.data?.deletedTickets ?: listOf()
            Logger.debug("toUse = " + inUseTickets.size)
            Logger.debug("toUse = " + toUseTickets.size)
            Logger.debug("deleted = " + deletedTickets.size)
            // Saves to-use tickets, then in-use ones, then removes deleted ones. Each step starts
            // only after the previous completes, and the task ends after the deletion.
            WalletPersistenceHelper.saveToUseTickets(toUseTickets)
                .andThen(WalletPersistenceHelper.saveInUseTickets(inUseTickets))
                .andThen(WalletPersistenceHelper.deleteTickets(deletedTickets))
        }

    /**
     * Same hasNoError gate, used by getUserDocumentSubmissions.
     */
    private fun mapUserDocumentSubmissions(it: GetUserDocumentSubmissionsResponse): Call<GetUserDocumentSubmissionsResponse> =
        if (it.hasNoError)
            Call.just(it)
        else (it.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by uploadDocument.
     */
    private fun mapUploadUserDocument(it: UploadUserDocumentResponse): Call<UploadUserDocumentResponse> =
        if (it.hasNoError)
            Call.just(it)
        else (it.data as ErrorBody).toErrorSingle()

    /**
     * A passing response yields its URL string; a missing URL makes the !! throw.
     */
    private fun mapUploadPicture(it: UploadPictureResponse): Call<String> =
        if (it.hasNoError)
            Call.just(it.data?.url!!)
        else (it.data as ErrorBody).toErrorSingle()

    /**
     * Replays one queued record through validateTicketV2, passing the record itself so it is
     * deleted from the queue once the server accepts it.
     */
    private fun sendOfflineValidation(offlineValidation: OfflineValidation) =
        offlineValidation
            .let {
                // A record without a type is sent as the PUNCH event type, and no context JSON is
                // sent on replay.
                validateTicketV2(
                    it.contractId,
                    it.type ?: ITorrolixTicketWalletAlgorithmContractEventType.PUNCH.name,
                    it.networkId,
                    it.occurredAt,
                    null,
                    it
                )
            }.toObservable()
            .subscribeOn(Schedulers.computation())

    /**
     * Same hasNoError gate, used by createSubmission.
     */
    private fun mapCreateSubmission(it: SubmissionResponse): Call<SubmissionResponse> =
        if (it.hasNoError)
            Call.just(it)
        else (it.data as ErrorBody).toErrorSingle()

    /**
     * Uses isSuccessful rather than hasNoError; on failure the response object itself is emitted as
     * the error.
     */
    private fun mapCreateProfile(it: NewProfileResponse): Call<User> =
        if (it.isSuccessful)
            Call.just(it.user)
        else Call.error(it)

    /**
     * Same hasNoError gate, used by getHistory.
     */
    private fun mapHistory(it: HistoryResponse): Call<HistoryResponse> =
        if (it.hasNoError)
            Call.just(it)
        else (it.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by getTermsOfUse.
     */
    private fun mapTermsOfUse(it: TermsOfUseResponse): Call<TermsOfUseResponse> =
        if (it.hasNoError)
            Call.just(it)
        else (it.data as ErrorBody).toErrorSingle()

    /**
     * Same hasNoError gate, used by getLocation.
     */
    private fun mapLocation(it: LocationResponse): Call<LocationResponse> =
        if (it.hasNoError)
            Call.just(it)
        else (it.data as ErrorBody).toErrorSingle()

    /**
     * A passing response is not emitted straight away: it is first sorted against the cached
     * blueprints and saved by buildTicketsResponse.
     */
    private fun mapTickets(it: TicketResponse): Call<TicketResponse> =
        if (it.hasNoError)
            buildTicketsResponse(it)
        else (it.data as ErrorBody).toErrorSingle()

    /**
     * The two lists start empty on every call and are filled only by combineTickets, so each fetch
     * replaces the stored lists instead of adding to them.
     */
    private fun buildTicketsResponse(ticketResponse: TicketResponse): Call<TicketResponse> {
        val inUseTickets = mutableListOf<Ticket>()
        val toUseTickets = mutableListOf<Ticket>()

        // Uses the blueprints cached by getBlueprints; tickets whose blueprint was never cached
        // are skipped.
        return WalletPersistenceHelper.getBlueprints()
            .flatMap { blueprints ->
                combineTickets(ticketResponse, inUseTickets, toUseTickets, blueprints)
            }
    }

    /**
     * For each blueprint, missing background or ticket images are filled in from the network with
     * the same networkId, every image URL is preloaded, and the list is saved before the response
     * is emitted. A response with no data or no blueprint list is emitted as is, without saving.
     */
    private fun enrichBlueprints(
        networks: NetworkResponse,
        blueprintResponse: BlueprintResponse
    ): Call<BlueprintResponse>? =
        if (blueprintResponse.hasNoError) {
            blueprintResponse.data?.let { bluePrintBody ->
                bluePrintBody.blueprints?.let { list ->
                    list.forEach { bluePrint ->
                        val network = networks.data?.networks?.firstOrNull { it.networkId == bluePrint.networkId }

                        // Only empty or null fields are filled, and only when a network matches. A
                        // blueprint that already has a background keeps it, even if its network
                        // has another one.
                        if (bluePrint.backgroundImage.isNullOrEmpty() && network != null) {
                            bluePrint.backgroundImage = network.networkbackgroundImage
                        }

                        if (bluePrint.ticketImage.isNullOrEmpty() && network != null) {
                            bluePrint.ticketImage = network.networkTicketImage
                        }

                        // Runs after the fallback above, so images copied from the network are
                        // preloaded too.
                        bluePrint.backgroundImage?.let {
                            preloadImage(it)
                        }
                        bluePrint.ticketImage?.let {
                            preloadImage(it)
                        }
                    }
                    // Saving completes before the response is emitted, so getTickets sees these
                    // blueprints right after this call finishes.
                    WalletPersistenceHelper.saveBlueprints(list).andThen(Call.just(blueprintResponse))
                }
            } ?: Call.just(blueprintResponse)
        } else
            (blueprintResponse.data as ErrorBody).toErrorSingle()

    /**
     * Walks the server tickets, looks up each one's blueprint and sends it to the v1 or v2
     * dispatcher, which adds it to the in-use or to-use list. Both lists are then saved.
     */
    private fun combineTickets(
        it: TicketResponse,
        inUseTickets: MutableList<Ticket>,
        toUseTickets: MutableList<Ticket>,
        blueprints: List<Blueprint>
    ): Call<TicketResponse> {
        it.data?.tickets?.forEach { ticketV2 ->

            // Only a blueprint that matches exactly once is used
            val blueprint = blueprints.singleOrNull {
                it.id == ticketV2.contractBlueprintId
            }

            // A ticket whose blueprint is missing or duplicated is dropped, so it ends up in
            // neither list.
            blueprint?.let {
                // Any algorithm besides v1 and v2 returns an error from combineTickets at once.
                // Nothing is saved, even for tickets already sorted.
                when (blueprint.algorithm) {
                    Algorithm.PROTOv1 -> {
                        dispatchProtoV1Ticket(blueprint, ticketV2, inUseTickets, toUseTickets)
                    }
                    Algorithm.PROTOv2 -> {
                        dispatchProtoV2Ticket(blueprint, ticketV2, inUseTickets, toUseTickets)
                    }
                    else -> return Call.error(Throwable("Algorithm not supported"))
                }
            }
        }

        // In-use tickets are saved before to-use ones, then the original response is emitted
        // unchanged.
        return WalletPersistenceHelper.saveInUseTickets(inUseTickets)
            .andThen(WalletPersistenceHelper.saveToUseTickets(toUseTickets))
            .andThen(Call.just(it))
    }

    /**
     * Sorts a v1 ticket by its punch count and the end date computed by ProtoV1Algorithm. A ticket
     * punched at least once is in use; an unpunched one with no end date, or one ending now or
     * later, is to use; an unpunched one whose end date has passed falls into the in-use list.
     */
    private fun dispatchProtoV1Ticket(
        blueprint: Blueprint,
        ticketV2: TicketV2,
        inUseTickets: MutableList<Ticket>,
        toUseTickets: MutableList<Ticket>
    ) {
        val asV1 = blueprint.config as? Config.ConfigV1
        val config = asV1?.config

        val ticketPayload = ticketV2.payload as? Payload.PayloadV1
        val ticket = ticketPayload?.payload
        // The casts above yield null when the blueprint config or ticket payload is not the v1
        // form, and these !! then throw NullPointerException.
        val state = ProtoV1Algorithm().buildState(config!!, ticket!!)

        when {
            // Example: a punch count of 2 sends the ticket to the in-use list without looking at
            // dates; a count of 0 or null falls through to the end-date checks.
            ticket.punchCount != null && ticket.punchCount!! > 0 ->
                inUseTickets.add(ticketV2.toTicket(blueprint, state))
            // A ticket with no computed end date is never considered expired, so it stays to use.
            state.getContractEndDate() == null ->
                toUseTickets.add(ticketV2.toTicket(blueprint, state))
            (state.getContractEndDate()!! >= Date()) ->
                toUseTickets.add(ticketV2.toTicket(blueprint, state))
            else ->
                inUseTickets.add(ticketV2.toTicket(blueprint, state))
        }
    }

    /**
     * Same rules as dispatchProtoV1Ticket, but for v2 the punch check uses punchAccountedValue and
     * the state comes from ProtoV2Algorithm.computeState.
     */
    private fun dispatchProtoV2Ticket(
        blueprint: Blueprint,
        ticketV2: TicketV2,
        inUseTickets: MutableList<Ticket>,
        toUseTickets: MutableList<Ticket>
    ) {
        val asV2 = blueprint.config as? Config.ConfigV2
        val config = asV2?.config

        val ticketPayload = ticketV2.payload as? Payload.PayloadV2
        val ticket = ticketPayload?.payload
        // Throws NullPointerException when the blueprint config or payload is not the v2 form, as
        // in the v1 dispatcher.
        val state = ProtoV2Algorithm().computeState(config!!, ticket!!)

        when {
            // Example: a punchAccountedValue of 1 means in use; 0 or null moves on to the end-date
            // checks, where an end date that has already passed also gives in use.
            ticket.punchAccountedValue != null && ticket.punchAccountedValue!! > 0 ->
                inUseTickets.add(ticketV2.toTicket(blueprint, state))
            state.getContractEndDate() == null ->
                toUseTickets.add(ticketV2.toTicket(blueprint, state))
            (state.getContractEndDate()!! >= Date()) ->
                toUseTickets.add(ticketV2.toTicket(blueprint, state))
            else ->
                inUseTickets.add(ticketV2.toTicket(blueprint, state))
        }
    }

    /**
     * Builds a response around the cached orbs so cache and network reads of getOrbs return the
     * same type.
     */
    private fun wrapCachedOrbs(orbs: List<Orbs>) =
        OrbsResponse().apply {
            data = OrbsBody(orbs)
        }.let { Call.just(it) }

    /**
     * A passing response with circles has them saved before it is emitted; a passing response
     * without circles is emitted as is.
     */
    private fun mapOrbs(orbs: OrbsResponse) =
        if (orbs.hasNoError)
            orbs.data
                ?.circles
                ?.let { WalletPersistenceHelper.saveOrbs(it).andThen(Call.just(orbs)) }
                ?: Call.just(orbs)
        else (orbs.data as ErrorBody).toErrorSingle()

    /**
     * Read fresh from SessionStore on every call, so token or profile changes from other calls are
     * seen at once; null means logged out.
     */
    private fun getCurrentUser() = SessionStore.getUser(appContext)

    /**
     * Hands back the body's byte stream as is; reading and closing it is left to the subscriber.
     */
    private fun mapPrintOrder(response: ResponseBody): Call<InputStream> =
        Call.just(response.byteStream())

    /**
     * Same hasNoError gate, used by getTicketAttestation.
     */
    private fun mapTicketAttestation(it: TicketAttestationResponse): Call<TicketAttestationResponse> =
        if (it.hasNoError)
            Call.just(it)
        else (it.data as ErrorBody).toErrorSingle()

    /**
     * A passing response must contain a user, otherwise the !! throws.
     */
    private fun mapUpdateUserInfo(response: LoginResponse): Call<User> =
        if (response.hasNoError)
            Call.just(response.data?.user!!)
        else
            (response.data as ErrorBody).toErrorSingle()

    /**
     * Turns a message into a failed task, for the AsyncTask-returning calls.
     */
    private fun String.errorResult(): AsyncTask =
        AsyncTask.error(Throwable(this))

    /**
     * Same request as uploadDocument, but the file body reports bytes written to progressEmitter.
     * It returns the service response directly, with no scheduler, gate or HTTP error handling
     * added.
     */
    private fun uploadUserDocumentWithFeedback(
        documentType: String,
        file: File,
        progressEmitter: PublishSubject<Double>
    ): Call<UploadUserDocumentResponse> =
        synchronized(lock) {
            getCurrentUser()?.let { user ->
                ticketService.uploadUserDocument(
                    MultipartBody.Part.createFormData(
                        "document",
                        file.name,
                        buildDocumentBody(file, progressEmitter)
                    ),
                    user.authToken!!,
                    user.profileId!!,
                    documentType,
                    currentLocale()
                )
            } ?: Call.error(Throwable("L120: User is not logged!!"))
        }

    /**
     * Writes newInfo into the session; the user parameter is not read here.
     */
    private fun saveUpdatedUser(newInfo: User, user: User) {
        SessionStore.updateUser(appContext, newInfo)
    }

    /**
     * A passing response yields its product list, or an empty list when it has none.
     */
    private fun mapProducts(productResponse: ProductResponse) =
        if (productResponse.hasNoError)
            Call.just(productResponse.data?.products ?: listOf())
        else
            (productResponse.data as ErrorBody).toErrorSingle()

    /**
     * Wraps the file body in a ProgressRequestBody whose ProgressCallback pushes progress values
     * into the given subject.
     */
    private fun buildDocumentBody(
        file: File,
        progressEmitter: PublishSubject<Double>
    ) = file.asRequestBody(
        "multipart/form-data".toMediaType()
    ).let { ProgressRequestBody(it, ProgressCallback(progressEmitter)) }

    /**
     * One subject links the two halves: the upload body writes progress into it, and the same
     * subject is merged with the upload's single result. A subscriber therefore sees Progress
     * items while bytes go out and a Success item when the response arrives.
     */
    private fun uploadDocumentWithProgress(
        documentFile: File,
        documentType: String
    ): Observable<UploadResult<UploadUserDocumentResponse>> =
        PublishSubject.create<Double>()
            .let { progressEmitter ->
                val uploadResult = uploadUserDocumentWithFeedback(documentType, documentFile, progressEmitter)
                    .map { response -> response.toUploadResult() }
                    .toObservable()
                // PublishSubject delivers only to current subscribers, so progress emitted before
                // the merged stream is subscribed is lost. Subscribing is also what starts the
                // upload, so in practice the order holds.
                progressEmitter.map { progress -> progress.toProgressResult() }
                    .mergeWith(uploadResult)
            }

    private fun Double.toProgressResult(): UploadResult<UploadUserDocumentResponse> =
        UploadResult.Progress(this)

    private fun UploadUserDocumentResponse.toUploadResult(): UploadResult<UploadUserDocumentResponse> =
        UploadResult.Success(this)

    /**
     * Returns the default locale as language_COUNTRY. A string of exactly five characters, such as
     * "de_DE", is kept as is. Anything else is logged with a stack trace and replaced: "en" or
     * "en_US_POSIX" become "en_US", and every other value, such as "zh_CN_#Hans" or "fr", becomes
     * "fr_FR".
     */
    private fun currentLocale(): String {
        return Locale.getDefault().toString().let { localeStr ->
            val formattedLocale =
                if (localeStr.length == 5)
                    localeStr
                else {
                    Logger.warning(Log::getStackTraceString.invoke(Throwable("Bad format locale: $localeStr | language = ${Locale.getDefault().language} | country = ${Locale.getDefault().country}")))
                    val backup =
                        if (localeStr.startsWith("en"))
                            "en_US"
                        else
                            "fr_FR"
                    Logger.warning("Backup value will be used lang=$backup! Bad format locale = $localeStr")
                    backup
                }
            formattedLocale
        }
    }

    /**
     * Passes the URL to Glide with a GlidePreloadListener for that URL; enrichBlueprints calls
     * this for each background and ticket image it keeps.
     */
    private fun preloadImage(url: String) {
        Glide.with(appContext).load(url).listener(GlidePreloadListener(url)).preload()
    }

    /**
     * Validates a ticket by id, with an optional QR code and optional coordinates sent as strings.
     * mapValidateTicket then saves the ticket lists the server returns.
     */
    override fun validateTicket(
        ticket: Ticket,
        location: Location2D?,
        qrCode: String?
    ): Call<Ticket> = synchronized(lock) {
        // A missing profileId throws here, before the request is built.
        getCurrentUser()?.let { user ->
            val profileId = user.profileId!!
            ticketService.validateTicket(
                ValidationPostBody(
                    qrCode,
                    ticket.ticketId,
                    user.authToken!!,
                    profileId,
                    location?.latitude?.toString(),
                    location?.longitude?.toString(),
                    currentLocale()
                )
            ).subscribeOn(Schedulers.io())
                .flatMap { validationRep: ValidationResponse -> mapValidateTicket(validationRep) }
                .handleMaybeHttpError()
        } ?: Call.error(Throwable("L120: User is not logged!!"))
    }

    /**
     * A passing response must contain the validated ticket. The in-use list, the to-use list and
     * that ticket are saved in that order before the ticket is emitted. If the ticket is absent,
     * the response data is emitted as an ErrorBody error.
     */
    private fun mapValidateTicket(validationRep: ValidationResponse) =
        if (validationRep.hasNoError)
            validationRep.data?.torrolixTicket?.let {
                // Lists the server leaves out are saved as empty, so validating can clear a stored
                // list.
                val inUseTickets = validationRep.data?.inUseTickets ?: mutableListOf()
                val toUseTickets = validationRep.data?.toUseTickets ?: mutableListOf()

                WalletPersistenceHelper.saveInUseTickets(inUseTickets)
                    .andThen(WalletPersistenceHelper.saveToUseTickets(toUseTickets))
                    .andThen(WalletPersistenceHelper.saveTicket(it))
                    .andThen(Call.just(it))
            } ?: Call.error(validationRep.data as ErrorBody)
        else (validationRep.data as ErrorBody).toErrorSingle()

    companion object
}
