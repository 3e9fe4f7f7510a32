/*
 * Adapts an ApiModule to tj.awb_2 for the settings Retrofit, taken from buildGeocoderApi().
 * Every get() calls the module again, because no result is kept here.
 */
package app.di2;

import retrofit2.Retrofit;

/**
 * Provides instances from {@link ApiModule#buildGeocoderApi()}.
 */
public final class SettingsProvider implements javax.inject.Provider<Retrofit> {
  public final ApiModule module;

  public SettingsProvider(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideSettings(module);
  }

  public static SettingsProvider create(ApiModule module) {
    return new SettingsProvider(module);
  }

  public static Retrofit provideSettings(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.buildGeocoderApi());
  }
}
