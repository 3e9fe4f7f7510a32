/*
 * Adapts an ApiModule to tj.awb_2 for the catalog RetrofitFactory, taken from buildPushApi().
 * Every get() calls the module again, because no result is kept here.
 */
package app.di2;

import network.RetrofitFactory;

/**
 * Provides instances from {@link ApiModule#buildPushApi()}.
 */
public final class CatalogProvider implements tj.awb_2<RetrofitFactory> {
  public final ApiModule module;

  public CatalogProvider(ApiModule module) {
    this.module = module;
  }

  @Override
  public RetrofitFactory get() {
    return provideCatalog(module);
  }

  public static CatalogProvider create(ApiModule module) {
    return new CatalogProvider(module);
  }

  public static RetrofitFactory provideCatalog(ApiModule instance) {
    return jd.awc_2.awd(instance.buildPushApi());
  }
}
