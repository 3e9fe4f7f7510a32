/*
 * Declares fetching a BoardingId for a given station and line id.
 */
package app.model2

import fr.torrolix.catp.repo.model.BoardingId
import io.reactivex.Observable

interface BoardingService {
  fun getBoardingId(station: String, lineId: String): Observable<BoardingId>
}
