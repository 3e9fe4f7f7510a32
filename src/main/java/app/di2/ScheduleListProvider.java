/*
 * Supplies the ScheduleService from ServiceProviders.INSTANCE; the static provide() is used by
 * bindSchedules alone, for its schedule repository.
 */
package app.di2;

import app.model2.ScheduleService;

/**
 * Provides instances from {@link ServiceProviders#provideScheduleService()}.
 */
public final class ScheduleListProvider implements javax.inject.Provider<ScheduleService> {
  @Override
  public ScheduleService get() {
    return provide();
  }

  public static ScheduleService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideScheduleService());
  }
}
