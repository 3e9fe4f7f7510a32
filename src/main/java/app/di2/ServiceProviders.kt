/*
 * Maps each service interface used by the screens to its implementation, so callers depend only on
 * the interface. Most providers return the same shared object every time. LocationProvider and
 * TrafficRepository are constructed anew on each call, so their state is not shared between
 * callers.
 */
package app.di2

import app.api2.*
import app.model2.*
import app.remote.*
import app.repository.*

/**
 * Provides the service implementations used by the screens.
 */
object ServiceProviders {
    fun provideLineSectionService(): LineSectionService = LineSectionRepository

    fun provideAddressService(): AddressService = AddressRepository

    // History lookups go to AddressRepositoryV2, not to the AddressRepository that
    // provideAddressService returns.
    fun provideHistoryService(): HistoryService = AddressRepositoryV2

    fun provideActualityService(): ActualityService = ActualityRepository

    fun provideBoardingService(): BoardingService = BoardingRepository

    fun provideContactService(): ContactService = ContactRepository

    // Suggestions come from HereAddressRepository, separate from the address repositories above.
    fun provideSuggestionService(): SuggestionService = HereAddressRepository

    fun provideItineraryService(): ItineraryService = ItineraryRepository

    fun provideLineService(): LineService = LineRepository

    fun provideLocationService(): LocationService = LocationProvider()

    fun provideRatioRedirectionService(): RatioRedirectionService = RedirectionRepository

    fun providePoiService(): PoiService = PoiRepository

    fun providePoiCategoryService(): PoiCategoryService = PoiCategoryRepository

    fun providePriceService(): PriceService = PriceRepository

    fun provideRealtimeService(): RealtimeService = StopRealtimeRepository

    fun provideScheduleService(): ScheduleService = ScheduleRepository

    fun provideStationService(): StationService = StationRepository

    fun provideCguService(): CguService = CguRepository

    // The ticket API is served by WalletRepository and the account API by PassAccountRepository,
    // both shared objects.
    fun provideTicketApi(): TicketApi = WalletRepository

    fun provideTrafficService(): TrafficService = TrafficRepository()

    fun provideAccountApi(): AccountApi = PassAccountRepository

    fun providePlanService(): PlanService = PlanRepository
}
