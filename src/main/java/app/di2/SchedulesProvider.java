/*
 * Supplies the BoardingService from ServiceProviders.INSTANCE; the static provide() is used only
 * by bindSchedules, for the boarding-id repository.
 */
package app.di2;

import app.model2.BoardingService;

/**
 * Provides instances from {@link ServiceProviders#provideBoardingService()}.
 */
public final class SchedulesProvider implements javax.inject.Provider<BoardingService> {
  @Override
  public BoardingService get() {
    return provide();
  }

  public static BoardingService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideBoardingService());
  }
}
