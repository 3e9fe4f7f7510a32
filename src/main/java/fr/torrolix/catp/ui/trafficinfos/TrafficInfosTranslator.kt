/*
 * Turns a stream of traffic-alert screen actions into a stream of AlertsUiState values for the
 * screen to render. transform splits the incoming actions by type and sends each kind through its
 * own map or flatMap branch, most of which call LineService or TrafficService. It then merges
 * every branch's output back into one stream. The only shared state is the cached trafficInfos
 * list: a Refresh stores the latest traffic list, and later Search actions filter that cache
 * without calling a service. Line lists are combined with line statuses before display, and
 * failures are classified by toErrorUi.
 */
package fr.torrolix.catp.ui.trafficinfos

import api.client.PushManager
import app.checkout.flow.BasketUtils
import app.checkout.flow.PushHelper
import app.checkout.flow.TicketPreferences
import app.di2.ScreenInjector
import app.model2.LineService
import app.model2.TrafficService
import app.solnefen.AlertsUiState
import app.solnefen.TrafficInfosAction
import app.util.appendItem
import app.util.prependItems
import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.repo.model.LineStatus
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.ui.base.BaseTranslator
import logging.Logger
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import io.reactivex.Observable

class TrafficInfosTranslator : BaseTranslator<TrafficInfosAction, AlertsUiState>() {

    @Inject
    lateinit var trafficInfosRepository: TrafficService
    @Inject
    lateinit var linesRepository: LineService
    /**
     * Null until storeTrafficInfos stores the first Refresh result. filterTrafficInfos reads it,
     * so a Search sent before any Refresh yields an empty TrafficInfosLoaded list.
     */
    private var trafficInfos: List<TrafficInfo>? = null

    /**
     * Fills the lateinit repositories. This must run before any action stream is subscribed, or
     * the first repository access throws UninitializedPropertyAccessException.
     */
    override fun inject(component: ScreenInjector) {
        component.injectTrafficInfos(this)
    }

    override fun Observable<TrafficInfosAction>.transform(): Observable<AlertsUiState> = let { actions ->
        // Each action type is handled independently, and emissions from all branches interleave in
        // one output. An error from any branch is not handled locally but reaches onErrorReturn,
        // which logs it and emits a single error state from toErrorUi.
        return Observable.mergeArray(
            actions.ofType(TrafficInfosAction.SubscriptionChanged::class.java)
                .transformRefreshEvents(),
            actions.ofType(TrafficInfosAction.Refresh::class.java)
                .transformLinesStatusEvents(),
            actions.ofType(TrafficInfosAction.Load::class.java)
                .transformLoadEvents(),
            actions.ofType(TrafficInfosAction.Search::class.java)
                .transformFilterEvents(),
            actions.ofType(TrafficInfosAction.Subscribe::class.java)
                .map { AlertsUiState.Idle() },
            actions.ofType(TrafficInfosAction.OpenLine::class.java)
                .transformSearchEvents(),
            actions.ofType(TrafficInfosAction.CloseLine::class.java)
                .transformSubscribeEvents(),
            actions.ofType(TrafficInfosAction.Retry::class.java)
                .transformReloadEvents(),
            actions.ofType(TrafficInfosAction.OpenTrafficInfo::class.java)
                .map { AlertsUiState.TrafficInfoDetails(it.infoTraffic) },
            actions.ofType(TrafficInfosAction.Dismiss::class.java)
                .transformUnsubscribeEvents()
        ).onErrorReturn { error: Throwable -> toErrorUi(error) }
    }

    private fun Observable<TrafficInfosAction.Load>.transformLoadEvents() = flatMap { loadTrafficInfos(it) }
    private fun Observable<TrafficInfosAction.Refresh>.transformLinesStatusEvents() = flatMap { loadLinesStatusWithTraffic(it) }
    private fun Observable<TrafficInfosAction.Search>.transformFilterEvents() = flatMap { filterTrafficInfos(it) }
    private fun Observable<TrafficInfosAction.OpenLine>.transformSearchEvents() = flatMap { fetchTrafficByLine(it) }
    private fun Observable<TrafficInfosAction.Dismiss>.transformUnsubscribeEvents() = flatMap { unsubscribeLine(it) }
    private fun Observable<TrafficInfosAction.CloseLine>.transformSubscribeEvents() = flatMap { subscribeToLine(it) }
    private fun Observable<TrafficInfosAction.Retry>.transformReloadEvents() = flatMap { reloadLinesStatus(it) }
    private fun Observable<TrafficInfosAction.SubscriptionChanged>.transformRefreshEvents(): Observable<AlertsUiState> {
        return flatMap { handleRefreshRequest(it) }
    }

    private fun TrafficInfosTranslator.loadTrafficInfos(it: TrafficInfosAction.Load): Observable<out AlertsUiState> {
        return linesRepository.getLines().map { toLoadedUi(it) }
    }

    private fun toLoadedUi(lines: List<Line>) = AlertsUiState.LinesInitial(lines)

    private fun loadLinesStatusWithTraffic(it: TrafficInfosAction.Refresh): Observable<out AlertsUiState>? {
        // startWith puts Loading(true) first, then one TrafficInfosResult follows for each traffic
        // list the service emits, and appendItem adds Loading(false). Each list also overwrites
        // the trafficInfos cache as it passes.
        return trafficInfosRepository.getTrafficInfos()
            ?.map { storeTrafficInfos(it) }
            ?.startWith(AlertsUiState.Loading(true))
            ?.appendItem(AlertsUiState.Loading(false))
    }

    private fun TrafficInfosTranslator.storeTrafficInfos(it: List<TrafficInfo>): AlertsUiState {
        trafficInfos = it
        return AlertsUiState.TrafficInfosResult(it)
    }

    fun observeLinesWithStatus(): Observable<AlertsUiState> {
        // zip pairs the n-th lines emission with the n-th status list, so the output has only as
        // many items as the shorter source. doOnError only logs, and the error still travels on to
        // the error handling in transform.
        return Observable.zip(
            linesRepository.getLines().doOnError { Logger.error(it) },
            linesRepository.getLineStatuses().toObservable().doOnError { Logger.error(it) },
            { list: List<Line>, statusList: List<LineStatus> -> mergeLinesWithStatus(list, statusList) }
        ).doOnError { Logger.error(it) }
            .map { toLinesUi(it) }
    }

    private fun mergeLinesWithStatus(lineList: List<Line>, statusList: List<LineStatus>): List<Line> {
        // With an empty status list this stays the original list, so every line is shown with its
        // existing disruption flag.
        var lines: List<Line> = lineList
        if (statusList.isNotEmpty()) {
            val statuses = statusList.toMutableList()
            val merged = ArrayList<Line>()
            lines = merged
            // Keep only the lines that have a status, flagged from its value
            lineList.map { line ->
                val status = statuses.firstOrNull { it.channelId == TicketPreferences.getLineLabel(line.lineId) }
                if (status != null) {
                    merged.add(line.copy(registered = status.registered == "1"))
                }
            }
        }
        val result = lines.toMutableList()
        if (BasketUtils.isMultiDepartmentsEnabled()) {
            // Multi-department mode also lists the department's own line
            val departmentLineId = TicketPreferences.department.code
            // Unlike the loop above, this lookup compares the raw departmentLineId without
            // formatLineId. With no matching status, the added line is marked not disrupted, and
            // it is appended even when statusList is empty.
            val status = statusList.firstOrNull { it.channelId == departmentLineId }
            val line = Line(departmentLineId)
            line.registered = status?.registered == "1"
            result.add(line)
            return result
        }
        return result
    }

    private fun toLinesUi(lines: List<Line>) = AlertsUiState.LinesLoaded(lines.toMutableList())

    private fun reloadLinesStatus(it: TrafficInfosAction.Retry): Observable<out AlertsUiState> {
        return observeLinesWithStatus()
            .startWith(AlertsUiState.Loading(true))
            .appendItem(AlertsUiState.Loading(false))
    }

    private fun handleRefreshRequest(it: TrafficInfosAction.SubscriptionChanged): Observable<out AlertsUiState> {
        // In multi-department mode the action's subscriptionOn flag is ignored and lines are
        // always reloaded. Otherwise, switching on passes Loading(true) and SwitchState(true) to
        // prependItems ahead of the merged lines and appends Loading(false). Switching off emits
        // only SwitchState(false), with no loading states and no request.
        return when (BasketUtils.isMultiDepartmentsEnabled()) {
            true -> {
                observeLinesWithStatus()
                    .startWith(AlertsUiState.Loading(true))
                    .appendItem(AlertsUiState.Loading(false))
            }
            else -> when (it.isSubscriptionOn) {
                true -> observeLinesWithStatus().prependItems(
                    AlertsUiState.Loading(true),
                    AlertsUiState.SwitchState(true)
                ).appendItem(
                    AlertsUiState.Loading(false)
                )
                else -> Observable.just(AlertsUiState.SwitchState(false))
            }
        }
    }

    private fun filterTrafficInfos(action: TrafficInfosAction.Search): Observable<out AlertsUiState?> {
        return when {
            // An empty query returns the whole cache. Any other query keeps only traffic infos
            // whose line id equals the text ignoring case, so "a12" matches "A12" but "A1" does
            // not, and entries with no line never match. An empty query before any Refresh falls
            // to the filter branch and yields an empty list.
            action.text == "" && trafficInfos != null -> trafficInfos!!
            else -> trafficInfos?.filter { it.line?.lineId.equals(action.text, ignoreCase = true) }.orEmpty()
        }.run {
            Observable.just(AlertsUiState.TrafficInfosLoaded(this))
        }
    }

    private fun TrafficInfosTranslator.fetchTrafficByLine(it: TrafficInfosAction.OpenLine): Observable<out AlertsUiState?> {
        return linesRepository.getLineInfo(it.lineId.orEmpty()).flatMapObservable { toSearchResultUi(it) }
    }

    private fun toSearchResultUi(it: String): Observable<AlertsUiState.ActionResult> {
        // The service answers with a plain string. Only an exact match with PushManager's success
        // message counts as success; any other string is passed to the UI as the error text.
        val succeed = (it == PushManager.instance.getSuccessMessage())
        return Observable.just(
            AlertsUiState.ActionResult(
                success = succeed,
                message = if (succeed) null else it
            )
        )
    }

    private fun TrafficInfosTranslator.unsubscribeLine(it: TrafficInfosAction.Dismiss): Observable<out AlertsUiState?> {
        // The Dismiss payload is not used. The line summary string is fetched and wrapped in
        // Unavailable, preceded by Loading(true) and followed by Loading(false) through
        // appendItem.
        return linesRepository.getLineSummary().flatMapObservable<AlertsUiState> { toUnsubscribedUi(it) }
            .startWith(AlertsUiState.Loading(true))
            .appendItem(AlertsUiState.Loading(false))
    }

    private fun toUnsubscribedUi(it: String) = Observable.just(
        AlertsUiState.Unavailable(it)
    )

    private fun TrafficInfosTranslator.subscribeToLine(it: TrafficInfosAction.CloseLine): Observable<out AlertsUiState?> {
        return linesRepository.getLineDescription(it.lineId.orEmpty()).flatMapObservable { toSubscribedUi(it) }
    }

    private fun toSubscribedUi(it: String): Observable<out AlertsUiState> {
        // Uses the same success test as toSearchResultUi, but reports the outcome as
        // OperationResult.
        val succeed = (it == PushManager.instance.getSuccessMessage())
        return Observable.just(
            AlertsUiState.OperationResult(
                succeed,
                if (succeed) null else it
            )
        )
    }

    private fun toErrorUi(it: Throwable): AlertsUiState {
        Logger.error(it)
        // ConnectException and NoRouteToHostException are subclasses of SocketException, so they
        // must be checked before the SocketException case or they would be reported as
        // NetworkError instead of ConnectionError. Anything else shows the throwable's message,
        // which may be null.
        return when (it) {
            is UnknownHostException, is NoRouteToHostException, is ConnectException -> AlertsUiState.ConnectionError()
            is SocketTimeoutException, is SocketException -> AlertsUiState.NetworkError()
            else -> AlertsUiState.ErrorMessage(it.message)
        }
    }

    companion object
}
