/*
 * Supplies the RatioRedirectionService from ServiceProviders.INSTANCE; the static provide() is
 * used by bindSplash to set the splash screen's group.
 */
package app.di2;

import app.model2.RatioRedirectionService;

/**
 * Provides instances from {@link ServiceProviders#provideRatioRedirectionService()}.
 */
public final class LocaleProvider implements javax.inject.Provider<RatioRedirectionService> {
  @Override
  public RatioRedirectionService get() {
    return provide();
  }

  public static RatioRedirectionService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideRatioRedirectionService());
  }
}
