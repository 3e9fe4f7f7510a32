/*
 * Holds the record pushed to location observers: whether reporting is enabled, whether a location
 * permission was found, and the last known location, which may be null.
 */
package app.telemetry;

import android.location.Location;

public final class LocationSnapshot {
   public final int sequence = -1;
   public boolean locationEnabled;
   public boolean locationPermitted;
   public final Location location;

   public LocationSnapshot(boolean locationEnabled, boolean locationPermitted, Location location) {
      this.locationEnabled = locationEnabled;
      this.locationPermitted = locationPermitted;
      this.location = location;
   }
}
