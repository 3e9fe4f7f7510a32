/*
 * Supplies the HistoryService from ServiceProviders.INSTANCE; get() forwards to the static
 * provide(), which bindSearchScreen uses for the history repository.
 */
package app.di2;

import app.model2.HistoryService;

/**
 * Provides instances from {@link ServiceProviders#provideHistoryService()}.
 */
public final class SearchFilterProvider implements javax.inject.Provider<HistoryService> {
  @Override
  public HistoryService get() {
    return provide();
  }

  public static HistoryService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideHistoryService());
  }
}
