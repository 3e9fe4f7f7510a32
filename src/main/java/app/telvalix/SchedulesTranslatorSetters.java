/*
 * Setter injection for SchedulesTranslator: each static setter stores one service into the translator's field (UiComponentImpl).
 */
package app.telvalix;

import fr.torrolix.catp.ui.schedules.SchedulesTranslator;
import app.model2.BoardingService;
import app.model2.LineService;
import app.model2.RealtimeService;
import app.model2.ScheduleService;
import app.model2.StationService;
import app.model2.TrafficService;

public final class SchedulesTranslatorSetters {
  public static void setStationsRepository(SchedulesTranslator instance, StationService stationsRepository) {
    instance.stationsRepository = stationsRepository;
  }

  public static void setLinesRepository(SchedulesTranslator instance, LineService linesRepository) {
    instance.linesRepository = linesRepository;
  }

  public static void setRealTimeRepository(SchedulesTranslator instance, RealtimeService realTimeRepository) {
    instance.realTimeRepository = realTimeRepository;
  }

  public static void setBoardingIdRepository(SchedulesTranslator instance, BoardingService boardingIdRepository) {
    instance.boardingIdRepository = boardingIdRepository;
  }

  public static void setScheduleRepository(SchedulesTranslator instance, ScheduleService scheduleRepository) {
    instance.scheduleRepository = scheduleRepository;
  }

  public static void setTrafficInfosRepository(SchedulesTranslator instance, TrafficService trafficInfosRepository) {
    instance.trafficInfosRepository = trafficInfosRepository;
  }
}
