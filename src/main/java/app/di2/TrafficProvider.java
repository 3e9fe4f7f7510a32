/*
 * Supplies the LineService from ServiceProviders.INSTANCE; the static provide() fills the lines
 * repository of the traffic-infos, department and schedules screens.
 */
package app.di2;

import app.model2.LineService;

/**
 * Provides instances from {@link ServiceProviders#provideLineService()}.
 */
public final class TrafficProvider implements javax.inject.Provider<LineService> {
  @Override
  public LineService get() {
    return provide();
  }

  public static LineService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideLineService());
  }
}
