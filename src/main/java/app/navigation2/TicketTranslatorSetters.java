package app.navigation2;

import app.api2.AccountApi;
import app.api2.TicketApi;
import app.model2.StationService;
import app.model2.SuggestionService;
import fr.torrolix.catp.ui.ticket.TicketTranslator;

/** Setter injection for TicketTranslator. */
public final class TicketTranslatorSetters {
  public static void setStationsRepository(TicketTranslator instance, StationService value) {
    instance.stationsRepository = value;
  }

  public static void setHereRepository(TicketTranslator instance, SuggestionService value) {
    instance.HERERepository = value;
  }

  public static void setUserRepository(TicketTranslator instance, AccountApi value) {
    instance.userRepository = value;
  }

  public static void setTicketRepository(TicketTranslator instance, TicketApi value) {
    instance.ticketRepository = value;
  }
}
