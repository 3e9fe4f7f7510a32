/*
 * Supplies the PlanService from ServiceProviders.INSTANCE; get() forwards to the static provide(),
 * which bindPlan uses for the plans repository.
 */
package app.di2;

import app.model2.PlanService;

/**
 * Provides instances from {@link ServiceProviders#providePlanService()}.
 */
public final class PlanProvider implements tj.awb_2<PlanService> {
  @Override
  public PlanService get() {
    return provide();
  }

  public static PlanService provide() {
    return jd.awc_2.awd(ServiceProviders.INSTANCE.providePlanService());
  }
}
