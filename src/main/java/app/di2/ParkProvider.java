/*
 * Supplies the PoiService from ServiceProviders.INSTANCE; bindMap uses the static provide() for
 * the map screen's POI repository.
 */
package app.di2;

import app.model2.PoiService;

/**
 * Provides instances from {@link ServiceProviders#providePoiService()}.
 */
public final class ParkProvider implements javax.inject.Provider<PoiService> {
  @Override
  public PoiService get() {
    return provide();
  }

  public static PoiService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.providePoiService());
  }
}
