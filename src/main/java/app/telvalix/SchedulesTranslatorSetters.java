package app.telvalix;

import app.model2.BoardingService;
import app.model2.LineService;
import app.model2.RealtimeService;
import app.model2.ScheduleService;
import app.model2.StationService;
import app.model2.TrafficService;
import fr.torrolix.catp.ui.schedules.SchedulesTranslator;

/** Setter injection for SchedulesTranslator. */
public final class SchedulesTranslatorSetters {
  public static void setStationsRepository(SchedulesTranslator instance, StationService value) {
    instance.stationsRepository = value;
  }

  public static void setLinesRepository(SchedulesTranslator instance, LineService value) {
    instance.linesRepository = value;
  }

  public static void setRealTimeRepository(SchedulesTranslator instance, RealtimeService value) {
    instance.realTimeRepository = value;
  }

  public static void setBoardingIdRepository(SchedulesTranslator instance, BoardingService value) {
    instance.boardingIdRepository = value;
  }

  public static void setScheduleRepository(SchedulesTranslator instance, ScheduleService value) {
    instance.scheduleRepository = value;
  }

  public static void setTrafficInfosRepository(SchedulesTranslator instance, TrafficService value) {
    instance.trafficInfosRepository = value;
  }
}
