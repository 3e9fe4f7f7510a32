/*
 * Adapts an ApiModule to tj.awb_2 for the catalog Retrofit, taken from buildPushApi().
 * Every get() calls the module again, because no result is kept here.
 */
package app.di2;

import retrofit2.Retrofit;

/**
 * Provides instances from {@link ApiModule#buildPushApi()}.
 */
public final class CatalogProvider implements javax.inject.Provider<Retrofit> {
  public final ApiModule module;

  public CatalogProvider(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideCatalog(module);
  }

  public static CatalogProvider create(ApiModule module) {
    return new CatalogProvider(module);
  }

  public static Retrofit provideCatalog(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.buildPushApi());
  }
}
