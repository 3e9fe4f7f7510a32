/*
 * Provides transit lines, cached in memory after the first fetch, and manages push subscriptions
 * for lines. Every subscription call first obtains the FCM token from PushHelper. It then builds
 * device, registration and token JSON and sends them, together with the lazily built deviceId and
 * sessionKey, to the push service. Each response is reduced to its code, or to the push manager's
 * success message when the code is null, and pendingSubscriptions is updated afterward.
 */
package app.repository

import api.client.ApiClient
import api.client.PushManager
import app.checkout.flow.PushHelper
import app.model2.LineService
import app.realtime.Response
import app.util.LocalStorage
import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.repo.model.LineStatus
import fr.torrolix.catp.repo.model.LinesResponse
import fr.torrolix.catp.repo.model.ListStatus
import fr.torrolix.catp.repo.model.SubscribeReponse
import java.util.concurrent.atomic.AtomicBoolean
import fr.torrolix.catp.ScoopApplication
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object LineRepository : LineService {
    /**
     * Built on first access and then reused for the life of the process.
     */
    val deviceId: String
        get() = deviceIdLazy.value

    private val deviceIdLazy: Lazy<String> = lazy {
        PushHelper.buildAppInfoJson(ScoopApplication.getInstance())
    }

    /**
     * Likewise keeps the first value built by buildLocationJson.
     */
    val sessionKey: String
        get() = sessionKeyLazy.value

    private val sessionKeyLazy: Lazy<String> = lazy {
        PushHelper.buildLocationJson()
    }

    /**
     * cacheLines stores a copy of the fetched list, and that same copy is what getLines emits.
     */
    private var cachedLines: MutableList<Line>? = null

    private val pendingSubscriptions: MutableList<String?> =
        ArrayList()

    private val linesSavedInMemory = AtomicBoolean(false)

    private fun cacheLines(list: List<Line>): List<Line> {
        cachedLines = list.toMutableList()

        linesSavedInMemory.set(true)

        return cachedLines ?: ArrayList()
    }

    fun fetchAllLines(): Observable<List<Line>> {
        return ApiClient
            .getServiceForUrl(LocalStorage.baseUrl)
            .getAllLines()
            .subscribeOn(Schedulers.io())
            .map { unwrapLines(it) }
    }

    private fun unwrapLines(response: Response<*>): List<Line> =
        (response.response as LinesResponse).lines ?: ArrayList()

    override fun refresh() {
        linesSavedInMemory.set(false)
        // The cached list is dropped rather than emptied, since cacheLines returns cachedLines
        // itself, so anyone still holding a list that getLines emitted keeps its contents.
        cachedLines = null
    }

    override fun getLines(): Observable<List<Line>> {
        var lines: Observable<List<Line>>

        // While the flag is set no request is made; after refresh, the next call fetches again.
        if (linesSavedInMemory.get()) {
            lines = Observable.just<List<Line>>(
                cachedLines ?: listOf()
            )
        } else {
            lines = fetchAllLines()
                .map { cacheLines(it) }
        }

        return lines
    }

    override fun getLinesByStation(station: String): Observable<List<Line>> {
        return ApiClient.getServiceForUrl(
            LocalStorage.baseUrl
        )
            .getStationLines(station)
            .map { unwrapLinesOrEmpty(it) }
    }

    /**
     * Subscribes to lineId with the subscription flag true and then records lineId in
     * pendingSubscriptions.
     */
    override fun getLineInfo(lineId: String): Maybe<String> =
        PushHelper.fcmToken.flatMap { s -> subscribeLine(lineId, s) }

    /**
     * Unsubscribes the device from all lines, then empties pendingSubscriptions.
     */
    override fun getLineSummary(): Maybe<String> = PushHelper.fcmToken
        .flatMap { s -> unsubscribeAllRequest(s) }

    private fun unsubscribeAllRequest(fcmToken: String): MaybeSource<String> {
        val deviceJson = PushHelper.buildDeviceJson(
            ScoopApplication.getInstance(),
            fcmToken
        )
        val registrationJson = PushHelper.buildRegistrationJson(fcmToken)
        val tokenRegistration = PushHelper.buildTokenJson(fcmToken)
        return PushManager.instance.getPushService()
            .unsubscribe(
                deviceId, deviceJson, registrationJson,
                sessionKey, tokenRegistration
            )
            .map { response -> toUnsubscribeToken(response) }
            .doOnSuccess { token -> clearPending(token) }
    }

    override fun getLineStatuses(): Maybe<List<LineStatus>> {
        return PushHelper.fcmToken.flatMap { s -> fetchLineStatuses(s) }
    }

    /**
     * Sends the subscription body with the flag false through resubscribe, then drops
     * lineId from pendingSubscriptions if it is present.
     */
    override fun getLineDescription(lineId: String): Maybe<String> {
        return PushHelper.fcmToken.flatMap { s -> unsubscribeLine(
            lineId, s
        ) }
    }

    // The saved e-mail, when there is one, identifies the device instead of the FCM token
    private fun fetchLineStatuses(fcmToken: String): MaybeSource<List<LineStatus>> {
        val deviceJson = PushHelper.buildDeviceJson(
            ScoopApplication.getInstance(),
            PushHelper.savedEmail ?: fcmToken
        )

        // The registration body takes both the token and the saved e-mail, while the token JSON
        // always uses the FCM token.
        val registrationJson = PushHelper.buildRegistrationBody(fcmToken, PushHelper.savedEmail)
        val tokenRegistration = PushHelper.buildTokenJson(fcmToken)
        return PushManager.instance.getPushService()
            .listChannels(
                deviceId, deviceJson, registrationJson,
                sessionKey, tokenRegistration
            )
            .map { statuses -> unwrapLineStatuses(statuses) }
    }

    private fun subscribeLine(lineId: String?, fcmToken: String): MaybeSource<String> {
        val deviceJson = PushHelper.buildDeviceJson(
            ScoopApplication.getInstance(),
            fcmToken
        )
        val registrationJson = PushHelper.buildRegistrationJson(fcmToken)
        val subscriptionJson = PushHelper.buildSubscriptionJson(true, lineId)
        val tokenRegistration = PushHelper.buildTokenJson(fcmToken)
        return PushManager.instance.getPushService()
            .subscribe(
                deviceId, deviceJson, registrationJson,
                sessionKey, tokenRegistration, subscriptionJson
            )
            .map { response -> toSubscribeToken(response) }
            .doOnSuccess { token -> addPending(lineId, token) }
    }

    private fun unsubscribeLine(lineId: String?, fcmToken: String): MaybeSource<String> {
        val deviceJson = PushHelper.buildDeviceJson(
            ScoopApplication.getInstance(),
            PushHelper.savedEmail ?: fcmToken
        )

        val registrationJson =
            PushHelper.buildRegistrationBody(fcmToken, PushHelper.savedEmail)
        val subscriptionJson = PushHelper.buildSubscriptionJson(false, lineId)
        val tokenRegistration = PushHelper.buildTokenJson(fcmToken)
        return PushManager.instance.getPushService()
            .resubscribe(
                deviceId, deviceJson, registrationJson,
                sessionKey, tokenRegistration, subscriptionJson
            )
            .map { response -> toUnsubscribeToken(response) }
            .doOnSuccess { _ -> removePending(lineId) }
    }

    private fun unwrapLineStatuses(status: ListStatus): List<LineStatus> {
        // A missing status list becomes an empty list.
        return status.lineStatusList ?: listOf()
    }

    private fun toSubscribeToken(response: SubscribeReponse): String {
        // Every result is therefore either the server's code or the shared success message.
        return response.code ?: PushManager.instance.getSuccessMessage()
    }

    private fun toUnsubscribeToken(response: SubscribeReponse): String {
        return response.code ?: PushManager.instance.getSuccessMessage()
    }

    private fun addPending(lineId: String?, token: String?) {
        // Records lineId; the token argument is not used.
        pendingSubscriptions.add(lineId)
    }

    private fun removePending(token: String?) {
        // Looks up the entry by the given line id and removes one occurrence of it.
        if (pendingSubscriptions.contains(token)) {
            pendingSubscriptions.remove(token)
        }
    }

    private fun clearPending(token: String?) {
        pendingSubscriptions.clear()
    }

    private fun unwrapLinesOrEmpty(response: Response<*>): List<Line> {
        return (response.response as LinesResponse).lines ?: listOf()
    }
}
