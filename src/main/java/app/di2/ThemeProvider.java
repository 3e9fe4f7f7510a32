/*
 * Supplies the CguService from ServiceProviders.INSTANCE; the static provide() serves both the CGV
 * presenter and the map screen's CGU repository.
 */
package app.di2;

import app.model2.CguService;

/**
 * Provides instances from {@link ServiceProviders#provideCguService()}.
 */
public final class ThemeProvider implements javax.inject.Provider<CguService> {
  @Override
  public CguService get() {
    return provide();
  }

  public static CguService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideCguService());
  }
}
