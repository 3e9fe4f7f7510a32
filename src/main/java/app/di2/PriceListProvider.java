/*
 * Supplies the PriceService from ServiceProviders.INSTANCE; the static provide() is the only
 * source for the prices screen's repository.
 */
package app.di2;

import app.model2.PriceService;

/**
 * Provides instances from {@link ServiceProviders#providePriceService()}.
 */
public final class PriceListProvider implements javax.inject.Provider<PriceService> {
  @Override
  public PriceService get() {
    return provide();
  }

  public static PriceService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.providePriceService());
  }
}
