/*
 * Supplies the LineSectionService from ServiceProviders.INSTANCE; the static provide() is used by
 * bindMap for the line-sections repository, not by the splash bind.
 */
package app.di2;

import app.model2.LineSectionService;

/**
 * Provides instances from {@link ServiceProviders#provideLineSectionService()}.
 */
public final class SplashProvider implements javax.inject.Provider<LineSectionService> {
  @Override
  public LineSectionService get() {
    return provide();
  }

  public static LineSectionService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideLineSectionService());
  }
}
