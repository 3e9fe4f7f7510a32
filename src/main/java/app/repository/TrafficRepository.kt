/*
 * Builds the traffic information list by fetching disruptions, then the full line list, then
 * joining the two on line slug. getTrafficInfos creates one empty list per traffic emission and passes it
 * through fetchLinesForTraffic into mergeTrafficLines, which fills it, sorts it and emits it. Each
 * disruption yields one entry per line it mentions, all sharing its id, title and content. A
 * disruption whose line list is null yields a single entry with no line.
 */
package app.repository

import api.client.ApiClient
import api.client.ApiClient.CatpService
import app.model2.TrafficService
import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.repo.model.v2.LineTraffic
import fr.torrolix.catp.repo.model.v2.Traffic
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class TrafficRepository : TrafficService {

    private fun CatpService.fetchTrafficLines(): ObservableSource<List<LineTraffic>> = getLines()

    private fun CatpService.fetchLineTraffic(): ObservableSource<List<Traffic>> = getTraffics()

    /**
     * The line list is fetched again for each traffic emission, and only after the traffic request
     * has answered.
     */
    private fun TrafficRepository.fetchLinesForTraffic(
        listTrafficInfo: MutableList<TrafficInfo>,
        listTraffic: List<Traffic>
    ): ObservableSource<List<TrafficInfo>> =
        ApiClient.getAuthorizedCatpService()
            .flatMapObservable { it.fetchTrafficLines() }
            .flatMap { listLines -> listTraffic.mergeTrafficLines(listTrafficInfo, this, listLines) }


    private fun List<Traffic>.mergeTrafficLines(
        listTrafficInfo: MutableList<TrafficInfo>,
        trafficRepository: TrafficRepository,
        listLines: List<LineTraffic>
    ): Observable<List<TrafficInfo>> {
        // map is used only for its side effect, and the elvis branch runs only when lines is null,
        // so an empty line list adds nothing for that disruption.
        forEach { traffic ->
            traffic.getLines()?.map { trafficLine ->
                val line = listLines.firstOrNull { lineTraffic -> lineTraffic.slug == trafficLine?.getSlug() }
                // A slug with no match in listLines still produces an entry, whose Line has a null
                // slug, order, name and colour and so sorts first.
                listTrafficInfo.add(
                    TrafficInfo(
                        id = traffic.getId(),
                        multiline = false,
                        line = Line(
                            lineId = line?.slug,
                            order = line?.order?.toInt(),
                            name = line?.name,
                            color = line?.color,
                            realtime = null,
                            direction = null,
                            registered = false
                        ),
                        type = traffic.getTitle(),
                        line_ids = traffic.getLines(),
                        description = traffic.getContent()
                    )
                )
            } ?: listTrafficInfo.add(
                TrafficInfo(
                    id = traffic.getId(),
                    multiline = false,
                    line = null,
                    type = traffic.getTitle(),
                    line_ids = traffic.getLines(),
                    description = traffic.getContent()
                )
            )
        }

        // Ordered by line order, entries without an order first
        listTrafficInfo.sortWith { trafficInfo, trafficInfo2 ->
            compareValues(trafficInfo.line?.order, trafficInfo2.line?.order)
        }
        // Emits the same list instance that was filled and sorted above.
        return Observable.just<List<TrafficInfo>>(listTrafficInfo)
    }

    /**
     * A new list for each traffic emission keeps separate subscriptions and emissions from sharing entries.
     */
    override fun getTrafficInfos(): Observable<List<TrafficInfo>> {
        return ApiClient.getAuthorizedCatpService()
            .flatMapObservable { it.fetchLineTraffic() }
            .flatMap { listTraffic ->
                val listTrafficInfo = mutableListOf<TrafficInfo>()
                fetchLinesForTraffic(listTrafficInfo,listTraffic)
            }
    }
}
