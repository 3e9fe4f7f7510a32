/*
 * Supplies the PoiCategoryService from ServiceProviders.INSTANCE; the static provide() is used by
 * bindMap for the POI categories repository.
 */
package app.di2;

import app.model2.PoiCategoryService;

/**
 * Provides instances from {@link ServiceProviders#providePoiCategoryService()}.
 */
public final class PlanFilterProvider implements javax.inject.Provider<PoiCategoryService> {
  @Override
  public PoiCategoryService get() {
    return provide();
  }

  public static PoiCategoryService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.providePoiCategoryService());
  }
}
