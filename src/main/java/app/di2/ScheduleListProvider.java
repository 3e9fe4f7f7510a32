/*
 * Supplies the ScheduleService from ServiceProviders.INSTANCE; the static provide() is used by
 * bindSchedules alone, for its schedule repository.
 */
package app.di2;

import app.model2.ScheduleService;

/**
 * Provides instances from {@link ServiceProviders#provideScheduleService()}.
 */
public final class ScheduleListProvider implements tj.awb_2<ScheduleService> {
  @Override
  public ScheduleService get() {
    return provide();
  }

  public static ScheduleService provide() {
    return jd.awc_2.awd(ServiceProviders.INSTANCE.provideScheduleService());
  }
}
