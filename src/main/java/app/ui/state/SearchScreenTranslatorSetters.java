package app.ui.state;

import app.model2.AddressService;
import app.model2.HistoryService;
import app.model2.LocationService;
import app.model2.StationService;
import app.model2.SuggestionService;
import fr.torrolix.catp.ui.search.SearchScreenTranslator;

/** Setter injection for SearchScreenTranslator; setters match fields by service type. */
public final class SearchScreenTranslatorSetters {
  public static void setStationsRepository(SearchScreenTranslator instance, StationService value) {
    instance.stationsRepository = value;
  }

  public static void setHistoryRepository(SearchScreenTranslator instance, HistoryService value) {
    instance.historyRepository = value;
  }

  public static void setHereRepository(SearchScreenTranslator instance, AddressService value) {
    instance.favoritesRepository = value;
  }

  public static void setMapRepository(SearchScreenTranslator instance, SuggestionService value) {
    instance.HERERepository = value;
  }

  public static void setLocationRepository(SearchScreenTranslator instance, LocationService value) {
    instance.mapRepo = value;
  }
}
