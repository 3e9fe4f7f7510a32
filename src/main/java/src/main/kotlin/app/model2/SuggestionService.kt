/*
 * Declares three lookups driven by a query string that differ in result type: GenericAddress
 * lists, with begin and end highlight strings that default to null, AutoSuggestPlace lists and
 * HerePlaceItem lists.
 */
package app.model2

import com.here.android.mpa.search.AutoSuggestPlace
import fr.torrolix.catp.repo.model.GenericAddress
import geocode.HEREPlaceItem as HerePlaceItem
import io.reactivex.Observable

interface SuggestionService {
    fun getSuggestions(
        query: String,
        beginHighlight: String? = null,
        endHighlight: String? = null
    ): Observable<List<GenericAddress>>

    fun getAutoSuggestPlaces(query: String): Observable<List<AutoSuggestPlace>>

    fun getSuggestedLocations(query: String): Observable<List<HerePlaceItem>>
}
