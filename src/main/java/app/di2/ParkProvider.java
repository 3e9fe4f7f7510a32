/*
 * Supplies the PoiService from ServiceProviders.INSTANCE; bindMap uses the static provide() for
 * the map screen's POI repository.
 */
package app.di2;

import app.model2.PoiService;

/**
 * Provides instances from {@link ServiceProviders#providePoiService()}.
 */
public final class ParkProvider implements tj.awb_2<PoiService> {
  @Override
  public PoiService get() {
    return provide();
  }

  public static PoiService provide() {
    return jd.awc_2.awd(ServiceProviders.INSTANCE.providePoiService());
  }
}
