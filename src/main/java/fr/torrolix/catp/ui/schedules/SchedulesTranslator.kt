/*
 * Turns the schedule screen's stream of actions into UI models by sending each action type to its
 * own loader, which calls an injected service and maps the result to a model. The six handlers are
 * merged into one output stream, and any error that reaches the merge becomes a no-connection,
 * empty or error model. The selected station is shared mutable state: StationDetails and
 * StationSelection set it, while Cleared and LineSelection read it with a non-null assertion, so
 * one of the setters must run first. Station, line and schedule loads start with Loading(true),
 * and appendItem is given Loading(false).
 */
package fr.torrolix.catp.ui.schedules

import app.di2.ScreenInjector
import app.util.appendItem
import fr.torrolix.catp.repo.model.BoardingId
import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.repo.model.RealtimeData as Passage
import fr.torrolix.catp.repo.model.ScheduleFull
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.ui.base.BaseTranslator
import io.reactivex.Observable
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import app.model2.BoardingService
import app.model2.LineService
import app.model2.RealtimeService
import app.model2.ScheduleService
import app.model2.StationService
import app.model2.TrafficService
import app.telvalix.Direction2 as Direction
import app.telvalix.ScheduleState as SchedulesAction
import app.telvalix.TransportState as SchedulesUIModel
import timber.log.Timber

class SchedulesTranslator : BaseTranslator<SchedulesAction, SchedulesUIModel>() {

  @Inject
  lateinit var stationsRepository: StationService

  @Inject
  lateinit var linesRepository: LineService

  @Inject
  lateinit var realTimeRepository: RealtimeService

  @Inject
  lateinit var boardingIdRepository: BoardingService

  @Inject
  lateinit var scheduleRepository: ScheduleService

  @Inject
  lateinit var trafficInfosRepository: TrafficService

  /**
   * Written by loadLines and selectStation and read with !! by loadRealTime and loadSchedules,
   * which throw if neither writer has run yet.
   */
  var station: Station? = null

  override fun inject(component: ScreenInjector) {
    component.injectSchedules(this)
  }

  /**
   * Each ofType passes only one action subclass to its handler. Because the handlers use flatMap,
   * repeated actions of one type can run at the same time and their results can interleave. An
   * error from any handler is replaced by a single model, after which the merged stream completes
   * and every handler stops.
   */
  override fun Observable<SchedulesAction>.transform(): Observable<SchedulesUIModel> =
    Observable
      .mergeArray(
        handleStations(ofType(SchedulesAction.Initial::class.java)),
        handleLines(ofType(SchedulesAction.StationDetails::class.java)),
        handleRealTimeRequest(ofType(SchedulesAction.Cleared::class.java)),
        handleSchedules(ofType(SchedulesAction.LineSelection::class.java)),
        handleStationInfo(ofType(SchedulesAction.StationSelection::class.java)),
        handleTrafficInfos(ofType(SchedulesAction.Reset::class.java))
      )
      .onErrorReturn { toErrorModel(it) }

  fun handleTrafficInfos(actions: Observable<SchedulesAction.Reset>): Observable<SchedulesUIModel> = actions
    .flatMap { loadTrafficInfos(it) }

  /*
   * Load traffic info
   */
  private fun loadTrafficInfos(it: SchedulesAction.Reset) =
    trafficInfosRepository.getTrafficInfos()
      ?.map { toTrafficModel(it) }

  private fun toTrafficModel(it: List<TrafficInfo>) =
    SchedulesUIModel.TrafficList(
      it
    )

  /*
   * Load stations
   */
  fun handleStations(actions: Observable<SchedulesAction.Initial>): Observable<SchedulesUIModel> = actions
    .flatMap { loadAllStations(it) }

  /**
   * Loading(true) is emitted before the station list, and appendItem is given Loading(false).
   */
  private fun loadAllStations(it: SchedulesAction.Initial) = stationsRepository
    .getAllStations()
    .map { toStationsModel(it) }
    .startWith(SchedulesUIModel.Progress(true))
    .appendItem(SchedulesUIModel.Progress(false))

  private fun toStationsModel(it: List<Station>): SchedulesUIModel =
    SchedulesUIModel.StationList(
      it
    )

  /*
   * Load lines
   */
  fun handleLines(actions: Observable<SchedulesAction.StationDetails>): Observable<SchedulesUIModel> = actions
    .flatMap { loadLines(it) }

  /**
   * The station is stored before the request, so later realtime and schedule requests use this
   * station's stopId and code.
   */
  private fun loadLines(it: SchedulesAction.StationDetails): Observable<SchedulesUIModel> {
    station = it.station
    return linesRepository
      .getLinesByStation(it.station.stopId)
      .map { toLinesModel(it) }
      .startWith(SchedulesUIModel.Progress(true))
      .appendItem(SchedulesUIModel.Progress(false))
  }

  private fun toLinesModel(it: List<Line>): SchedulesUIModel =
    SchedulesUIModel.LineList(
      it
    )

  /*
   * Load realtime
   */

  fun handleRealTimeRequest(actions: Observable<SchedulesAction.Cleared>): Observable<SchedulesUIModel> = actions
    .flatMap { loadRealTime(it) }

  /**
   * Errors are caught here and turned into an Error with an empty message, so a failed realtime
   * request never reaches the top-level handler and does not end the merged stream.
   */
  private fun loadRealTime(it: SchedulesAction.Cleared) = realTimeRepository
    .getRealtimeData(station!!.stopId, "10")
    .map { toRealTimeModel(it) }
    .onErrorReturn { emptyOnError(it) }

  private fun emptyOnError(it: Throwable): SchedulesUIModel = SchedulesUIModel.Error("")

  private fun toRealTimeModel(it: List<Passage>): SchedulesUIModel =
    SchedulesUIModel.PassageList(
      it
    )

  /*
   * Load schedules
   */
  fun handleSchedules(actions: Observable<SchedulesAction.LineSelection>): Observable<SchedulesUIModel> = actions
    .flatMap { loadSchedules(it) }

  /**
   * If no station has been stored, station!! throws inside flatMap, and toErrorModel turns that
   * into the final model.
   */
  private fun loadSchedules(it: SchedulesAction.LineSelection) = getScheduleObservable(
    station!!.stopId,
    it.lineId,
    it.date,
    it.direction
  )
    .startWith(SchedulesUIModel.Progress(true))
    .appendItem(SchedulesUIModel.Progress(false))


  fun getScheduleObservable(
    station: String,
    lineId: String,
    date: String,
    direction: Direction
  ): Observable<SchedulesUIModel> {
    // Holds the direction actually used. It starts as the requested direction and flips when the
    // requested side has no first id. For example, ALLER with aller empty and retour = [x] gives
    // stopId x and RETOUR.
    var directionBlock = direction
    return boardingIdRepository
      .getBoardingId(station = station, lineId = lineId)
      .flatMap { boardingId ->
        // Determine the stopId considering the direction, falling back to the opposite direction.
        val stopId = when (direction) {
          Direction.ALLER ->
            boardingId
              .aller
              ?.firstOrNull()
              ?: run {
                directionBlock = Direction.RETOUR
                boardingId
                  .retour
                  ?.firstOrNull()
              }
          Direction.RETOUR ->
            boardingId
              .retour
              ?.firstOrNull()
              ?: run {
                directionBlock = Direction.ALLER
                boardingId
                  .aller
                  ?.firstOrNull()
              }
          else -> null
        }
        // If both sides are null or empty, the empty-string stopId is sent with the flipped
        // direction. Each request emits Initial() before its ScheduleDetails.
        scheduleRepository
          .getSchedule(
            date = date,
            direction = directionBlock.code,
            lineId = lineId,
            stopId = stopId
              ?: ""
          )
          .map { toScheduleModel(boardingId, directionBlock, it) }
          .startWith(SchedulesUIModel.Initial())
      }
  }

  /**
   * The direction passed in is the one actually queried, which can differ from the direction the
   * action asked for.
   */
  private fun toScheduleModel(
    boardingId: BoardingId,
    direction: Direction,
    schedule: ScheduleFull
  ): SchedulesUIModel = SchedulesUIModel.ScheduleDetails(
    schedules = schedule,
    boardingId = boardingId,
    directionBlock = direction
  )

  /*
  * Load single station information
  */
  fun handleStationInfo(actions: Observable<SchedulesAction.StationSelection>): Observable<SchedulesUIModel> = actions
    .flatMap { loadStation(it) }

  private fun loadStation(it: SchedulesAction.StationSelection) = stationsRepository
    .getStationByName(stationName = it.stationName)
    .map { selectStation(it) }

  /**
   * Besides mapping, this stores the found station, which later realtime and schedule requests
   * depend on.
   */
  private fun selectStation(it: Station): SchedulesUIModel.StationInfo {
    station = it
    return SchedulesUIModel.StationInfo(station = it)
  }

  /**
   * Only errors that reach the merged stream come here. They are logged, then classified by
   * exception type.
   */
  private fun toErrorModel(it: Throwable): SchedulesUIModel {
    Timber.e(it)
    return when {
      // Errors where the host cannot be resolved or reached give Loading. Socket timeouts and
      // other socket errors give Empty. Anything else gives Error with the exception's message.
      it is UnknownHostException || it is NoRouteToHostException || it is ConnectException -> SchedulesUIModel.Loading()
      it is SocketTimeoutException || it is SocketException -> SchedulesUIModel.Empty()
      else -> SchedulesUIModel.Error(it.message)
    }
  }

  companion object

}
