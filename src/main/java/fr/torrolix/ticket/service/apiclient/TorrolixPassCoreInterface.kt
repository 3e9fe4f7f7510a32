/*
 * Defines the core side of the ticket service: loading the client configuration, reading networks,
 * stations, stops, orbs, terms, privacy and contact texts and network configuration, searching
 * target customers and sending the device's geolocation. loadConfiguration is the only call that
 * takes a Context and an TorrolixNetworkConfiguration and returns nothing. getDeviceCode answers
 * synchronously with a nullable String, and every other call returns an l_2 wrapper around its
 * response model. Network ids are not typed alike: getNetworkConfig and getNetworkStops take an
 * Int, while getTermsOfUse, getPrivacyPolicy, getContact and searchTargetCustomers take a String.
 */
package fr.torrolix.ticket.service.apiclient

import android.content.Context
import androidx.annotation.Keep
import fr.torrolix.ticket.common.http.model.BaseResponse
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.TorrolixNetworkConfiguration
import fr.torrolix.ticket.service.model.ContactResponse
import fr.torrolix.ticket.service.model.LocationResponse
import fr.torrolix.ticket.service.model.NetworkConfigResponse
import fr.torrolix.ticket.service.model.NetworkResponse
import fr.torrolix.ticket.service.model.OrbsResponse
import fr.torrolix.ticket.service.model.PrivacyPolicyResponse
import fr.torrolix.ticket.service.model.StationsResponse
import fr.torrolix.ticket.service.model.StopsResponse
import fr.torrolix.ticket.service.model.TargetCustomerResponse
import fr.torrolix.ticket.service.model.TermsOfUseResponse
import io.reactivex.Single as l_2

@Keep
interface TorrolixPassCoreInterface {
    /**
     * Loads Ticket client configuration
     */
    fun loadConfiguration(context: Context, networkConfiguration: TorrolixNetworkConfiguration)

    /**
     * Gets all supported networks
     * @param allNetworks returns default/hidden networks
     * @return a [NetworkResponse]
     */
    fun getNetworks(allNetworks: Boolean): l_2<NetworkResponse>

    /**
     * Gets all station from all supported networks
     * @return a [StationsResponse]
     */
    val allStation: l_2<StationsResponse>

    /**
     * Gets terms and conditions
     * @param networkId id of the network
     * @return a [TermsOfUseResponse]
     */
    fun getTermsOfUse(networkId: String): l_2<TermsOfUseResponse>

    /**
     * Gets privacy statement
     * @param networkId id of the network
     * @return a [PrivacyPolicyResponse]
     */
    fun getPrivacyPolicy(networkId: String): l_2<PrivacyPolicyResponse>

    /**
     * Gets contact information
     * @param networkId id of the network
     * @return a [ContactResponse]
     */
    fun getContact(networkId: String): l_2<ContactResponse>

    /**
     * Gets network configuration
     * @param id id of the network
     * @return a [NetworkConfigResponse]
     */
    fun getNetworkConfig(id: Int): l_2<NetworkConfigResponse>

    /**
     * Gets network stations
     * @param networkId id of the network
     * @return a [StopsResponse]
     */
    fun getNetworkStops(networkId: Int): l_2<StopsResponse>

    /**
     * Gets all orbs (validator place)
     * @param fromCache whether the orbs are read from cache
     * @return a [OrbsResponse]
     */
    fun getOrbs(fromCache: Boolean): l_2<OrbsResponse>

    /**
     * Gets test error
     * @param format format of the error
     */
    fun getTestError(format: String): l_2<BaseResponse<ErrorBody>>

    /**
     * Searches for target customers matching the given criteria
     *
     * @param networkId The ID of the network
     * @param searchCustomerId Customer ID to filter the search
     * @param searchCustomerEmail Customer email to filter the search
     * @param searchLimit Optional limit for the search results
     */
    fun searchTargetCustomers(
        networkId: String?,
        searchCustomerId: String?,
        searchCustomerEmail: String?,
        searchLimit: Int?
    ): l_2<TargetCustomerResponse>

    /**
     * Sends geolocation lat long
     * @param latitude  user latitude
     * @param longitude user longitude
     * @param action action of the user
     */
    fun sendGeolocation(latitude: Double, longitude: Double, action: String): l_2<LocationResponse>

    /**
     * gets the device code
     */
    val deviceCode: String?
}
