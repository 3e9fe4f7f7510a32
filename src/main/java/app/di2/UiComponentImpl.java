/*
 * Wires screen objects to their services. Each injectX entry point forwards to a bindX method,
 * which calls the screen's static setter helpers in a fixed order and returns the same screen. The
 * StationService comes through the dataProvider field, built once in the constructor from the
 * UiStateProvider singleton. Every other service is fetched by a static provide() call at bind
 * time, so each bind reaches ServiceProviders.INSTANCE again. The Builder takes no configuration
 * and only constructs a new component.
 */
package app.di2;

import app.cgv.CgvTranslatorHelper;
import app.model2.StationService;
import app.navigation2.TicketTranslatorSetters;
import app.telvalix.SchedulesTranslatorSetters;
import app.map.MapTranslatorSetters;
import app.news.NewsTranslatorSetters;
import app.prices.PricesTranslatorSetters;
import app.solnefen.TrafficInfosTranslatorSetters;
import app.ui.splash.SplashTranslatorSetters;
import app.ui.state.SearchScreenTranslatorSetters;
import contact.ContactBinder;
import department.DepartmentActivitySetters;
import fr.torrolix.catp.ui.cgv.CGVTranslator;
import fr.torrolix.catp.ui.contact.ContactTranslator;
import fr.torrolix.catp.ui.deparment.DepartmentActivity;
import fr.torrolix.catp.ui.map.MapTranslator;
import fr.torrolix.catp.ui.news.NewsTranslator;
import fr.torrolix.catp.ui.plan.PlanTranslator;
import fr.torrolix.catp.ui.prices.PricesTranslator;
import fr.torrolix.catp.ui.schedules.SchedulesTranslator;
import fr.torrolix.catp.ui.search.SearchScreenTranslator;
import fr.torrolix.catp.ui.splash.SplashTranslator;
import fr.torrolix.catp.ui.ticket.TicketTranslator;
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosTranslator;
import plan.PlanTranslatorSetters;

/**
 * Injects the screens with their repositories.
 */
public final class UiComponentImpl implements ScreenInjector {
  public final UiComponentImpl self = this;

  /**
   * The only provider held as state, shared by the splash, department, map, schedules, search and
   * ticket binds for their station repository.
   */
  public javax.inject.Provider<StationService> dataProvider;

  public UiComponentImpl() {

    // Fills dataProvider before any inject method can run, so the bind methods can call
    // dataProvider.get() without a null check.
    initialize();

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectSearchScreen(SearchScreenTranslator inject) {
    bindSearchScreen(inject);
  }

  @Override
  public void injectTicket(TicketTranslator inject) {
    bindTicket(inject);
  }

  @Override
  public void injectPlan(PlanTranslator inject) {
    bindPlan(inject);
  }

  @Override
  public void injectNews(NewsTranslator inject) {
    bindNews(inject);
  }

  @Override
  public void injectSplash(SplashTranslator inject) {
    bindSplash(inject);
  }

  @Override
  public void injectCgv(CGVTranslator inject) {
    bindCgv(inject);
  }

  @Override
  public void injectTrafficInfos(TrafficInfosTranslator inject) {
    bindTrafficInfos(inject);
  }

  @Override
  public void injectDepartment(DepartmentActivity inject) {
    bindDepartment(inject);
  }

  @Override
  public void injectPrices(PricesTranslator inject) {
    bindPrices(inject);
  }

  @Override
  public void injectSchedules(SchedulesTranslator inject) {
    bindSchedules(inject);
  }

  @Override
  public void injectContact(ContactTranslator inject) {
    bindContact(inject);
  }

  @Override
  public void injectMap(MapTranslator inject) {
    bindMap(inject);
  }

  public final void initialize() {
    // Wraps the shared UiStateProvider instance through jd.awb_2.awb, so every component built
    // here uses that same singleton underneath.
    this.dataProvider = dagger.internal.DoubleCheck.provider(UiStateProvider.instance());
  }

  public final TrafficInfosTranslator bindTrafficInfos(TrafficInfosTranslator instance) {
    // The traffic-infos repository is the TrafficService from MapProvider, and the lines
    // repository is the LineService from TrafficProvider.
    TrafficInfosTranslatorSetters.setTrafficInfosRepository(instance, MapProvider.provide());
    TrafficInfosTranslatorSetters.setLinesRepository(instance, TrafficProvider.provide());
    return instance;
  }

  public final CGVTranslator bindCgv(CGVTranslator instance) {
    // The CGV screen's presenter is the CguService from ThemeProvider, the same service that
    // bindMap sets as its CGU repository.
    CgvTranslatorHelper.setPresenter(instance, ThemeProvider.provide());
    return instance;
  }

  public final SplashTranslator bindSplash(SplashTranslator instance) {
    // The footer gets the StationService, the group gets the RatioRedirectionService from
    // LocaleProvider, and the header gets the ActualityService from NewsProvider.
    SplashTranslatorSetters.setFooter(instance, dataProvider.get());
    SplashTranslatorSetters.setGroup(instance, LocaleProvider.provide());
    SplashTranslatorSetters.setHeader(instance, NewsProvider.provide());
    return instance;
  }

  public final DepartmentActivity bindDepartment(DepartmentActivity instance) {
    DepartmentActivitySetters.setStationsRepository(instance, dataProvider.get());
    DepartmentActivitySetters.setLinesRepository(instance, TrafficProvider.provide());
    return instance;
  }

  public final ContactTranslator bindContact(ContactTranslator instance) {
    // Uses ContactBinder rather than a setters class; the contact target is the ContactService.
    ContactBinder.bindContactTarget(instance, ContactProvider.provide());
    return instance;
  }

  public final MapTranslator bindMap(MapTranslator instance) {
    // Eleven setters, one per service, the widest set of any screen. The suggestion and location
    // repositories come from PricesProvider and PromoProvider, which bindSearchScreen also uses.
    MapTranslatorSetters.setPoiCategoriesRepository(instance, PlanFilterProvider.provide());
    MapTranslatorSetters.setPoiRepository(instance, ParkProvider.provide());
    MapTranslatorSetters.setStationsRepository(instance, dataProvider.get());
    MapTranslatorSetters.setLineSectionsRepository(instance, SplashProvider.provide());
    MapTranslatorSetters.setRealTimeRepository(instance, StationProvider.provide());
    MapTranslatorSetters.setItineraryRepository(instance, DepartmentProvider.provide());
    MapTranslatorSetters.setAddressRepository(instance, SearchProvider.provide());
    MapTranslatorSetters.setSuggestionRepository(instance, PricesProvider.provide());
    MapTranslatorSetters.setLocationRepository(instance, PromoProvider.provide());
    MapTranslatorSetters.setCguRepository(instance, ThemeProvider.provide());
    MapTranslatorSetters.setTrafficInfosRepository(instance, MapProvider.provide());
    return instance;
  }

  public final SchedulesTranslator bindSchedules(SchedulesTranslator instance) {
    // The station, line, real-time and traffic-infos services match those given to the map and
    // department screens; the boarding and schedule services are used only here.
    SchedulesTranslatorSetters.setStationsRepository(instance, dataProvider.get());
    SchedulesTranslatorSetters.setLinesRepository(instance, TrafficProvider.provide());
    SchedulesTranslatorSetters.setRealTimeRepository(instance, StationProvider.provide());
    SchedulesTranslatorSetters.setBoardingIdRepository(instance, SchedulesProvider.provide());
    SchedulesTranslatorSetters.setScheduleRepository(instance, ScheduleListProvider.provide());
    SchedulesTranslatorSetters.setTrafficInfosRepository(instance, MapProvider.provide());
    return instance;
  }

  public final PricesTranslator bindPrices(PricesTranslator instance) {
    // The prices screen receives only the PriceService from PriceListProvider.
    PricesTranslatorSetters.setPricesRepository(instance, PriceListProvider.provide());
    return instance;
  }

  public final NewsTranslator bindNews(NewsTranslator instance) {
    // NewsProvider's ActualityService is shared with bindSplash, where it fills the header.
    NewsTranslatorSetters.setNewsRepository(instance, NewsProvider.provide());
    return instance;
  }

  public final SearchScreenTranslator bindSearchScreen(SearchScreenTranslator instance) {
    // Here the 'here' repository is the AddressService from SearchProvider and the map repository
    // is the SuggestionService from PricesProvider; history comes from SearchFilterProvider.
    SearchScreenTranslatorSetters.setStationsRepository(instance, dataProvider.get());
    SearchScreenTranslatorSetters.setHistoryRepository(instance, SearchFilterProvider.provide());
    SearchScreenTranslatorSetters.setHereRepository(instance, SearchProvider.provide());
    SearchScreenTranslatorSetters.setMapRepository(instance, PricesProvider.provide());
    SearchScreenTranslatorSetters.setLocationRepository(instance, PromoProvider.provide());
    return instance;
  }

  public final PlanTranslator bindPlan(PlanTranslator instance) {
    PlanTranslatorSetters.setPlansRepository(instance, PlanProvider.provide());
    return instance;
  }

  public final TicketTranslator bindTicket(TicketTranslator instance) {
    // Unlike on the search screen, the ticket screen's 'here' repository is the SuggestionService
    // from PricesProvider; the user and ticket repositories are the AccountApi and the TicketApi.
    TicketTranslatorSetters.setStationsRepository(instance, dataProvider.get());
    TicketTranslatorSetters.setHereRepository(instance, PricesProvider.provide());
    TicketTranslatorSetters.setUserRepository(instance, TicketProvider.provide());
    TicketTranslatorSetters.setTicketRepository(instance, FareProvider.provide());
    return instance;
  }

  public static final class Builder {
    public Builder() {
    }

    /**
     * Each build returns a fresh component, but all of them share the UiStateProvider singleton
     * through initialize.
     */
    public ScreenInjector build() {
      return new UiComponentImpl();
    }
  }
}
