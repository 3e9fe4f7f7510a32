/*
 * Supplies the PlanService from ServiceProviders.INSTANCE; get() forwards to the static provide(),
 * which bindPlan uses for the plans repository.
 */
package app.di2;

import app.model2.PlanService;

/**
 * Provides instances from {@link ServiceProviders#providePlanService()}.
 */
public final class PlanProvider implements javax.inject.Provider<PlanService> {
  @Override
  public PlanService get() {
    return provide();
  }

  public static PlanService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.providePlanService());
  }
}
