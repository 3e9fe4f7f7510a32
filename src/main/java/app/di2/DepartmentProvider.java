/*
 * Supplies the ItineraryService from ServiceProviders.INSTANCE; the static provide() is used by
 * bindMap for the itinerary repository.
 */
package app.di2;

import app.model2.ItineraryService;

/**
 * Provides instances from {@link ServiceProviders#provideItineraryService()}.
 */
public final class DepartmentProvider implements javax.inject.Provider<ItineraryService> {
  @Override
  public ItineraryService get() {
    return provide();
  }

  public static ItineraryService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideItineraryService());
  }
}
