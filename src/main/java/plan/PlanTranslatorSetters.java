/*
 * Setter injection for PlanTranslator: each static setter stores one service into the translator's field (UiComponentImpl).
 */
package plan;

import fr.torrolix.catp.ui.plan.PlanTranslator;
import app.model2.PlanService;

public final class PlanTranslatorSetters {
  public static void setPlansRepository(PlanTranslator instance, PlanService plansRepository) {
    instance.plansRepository = plansRepository;
  }
}
