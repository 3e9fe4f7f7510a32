/*
 * Supplies the CguService from ServiceProviders.INSTANCE; the static provide() serves both the CGV
 * presenter and the map screen's CGU repository.
 */
package app.di2;

import app.model2.CguService;

/**
 * Provides instances from {@link ServiceProviders#provideCguService()}.
 */
public final class ThemeProvider implements tj.awb_2<CguService> {
  @Override
  public CguService get() {
    return provide();
  }

  public static CguService provide() {
    return jd.awc_2.awd(ServiceProviders.INSTANCE.provideCguService());
  }
}
