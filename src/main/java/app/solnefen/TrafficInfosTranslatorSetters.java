package app.solnefen;

import app.model2.LineService;
import app.model2.TrafficService;
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosTranslator;

/** Setter injection for TrafficInfosTranslator. */
public final class TrafficInfosTranslatorSetters {
  public static void setTrafficInfosRepository(TrafficInfosTranslator instance, TrafficService value) {
    instance.trafficInfosRepository = value;
  }

  public static void setLinesRepository(TrafficInfosTranslator instance, LineService value) {
    instance.linesRepository = value;
  }
}
