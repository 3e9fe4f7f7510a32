/*
 * Supplies the RealtimeService from ServiceProviders.INSTANCE; the static provide() fills the
 * real-time repository of the map and schedules screens.
 */
package app.di2;

import app.model2.RealtimeService;

/**
 * Provides instances from {@link ServiceProviders#provideRealtimeService()}.
 */
public final class StationProvider implements tj.awb_2<RealtimeService> {
  @Override
  public RealtimeService get() {
    return provide();
  }

  public static RealtimeService provide() {
    return jd.awc_2.awd(ServiceProviders.INSTANCE.provideRealtimeService());
  }
}
