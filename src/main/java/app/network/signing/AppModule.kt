/*
 * Provides the ticket module's dependencies to DaggerAppComponent: the pass repositories of
 * app/remote behind their app/api2 interfaces, and the counter of session ticks that the
 * survey prompt reads.
 */
package app.network.signing

import app.api2.AccountApi
import app.api2.LegalInfoApi
import app.api2.OriginDestinationApi
import app.api2.PaymentApi
import app.api2.SharedPrefsTagCounter
import app.api2.TagCounter
import app.api2.TicketApi
import app.remote.PassAccountRepository
import app.remote.PassContentRepository
import app.remote.PassPaymentRepository
import app.remote.PassShopRepository
import app.remote.WalletRepository
import dagger.Module
import dagger.Provides

@Module
object AppModule {
    private const val TICK_COUNTER_PREFERENCES = "tick_counter"

    @Provides
    fun provideAccountApi(): AccountApi = PassAccountRepository

    @Provides
    fun provideTicketApi(): TicketApi = WalletRepository

    @Provides
    fun providePaymentApi(): PaymentApi = PassPaymentRepository

    @Provides
    fun provideLegalInfoApi(): LegalInfoApi = PassContentRepository

    @Provides
    fun provideOriginDestinationApi(): OriginDestinationApi = PassShopRepository

    @Provides
    fun provideTagCounter(): TagCounter = SharedPrefsTagCounter(TICK_COUNTER_PREFERENCES)
}
