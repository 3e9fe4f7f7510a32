/*
 * Supplies the ActualityService from ServiceProviders.INSTANCE; the static provide() is called by
 * both bindNews and bindSplash, and each call reaches the service provider again.
 */
package app.di2;

import app.model2.ActualityService;

/**
 * Provides instances from {@link ServiceProviders#provideActualityService()}.
 */
public final class NewsProvider implements javax.inject.Provider<ActualityService> {
  @Override
  public ActualityService get() {
    return provide();
  }

  public static ActualityService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideActualityService());
  }
}
