/*
 * Actions the traffic alerts screen posts to its translator. The fragment here sends Refresh,
 * Search with the filter text, Subscribe and OpenTrafficInfo with the tapped or redirected info.
 */
package app.solnefen

import fr.torrolix.catp.repo.model.TrafficInfo

sealed class TrafficInfosAction {
    class SubscriptionChanged(val isSubscriptionOn: Boolean): TrafficInfosAction()
    class Refresh: TrafficInfosAction()
    class Load: TrafficInfosAction()
    class Search(val text : String): TrafficInfosAction()
    class Subscribe: TrafficInfosAction()
    class OpenLine(val lineId: String?): TrafficInfosAction()
    class CloseLine(val lineId: String?): TrafficInfosAction()
    class Retry: TrafficInfosAction()
    class Dismiss: TrafficInfosAction()
    class OpenTrafficInfo(val infoTraffic: TrafficInfo): TrafficInfosAction()
}
