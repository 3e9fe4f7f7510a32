/*
 * Holds the SDK's configuration state and serves network-wide data such as networks, stations and
 * stops. loadConfiguration stores the context and configuration, builds the TicketApi through
 * TicketApiFactory2, and writes the app name and version into ContentHomeBinding. AccountApi,
 * WalletApi and ShopApi read sdkService from here. The lateinit fields stay unset until that call,
 * and every query in this object is wrapped in needConfiguration so that an early use fails with a
 * clear UnsupportedOperationException.
 */
package app.api

import android.content.Context
import android.content.pm.ApplicationInfo

import app.network.signing.ContentHomeBinding

import fr.torrolix.ticket.common.model.TorrolixNetworkConfiguration
import fr.torrolix.ticket.service.apiclient.TorrolixPassCoreInterface

import app.ticket5.TicketApi
import app.ticket5.TicketApiFactory2

import app.ticketing.SessionStore

/*** The [CoreApi] is the entry point for the SDK configuration and the network-wide data */
object CoreApi : TorrolixPassCoreInterface {
    /** Callers reach the facade as CoreApi.instance (getInstance() from Java). */
    @JvmStatic
    val instance: CoreApi get() = this

    /**
     * Set only by loadConfiguration; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sdkService: TicketApi
    lateinit var appContext: Context
    lateinit var networkConfiguration: TorrolixNetworkConfiguration

    /**
     * Calling this again replaces all three fields and builds a new service. The other facades
     * pick up the new service because they read it through getters.
     */
    override fun loadConfiguration(appContext: Context, config: TorrolixNetworkConfiguration) {
        this.appContext = appContext
        this.networkConfiguration = config
        // sdkService is assigned after appContext, so whenever the guard in needConfiguration
        // passes, appContext is set too, which deviceCode relies on.
        this.sdkService = TicketApiFactory2.createApi(appContext, config)
        ContentHomeBinding.appName = appContext.getAppName()
        ContentHomeBinding.versionName = appContext.getVersionName()
    }

    private fun Context.getAppName(): String {
        val appInfo: ApplicationInfo = applicationInfo
        val stringId = appInfo.labelRes
        // A labelRes of 0 means the label is not a string resource, so the raw nonLocalizedLabel
        // is used instead of a localized lookup.
        return if (stringId == 0) appInfo.nonLocalizedLabel.toString() else getString(stringId)
    }

    private fun Context.getVersionName(): String {
        // A flags value of 0 requests no extra package details; only versionName is read.
        val info = packageManager.getPackageInfo(packageName, 0)
        return info.versionName
    }

    // Fails fast when the SDK is used before loadConfiguration was called
    private fun <T> needConfiguration(block: () -> T): T {
        // Only sdkService is checked, because it is the last field loadConfiguration assigns.
        if (!::sdkService.isInitialized) {
            throw UnsupportedOperationException("please call loadConfiguration first!")
        }
        return block()
    }

    override fun getNetworks(allNetworks: Boolean) = needConfiguration { sdkService.getNetworks(allNetworks) }

    override val allStation
        get() = needConfiguration { sdkService.getStations() }

    override fun getOrbs(fromCache: Boolean) = needConfiguration { sdkService.getOrbs(fromCache) }

    /**
     * Read from SessionStore on every access using the stored context, not cached in this object.
     */
    override val deviceCode: String? get() = needConfiguration {
        SessionStore.getDeviceCode(appContext)
    }

    override fun searchTargetCustomers(
            networkId: String?,
            searchCustomerId: String?,
            searchCustomerEmail: String?,
            searchLimit: Int?
    ) = needConfiguration { sdkService.searchTargetCustomers(networkId, searchCustomerId, searchCustomerEmail, searchLimit) }

    override fun getNetworkStops(networkId: Int) = needConfiguration { sdkService.getNetworkStops(networkId) }
    override fun getNetworkConfig(id: Int) = needConfiguration { sdkService.getNetworkConfig(id) }
    override fun getPrivacyPolicy(networkId: String) = needConfiguration { sdkService.getPrivacyPolicy(networkId) }
    override fun getTermsOfUse(networkId: String) = needConfiguration { sdkService.getTermsOfUse(networkId) }
    override fun sendGeolocation(latitude: Double, longitude: Double, action: String) =
        needConfiguration { sdkService.getLocation(latitude, longitude, action) }
    override fun getContact(networkId: String) = needConfiguration { sdkService.getContact(networkId) }
    override fun getTestError(format: String) = needConfiguration { sdkService.getTestError(format) }
}
