/*
 * Supplies the BoardingService from ServiceProviders.INSTANCE; the static provide() is used only
 * by bindSchedules, for the boarding-id repository.
 */
package app.di2;

import app.model2.BoardingService;

/**
 * Provides instances from {@link ServiceProviders#provideBoardingService()}.
 */
public final class SchedulesProvider implements tj.awb_2<BoardingService> {
  @Override
  public BoardingService get() {
    return provide();
  }

  public static BoardingService provide() {
    return jd.awc_2.awd(ServiceProviders.INSTANCE.provideBoardingService());
  }
}
