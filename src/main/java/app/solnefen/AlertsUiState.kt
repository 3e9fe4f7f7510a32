/*
 * Lists every UI state the TrafficInfosTranslator can emit to the traffic-alert screens. Being
 * sealed, the states can be matched exhaustively in render2.
 */
package app.solnefen

import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.repo.model.TrafficInfo

sealed class AlertsUiState {
    class Idle : AlertsUiState()
    class Loading(val isLoading: Boolean) : AlertsUiState()
    class LinesInitial(val lines: List<Line>) : AlertsUiState()
    /**
     * Mutable because AlertsFragment.showLines removes the current department's line from it
     * before display.
     */
    class LinesLoaded(val lines: MutableList<Line>) : AlertsUiState()
    class TrafficInfosResult(val trafficInfos: List<TrafficInfo>) : AlertsUiState()
    class TrafficInfosLoaded(val trafficInfos: List<TrafficInfo>) : AlertsUiState()
    class SwitchState(val isEnabled: Boolean) : AlertsUiState()
    class ActionResult(val success: Boolean, val message: String?) : AlertsUiState()
    class OperationResult(val success: Boolean, val message: String?) : AlertsUiState()
    class ErrorMessage(val message: String?) : AlertsUiState()
    class NetworkError : AlertsUiState()
    class ConnectionError : AlertsUiState()
    class TrafficInfoDetails(val infoTraffic: TrafficInfo) : AlertsUiState()
    class Unavailable(val message: String) : AlertsUiState()
}
