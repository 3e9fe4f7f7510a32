/*
 * Supplies the LineSectionService from ServiceProviders.INSTANCE; the static provide() is used by
 * bindMap for the line-sections repository, not by the splash bind.
 */
package app.di2;

import app.model2.LineSectionService;

/**
 * Provides instances from {@link ServiceProviders#provideLineSectionService()}.
 */
public final class SplashProvider implements tj.awb_2<LineSectionService> {
  @Override
  public LineSectionService get() {
    return provide();
  }

  public static LineSectionService provide() {
    return jd.awc_2.awd(ServiceProviders.INSTANCE.provideLineSectionService());
  }
}
