/*
 * Declares fetching the list of traffic infos, with no parameters.
 */
package app.model2

import fr.torrolix.catp.repo.model.TrafficInfo
import io.reactivex.Observable

interface TrafficService {

  fun getTrafficInfos(): Observable<List<TrafficInfo>>

}
