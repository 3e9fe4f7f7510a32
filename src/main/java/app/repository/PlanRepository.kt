/*
 * Loads line plans and network plans from the API and keeps them in an in-memory cache.
 * getPlanLines returns the cached pair unless either list is missing or
 * AppConfiguration.isForced() is true. Otherwise it fetches the maps, then the traffic lines, and
 * buildPlans splits the maps into the two lists, sorts the line plans by line order and refreshes
 * the cache. The caches are public fields shared by every caller of this object.
 */
package app.repository

import api.client.ApiClient
import app.model2.PlanService
import app.util.AppConfiguration
import app.util.extractQuotedValue
import app.util.lastPathSegment
import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.repo.model.PlanLine
import fr.torrolix.catp.repo.model.PlanReseau
import fr.torrolix.catp.repo.model.v2.LineTraffic
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.ArrayList

object PlanRepository : PlanService {
    /**
     * Null until the first build. getPlanLines reuses the cache only when both lists are non-null.
     */
    @JvmField
    var cachedLinePlans: List<PlanLine>? = null

    @JvmField
    var cachedNetworkPlans: List<PlanReseau>? = null

    override fun getPlanLines(): Observable<Pair<List<PlanLine>?, List<PlanReseau>?>> {
        if (cachedLinePlans != null && cachedNetworkPlans != null && !AppConfiguration.isForced()) {
            return Observable.just(cachedLinePlans to cachedNetworkPlans)
        }

        // New accumulators are created for each fetch and are filled by buildPlans.
        val linePlans: MutableList<PlanLine> = ArrayList<PlanLine>()
        val networkPlans: MutableList<PlanReseau> = ArrayList<PlanReseau>()
        return ApiClient.getAuthorizedCatpService()
            .flatMapObservable { fetchNetworkPlans(it) }
            .flatMap { mergePlans(linePlans, networkPlans, it) }
    }

    // Plans with a name become line plans matched to their traffic line, the others network plans
    fun buildPlans(
        listLines: List<PlanLine>,
        mListLinePlans: MutableList<PlanLine>,
        networkPlans: MutableList<PlanReseau>,
        planline: List<LineTraffic>
    ): ObservableSource<Pair<List<PlanLine>?, List<PlanReseau>?>> {
        listLines.forEach {
            if (!it.name.isNullOrEmpty()) {
                // The last path segment of the plan name goes through extractQuotedValue and is
                // compared with each traffic line's slug. The first match supplies the order, name
                // and colour.
                val line: LineTraffic? = planline.find { element ->
                    element.slug == it.name?.let { name -> lastPathSegment(name) }
                        ?.let { segment -> segment.extractQuotedValue() }
                }
                // The same derived value becomes the line number even when no traffic line
                // matches.
                val lineNumber: String? = it.name?.let { name -> lastPathSegment(name) }
                    ?.let { segment -> segment.extractQuotedValue() }
                val lineOrder: Int? = line?.order?.toInt()
                // The plan's own title takes priority over the traffic line name, and the colour
                // falls back to #000000 when no line matches.
                val lineName: String? = it.title ?: line?.name
                val lineColor = line?.color ?: "#000000"
                it.line = Line(lineNumber, lineOrder, lineName, lineColor, null, null, false)
                it.checksum = it.name
                mListLinePlans.add(it)
            } else {
                networkPlans.add(PlanReseau(it.title, it.id.toString(), it.url))
            }
        }
        // compareBy puts plans whose line order is null before the ordered ones. The cache gets
        // this sorted copy, while the list passed in keeps insertion order.
        val sortedPlans = mListLinePlans.sortedWith(compareBy { it.line?.order }).toMutableList()
        cachedLinePlans = sortedPlans
        cachedNetworkPlans = networkPlans

        return Observable.just(sortedPlans to networkPlans)
    }

    private fun fetchLinePlans(client: ApiClient.CatpService): ObservableSource<List<LineTraffic>> {
        return client.getLines()
    }

    /**
     * The second stage fetches the traffic lines through a new client and passes them, together
     * with the map plans from the first stage, to buildPlans.
     */
    private fun mergePlans(
        linePlans: MutableList<PlanLine>,
        networkPlans: MutableList<PlanReseau>,
        planLines: List<PlanLine>
    ): ObservableSource<Pair<List<PlanLine>?, List<PlanReseau>?>> {
        return ApiClient.getAuthorizedCatpService().flatMapObservable { fetchLinePlans(it) }
            .flatMap {
                buildPlans(
                    planLines,
                    linePlans,
                    networkPlans, it
                )
            }
    }

    private fun fetchNetworkPlans(client: ApiClient.CatpService): ObservableSource<List<PlanLine>> {
        return client.getMaps()
    }
}
