/*
 * Tracks the device's last known location and publishes LocationSnapshot values through the v0_2
 * base, refreshing whenever the app-state listener sees FOREGROUND. A fetch yields a location only
 * while reporting is enabled, the app is in the foreground and a fine or coarse permission is
 * held. Each new observer gets an initial snapshot from a task passed to awh, and changing the
 * enabled flag queues a refresh the same way.
 */
package app.telemetry;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;

import com.flurry.sdk.v0_2;
import com.flurry.sdk.w0_2;

public final class LocationProvider extends v0_2<LocationSnapshot> {
   public boolean locationEnabled = true;
   public boolean hasPermission = false;
   public boolean inForeground = false;
   /**
    * This is replaced only by non-null fetches, so it keeps the last good fix after the app goes
    * to the background or loses permission.
    */
   public Location lastLocation;
   public FrameObserver<AppStateChange> foregroundListener = new FrameObserver<AppStateChange>() {
      @Override
      public final void onNotify(AppStateChange appStateChange) {
         // Foreground state is recorded first, because fetchLastKnownLocation returns null while
         // inForeground is false.
         LocationProvider.setInForeground(LocationProvider.this, appStateChange.current == AppState.FOREGROUND);
         if (LocationProvider.isInForeground(LocationProvider.this)) {
            LocationProvider.this.refreshLocation();
         }
      }
   };
   public w0_2 appStateProvider;

   public LocationProvider(w0_2 appStateProvider) {
      super("LocationProvider");
      this.appStateProvider = appStateProvider;
      appStateProvider.i(this.foregroundListener);
   }

   public static boolean setInForeground(LocationProvider provider, boolean inForeground) {
      provider.inForeground = inForeground;
      return provider.inForeground;
   }

   public static boolean isInForeground(LocationProvider provider) {
      return provider.inForeground;
   }

   public static Location setLastLocation(LocationProvider provider, Location location) {
      provider.lastLocation = location;
      return provider.lastLocation;
   }

   public static Location fetchLocation(LocationProvider provider) {
      return provider.fetchLastKnownLocation();
   }

   public static Location getLastLocation(LocationProvider provider) {
      return provider.lastLocation;
   }

   public static boolean isLocationEnabled(LocationProvider provider) {
      return provider.locationEnabled;
   }

   public static boolean isPermissionGranted(LocationProvider provider) {
      return provider.hasPermission;
   }

   @Override
   public final void i(FrameObserver<LocationSnapshot> observer) {
      super.i(observer);
      // The first snapshot is built inside a task and delivered straight to this one observer
      // through onNotify, not through g to all observers.
      this.awh(new ProviderTask() {
         @Override
         public final void execute() {
            Location location = LocationProvider.fetchLocation(LocationProvider.this);
            if (location != null) {
               LocationProvider.setLastLocation(LocationProvider.this, location);
            }

            observer.onNotify(new LocationSnapshot(LocationProvider.isLocationEnabled(LocationProvider.this), LocationProvider.isPermissionGranted(LocationProvider.this), LocationProvider.getLastLocation(LocationProvider.this)));
         }
      });
   }

   @SuppressLint({"MissingPermission"})
   public final Location fetchLastKnownLocation() {
      if (!this.locationEnabled) {
         return null;
      } else if (!this.inForeground) {
         return null;
      } else if (!PermissionUtil.hasPermission("android.permission.ACCESS_FINE_LOCATION") && !PermissionUtil.hasPermission("android.permission.ACCESS_COARSE_LOCATION")) {
         this.hasPermission = false;
         return null;
      } else {
         // Fine permission selects the passive provider, and coarse-only permission selects
         // network.
         String provider = PermissionUtil.hasPermission("android.permission.ACCESS_FINE_LOCATION") ? "passive" : "network";
         this.hasPermission = true;
         LocationManager locationManager = (LocationManager)AppContext.getContext().getSystemService("location");
         // This returns null when there is no location service or the provider has no cached fix.
         return locationManager != null ? locationManager.getLastKnownLocation(provider) : null;
      }
   }

   public final void setLocationEnabled(boolean enabled) {
      this.locationEnabled = enabled;
      // Disabling only logs here; the queued refresh then publishes a snapshot with
      // locationEnabled false while the previous location stays attached.
      if (!enabled) {
         Logger.logWarning("LocationProvider", "Location analytics report is disabled, please enable it to improve your Flurry analytics metrics.");
      }

      this.awh(new ProviderTask() {
         @Override
         public final void execute() {
            LocationProvider.this.refreshLocation();
         }
      });
   }

   public final void refreshLocation() {
      Location location = this.fetchLastKnownLocation();
      if (location != null) {
         this.lastLocation = location;
      }

      // A snapshot is published even when the fetch failed, so observers still see changes to the
      // enabled and permission flags.
      this.g(new LocationSnapshot(this.locationEnabled, this.hasPermission, this.lastLocation));
   }
}
