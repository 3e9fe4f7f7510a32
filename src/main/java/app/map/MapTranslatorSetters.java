/*
 * Static setters, each storing one service into a public field of a MapTranslator, so its
 * dependencies can be filled after construction. Each setter overwrites the field without checks,
 * null included, and the setters are independent, so their order does not matter. Setter names
 * do not follow field names, so match them by parameter type.
 */
package app.map;

import fr.torrolix.catp.ui.map.MapTranslator;

import app.model2.AddressService;
import app.model2.CguService;
import app.model2.ItineraryService;
import app.model2.LineSectionService;
import app.model2.LocationService;
import app.model2.PoiCategoryService;
import app.model2.PoiService;
import app.model2.RealtimeService;
import app.model2.StationService;
import app.model2.SuggestionService;
import app.model2.TrafficService;

/** Setter injection for MapTranslator. */
public final class MapTranslatorSetters {
  public static void setRealTimeRepository(MapTranslator instance, RealtimeService realTimeRepository) {
    instance.realTimeRepository = realTimeRepository;
  }

  /**
   * AddressService is stored in favoriteRepository, not in a field named after addresses.
   */
  public static void setAddressRepository(MapTranslator instance, AddressService addressService) {
    instance.favoriteRepository = addressService;
  }

  /**
   * SuggestionService is stored in hereRepository.
   */
  public static void setSuggestionRepository(MapTranslator instance, SuggestionService suggestionService) {
    instance.HERERepository = suggestionService;
  }

  public static void setItineraryRepository(MapTranslator instance, ItineraryService itineraryService) {
    instance.itineraryRepository = itineraryService;
  }

  public static void setLineSectionsRepository(MapTranslator instance, LineSectionService lineSectionService) {
    instance.lineSectionsRepository = lineSectionService;
  }

  public static void setLocationRepository(MapTranslator instance, LocationService locationService) {
    instance.locationRepo = locationService;
  }

  /**
   * PoiService fills poiDynamicRepository while PoiCategoryService fills poiRepository; the
   * distinct parameter types stop the two from being swapped at compile time.
   */
  public static void setPoiRepository(MapTranslator instance, PoiService poiService) {
    instance.poiDynamicRepository = poiService;
  }

  public static void setPoiCategoriesRepository(MapTranslator instance, PoiCategoryService poiCategoryService) {
    instance.poiRepository = poiCategoryService;
  }

  public static void setStationsRepository(MapTranslator instance, StationService stationService) {
    instance.stationsRepository = stationService;
  }

  /**
   * CguService fills termsOfUseRepo.
   */
  public static void setCguRepository(MapTranslator instance, CguService cguService) {
    instance.termsOfUseRepo = cguService;
  }

  public static void setTrafficInfosRepository(MapTranslator instance, TrafficService trafficService) {
    instance.trafficInfosRepository = trafficService;
  }
}
