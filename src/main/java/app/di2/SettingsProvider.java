/*
 * Adapts an ApiModule to tj.awb_2 for the settings RetrofitFactory, taken from buildGeocoderApi().
 * Every get() calls the module again, because no result is kept here.
 */
package app.di2;

import network.RetrofitFactory;

/**
 * Provides instances from {@link ApiModule#buildGeocoderApi()}.
 */
public final class SettingsProvider implements tj.awb_2<RetrofitFactory> {
  public final ApiModule module;

  public SettingsProvider(ApiModule module) {
    this.module = module;
  }

  @Override
  public RetrofitFactory get() {
    return provideSettings(module);
  }

  public static SettingsProvider create(ApiModule module) {
    return new SettingsProvider(module);
  }

  public static RetrofitFactory provideSettings(ApiModule instance) {
    return jd.awc_2.awd(instance.buildGeocoderApi());
  }
}
