package plan;

import app.model2.PlanService;
import fr.torrolix.catp.ui.plan.PlanTranslator;

/** Setter injection for PlanTranslator. */
public final class PlanTranslatorSetters {
  public static void setPlansRepository(PlanTranslator instance, PlanService value) {
    instance.plansRepository = value;
  }
}
