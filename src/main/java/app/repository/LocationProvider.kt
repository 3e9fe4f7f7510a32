/*
 * Obtains the device's last known location after asking for fine and coarse location permission.
 * RxPermissions combines both requests into one Permission result. When it is granted, the fused
 * location client is queried once and its answer is emitted as a single item followed by
 * completion. When it is denied, the stream fails with a RuntimeException, and the rejection
 * counter in LocalStorage is incremented only if shouldCount is true. Errors are logged at both
 * stages, so a location failure is logged twice.
 */
package app.repository

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.location.Location
import androidx.fragment.app.FragmentActivity
import app.model2.LocationService
import app.util.LocalStorage
import logging.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import fr.torrolix.catp.ScoopApplication
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class LocationProvider : LocationService {

    private fun Permission.requestPermissionThen(
        provider: LocationProvider,
        activity: FragmentActivity,
        shouldCount: Boolean
    ): Observable<Location> =
        if (granted)
            /**
             * Location failures are logged here and again by the outer doOnError.
             */
            provider.lastLocation(activity).doOnError { logLocationError(it) }
        else
            if (shouldCount) {
                LocalStorage.incrementRejectedLocationCount()
                Observable.error<Location>(RuntimeException("Permission android.permission.ACCESS_FINE_LOCATION OR android.permission.ACCESS_COARSE_LOCATION Denied"))
            } else
                Observable.error<Location>(RuntimeException("Permission android.permission.ACCESS_FINE_LOCATION OR android.permission.ACCESS_COARSE_LOCATION Denied"))

    private fun logLocationError(it: Throwable) {
        Logger.error(it)
    }

    private fun logPermissionError(it: Throwable) = Logger.error(it)

    /**
     * Created from the application context once per LocationProvider instance.
     */
    private val locationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(ScoopApplication.context)

    companion object {

        @SuppressLint("MissingPermission")
        private fun requestLastLocation(
            provider: LocationProvider,
            activity: FragmentActivity,
            emitter: ObservableEmitter<Location>
        ) {
            // The listeners are bound to the activity, so they are removed if it stops before the
            // task finishes.
            provider.locationClient.lastLocation
                .addOnFailureListener(activity) { it.emitLocationError(emitter) }
                .addOnSuccessListener(activity) { location: Location? ->
                    if (location != null) location.emitLocation(emitter)
                    else emitter.onError(IllegalStateException("No last known location available"))
                }
        }

        private fun Exception.emitLocationError(emitter: ObservableEmitter<Location>) =
            emitter.onError(this)

        // Emits exactly one location and then completes, so downstream sees a single-item stream.
        private fun Location.emitLocation(emitter: ObservableEmitter<Location>) {
            emitter.onNext(this)
            emitter.onComplete()
        }
    }

    /**
     * Reached only from requestPermissionThen after the combined permission is granted, which is
     * what the lint suppression relies on.
     */
    @SuppressLint("MissingPermission")
    private fun lastLocation(activity: FragmentActivity): Observable<Location> =
        Observable.create { requestLastLocation(this, activity, it) }

    /**
     * requestEachCombined yields one Permission whose granted flag is true only when both
     * permissions are granted.
     */
    override fun getLocalObservable(
        activity: FragmentActivity,
        requestPermissionIfNotGranted: Boolean,
        shouldCount: Boolean
    ): Observable<Location> =
        RxPermissions(activity)
            .requestEachCombined(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            .flatMap { it.requestPermissionThen(this, activity, shouldCount) }
            .doOnError { logPermissionError(it) }
}
