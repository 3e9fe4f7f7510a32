// Stand-in for the HERE SDK (not served): device positions from the platform location service.
package com.here.android.mpa.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PositioningManager {
    private static PositioningManager instance;
    private final LocationManager locationManager;
    private final List<WeakReference<OnPositionChangedListener>> listeners = new ArrayList<>();

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            GeoPosition position = new GeoPosition(new GeoCoordinate(location.getLatitude(), location.getLongitude()));
            for (WeakReference<OnPositionChangedListener> ref : new ArrayList<>(listeners)) {
                OnPositionChangedListener listener = ref.get();
                if (listener != null) {
                    listener.onPositionUpdated(LocationMethod.GPS_NETWORK, position, false);
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private PositioningManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The map engine must have been started (AndroidXMapFragment.init) before. */
    public static synchronized PositioningManager getInstance() {
        return instance;
    }

    /** Called by AndroidXMapFragment.init: the engine start. */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new PositioningManager(context.getApplicationContext());
        }
    }

    @SuppressLint("MissingPermission")
    public boolean start(LocationMethod method) {
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener, Looper.getMainLooper());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void stop() {
        locationManager.removeUpdates(locationListener);
    }

    public void addListener(WeakReference<OnPositionChangedListener> listener) {
        listeners.add(listener);
    }

    public void removeListener(OnPositionChangedListener listener) {
        for (WeakReference<OnPositionChangedListener> ref : new ArrayList<>(listeners)) {
            if (ref.get() == null || ref.get() == listener) {
                listeners.remove(ref);
            }
        }
    }

    public enum LocationMethod {
        NONE, GPS, NETWORK, GPS_NETWORK
    }

    public enum LocationStatus {
        AVAILABLE, OUT_OF_SERVICE, TEMPORARILY_UNAVAILABLE
    }

    public interface OnPositionChangedListener {
        void onPositionUpdated(LocationMethod method, GeoPosition position, boolean isMapMatched);

        void onPositionFixChanged(LocationMethod method, LocationStatus status);
    }
}
