/*
 * Supplies the LocationService from ServiceProviders.INSTANCE; the static provide() fills the
 * location repository of both the map and search screens.
 */
package app.di2;

import app.model2.LocationService;

/**
 * Provides instances from {@link ServiceProviders#provideLocationService()}.
 */
public final class PromoProvider implements javax.inject.Provider<LocationService> {
  @Override
  public LocationService get() {
    return provide();
  }

  public static LocationService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideLocationService());
  }
}
