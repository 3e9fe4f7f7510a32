/*
 * Supplies the RealtimeService from ServiceProviders.INSTANCE; the static provide() fills the
 * real-time repository of the map and schedules screens.
 */
package app.di2;

import app.model2.RealtimeService;

/**
 * Provides instances from {@link ServiceProviders#provideRealtimeService()}.
 */
public final class StationProvider implements javax.inject.Provider<RealtimeService> {
  @Override
  public RealtimeService get() {
    return provide();
  }

  public static RealtimeService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideRealtimeService());
  }
}
