/*
 * Supplies the SuggestionService, not a price service, from ServiceProviders.INSTANCE; the static
 * provide() feeds the map, search and ticket screens.
 */
package app.di2;

import app.model2.SuggestionService;

/**
 * Provides instances from {@link ServiceProviders#provideSuggestionService()}.
 */
public final class PricesProvider implements javax.inject.Provider<SuggestionService> {
  @Override
  public SuggestionService get() {
    return provide();
  }

  public static SuggestionService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideSuggestionService());
  }
}
