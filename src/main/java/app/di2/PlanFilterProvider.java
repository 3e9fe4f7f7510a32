/*
 * Supplies the PoiCategoryService from ServiceProviders.INSTANCE; the static provide() is used by
 * bindMap for the POI categories repository.
 */
package app.di2;

import app.model2.PoiCategoryService;

/**
 * Provides instances from {@link ServiceProviders#providePoiCategoryService()}.
 */
public final class PlanFilterProvider implements tj.awb_2<PoiCategoryService> {
  @Override
  public PoiCategoryService get() {
    return provide();
  }

  public static PoiCategoryService provide() {
    return jd.awc_2.awd(ServiceProviders.INSTANCE.providePoiCategoryService());
  }
}
