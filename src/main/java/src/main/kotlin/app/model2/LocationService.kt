/*
 * Declares getting a possibly null Location for a FragmentActivity; the
 * requestPermissionIfNotGranted and shouldCount flags both default to false.
 */
package app.model2

import android.location.Location
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

interface LocationService {

    fun getLocalObservable(
        activity: FragmentActivity,
        requestPermissionIfNotGranted: Boolean = false,
        shouldCount: Boolean = false
    ): Observable<Location>
}
