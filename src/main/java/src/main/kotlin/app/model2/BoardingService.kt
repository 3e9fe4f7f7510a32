/*
 * Declares fetching a BoardingId for a given station and line id.
 */
package app.model2

import fr.torrolix.catp.repo.model.BoardingId
import ti.e_2

interface BoardingService {
  fun getBoardingId(station: String, lineId: String): e_2<BoardingId>
}
