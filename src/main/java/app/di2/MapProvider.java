/*
 * Supplies the TrafficService from ServiceProviders.INSTANCE; get() forwards to the static
 * provide(), which UiComponentImpl calls directly.
 */
package app.di2;

import app.model2.TrafficService;

/**
 * Provides instances from {@link ServiceProviders#provideTrafficService()}.
 */
public final class MapProvider implements javax.inject.Provider<TrafficService> {
  @Override
  public TrafficService get() {
    return provide();
  }

  public static TrafficService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideTrafficService());
  }
}
