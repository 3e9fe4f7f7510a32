/*
 * Supplies the StationService from ServiceProviders.INSTANCE and, unlike its sibling providers,
 * exposes a shared instance that UiComponentImpl wraps as dataProvider.
 */
package app.di2;

import app.model2.StationService;

/**
 * Provides instances from {@link ServiceProviders#provideStationService()}.
 */
public final class UiStateProvider implements javax.inject.Provider<StationService> {
  @Override
  public StationService get() {
    return provide();
  }

  /**
   * The JVM initializes this holder class on first access, so INSTANCE is created only once.
   */
  public static final class SingletonHolder {
    public static final UiStateProvider INSTANCE = new UiStateProvider();

    public static UiStateProvider instance() {
      return INSTANCE;
    }
  }

  public static UiStateProvider instance() {
    return SingletonHolder.instance();
  }

  public static StationService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideStationService());
  }
}
