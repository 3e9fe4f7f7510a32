/*
 * Supplies the PriceService from ServiceProviders.INSTANCE; the static provide() is the only
 * source for the prices screen's repository.
 */
package app.di2;

import app.model2.PriceService;

/**
 * Provides instances from {@link ServiceProviders#providePriceService()}.
 */
public final class PriceListProvider implements tj.awb_2<PriceService> {
  @Override
  public PriceService get() {
    return provide();
  }

  public static PriceService provide() {
    return jd.awc_2.awd(ServiceProviders.INSTANCE.providePriceService());
  }
}
