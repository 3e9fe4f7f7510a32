/*
 * Supplies the RatioRedirectionService from ServiceProviders.INSTANCE; the static provide() is
 * used by bindSplash to set the splash screen's group.
 */
package app.di2;

import app.model2.RatioRedirectionService;

/**
 * Provides instances from {@link ServiceProviders#provideRatioRedirectionService()}.
 */
public final class LocaleProvider implements tj.awb_2<RatioRedirectionService> {
  @Override
  public RatioRedirectionService get() {
    return provide();
  }

  public static RatioRedirectionService provide() {
    return jd.awc_2.awd(ServiceProviders.INSTANCE.provideRatioRedirectionService());
  }
}
