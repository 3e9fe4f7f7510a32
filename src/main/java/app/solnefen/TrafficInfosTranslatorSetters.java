/*
 * Setter injection for TrafficInfosTranslator: each static setter stores one service into the translator's field (UiComponentImpl).
 */
package app.solnefen;

import fr.torrolix.catp.ui.trafficinfos.TrafficInfosTranslator;
import app.model2.LineService;
import app.model2.TrafficService;

public final class TrafficInfosTranslatorSetters {
  public static void setTrafficInfosRepository(TrafficInfosTranslator instance, TrafficService trafficInfosRepository) {
    instance.trafficInfosRepository = trafficInfosRepository;
  }

  public static void setLinesRepository(TrafficInfosTranslator instance, LineService linesRepository) {
    instance.linesRepository = linesRepository;
  }
}
