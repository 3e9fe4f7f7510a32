/*
 * Adapts an ApiModule to tj.awb_2 for SearchService, taking the value from buildPlaceApi(). Every
 * get() calls it again, since this class keeps nothing but the module.
 */
package app.di2;

import app.search.SearchService;

/**
 * Provides instances from {@link ApiModule#buildPlaceApi()}.
 */
public final class ConfigProvider implements javax.inject.Provider<SearchService> {
  public final ApiModule module;

  public ConfigProvider(ApiModule module) {
    this.module = module;
  }

  @Override
  public SearchService get() {
    return provideConfig(module);
  }

  public static ConfigProvider create(ApiModule module) {
    return new ConfigProvider(module);
  }

  public static SearchService provideConfig(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.buildPlaceApi());
  }
}
