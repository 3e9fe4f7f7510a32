/*
 * Supplies the ActualityService from ServiceProviders.INSTANCE; the static provide() is called by
 * both bindNews and bindSplash, and each call reaches the service provider again.
 */
package app.di2;

import app.model2.ActualityService;

/**
 * Provides instances from {@link ServiceProviders#provideActualityService()}.
 */
public final class NewsProvider implements tj.awb_2<ActualityService> {
  @Override
  public ActualityService get() {
    return provide();
  }

  public static ActualityService provide() {
    return jd.awc_2.awd(ServiceProviders.INSTANCE.provideActualityService());
  }
}
