/*
 * Declares fetching the list of traffic infos, with no parameters.
 */
package app.model2

import fr.torrolix.catp.repo.model.TrafficInfo
import ti.e_2

interface TrafficService {

  fun getTrafficInfos(): e_2<List<TrafficInfo>>

}
