/*
 * Picks, from the first network notice, the image whose ratio is closest to the requested one. It
 * returns that image's URL with the notice's link type and target as a Redirection. Any error in
 * the chain becomes a Redirection of three nulls.
 */
package app.repository

import api.client.ApiClient as API
import app.model2.RatioRedirectionService
import app.util.AppConfiguration
import fr.torrolix.catp.repo.model.v2.Redirection
import io.reactivex.Observable

internal object RedirectionRepository : RatioRedirectionService {

    override fun getRedirection(ratio: Int): Observable<Redirection> =
        API.getAuthorizedCatpService().flatMapObservable {
            it.getNetworkNotices(
                AppConfiguration.scoopNetworkId
            )
        }
            .map { ratios ->
                val ratioZero = ratios[0]?.images?.map {
                    with(it) {
                        // A null image or ratio counts as 0 in the distance search.
                        this?.ratio?.toInt()?.scale() ?: 0
                    }
                } ?: emptyList()

                // A linear scan keeps the first index with the smallest distance, so ties go to
                // the earlier image. For ratio 150 and values [100, 160, 200], the distances are
                // 50, 10 and 50, so the index is 1.
                var smallestS = Int.MAX_VALUE
                var indexOfSmallest = 0

                ratioZero.mapIndexed { index, i: Int ->
                    val absolutes = Math.abs(ratio - i)
                    if (absolutes < smallestS) {
                        smallestS = absolutes
                        indexOfSmallest = index
                    }
                }

                // With no images the index stays 0, get(0) throws, and onErrorReturn yields the
                // all-null result.
                Redirection(
                    ratios[0]?.images?.get(indexOfSmallest)?.media?.url,
                    ratios[0]?.link_type,
                    ratios[0]?.link_target
                )
            }
            .onErrorReturn {
                Redirection(null, null,null)
            }

}
