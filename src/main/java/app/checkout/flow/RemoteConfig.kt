package app.checkout.flow

import app.res.IntegerResources
import app.res.ResourceIds2
import app.res.StringIds
import app.res.getResources2

object RemoteConfig {
    /**
     * Reads the resource only, with no department override. createHomeFragment uses this flag to
     * choose between itinerary and home.
     */
    @JvmStatic
    val isTripFilterEnabled: Boolean
        get() {
            return getResources2()
                .getBoolean(
                    ResourceIds2.configuration_is_trip_filter_enabled
                )
        }

    @JvmStatic
    val geoLatMin: Double
        get() {
            // getDoubleConfig returns null when the string is not a number, and then the fixed
            // default below is used.
            val result = getDoubleConfig(StringIds.configuration_geo_lat_min)
            return if (result != null) result.toDouble() else 2.217511
        }

    @JvmStatic
    val clientUrl: String
        get() {
            return getResources2().getString(StringIds.configuration_client_url)
        }

    @JvmStatic
    val flurryKey: String
        get() {
            return getResources2().getString(StringIds.configuration_flurry_key)
        }

    fun getDoubleConfig(value: Int): Double? {
        var result: Double? = null
        try {
            result = getResources2().getString(value).toDouble()
        } catch (e: NumberFormatException) {
            // Not a double: null is returned
        }

        return result
    }

    @JvmStatic
    val geoLat: Double
        get() {
            // This getter and the other geo getters below follow the same pattern: parse the
            // string resource, and use the fixed default if parsing fails.
            val result = getDoubleConfig(StringIds.configuration_geo_lat)
            return if (result != null) result.toDouble() else 2.217511
        }

    @JvmStatic
    val geoLng: Double
        get() {
            val result = getDoubleConfig(StringIds.configuration_geo_lng)
            return if (result != null) result.toDouble() else 48.8406002
        }

    @JvmStatic
    val geoLatMax: Double
        get() {
            val result = getDoubleConfig(StringIds.configuration_geo_lat_max)
            return if (result != null) result.toDouble() else 2.217511
        }

    @JvmStatic
    val geoLngMax: Double
        get() {
            val result = getDoubleConfig(StringIds.configuration_geo_lng_max)
            return if (result != null) result.toDouble() else 48.8406002
        }

    @JvmStatic
    val geoLngMin: Double
        get() {
            val result = getDoubleConfig(StringIds.configuration_geo_lng_min)
            return if (result != null) result.toDouble() else 48.8406002
        }

    @JvmStatic
    val geoZoom: Float
        get() {
            // Unlike the geo getters, there is no fallback here, so a string that is not a number
            // makes toFloat throw NumberFormatException.
            return getResources2().getString(StringIds.configuration_geo_zoom)
                .toFloat()
        }

    @JvmStatic
    val defaultCurrency: String
        get() {
            return getResources2().getString(StringIds.default_currency)
        }

    @JvmStatic
    val networkDomainUrl: String
        get() {
            return getResources2()
                .getString(StringIds.configuration_network_domain_url)
        }

    @JvmStatic
    val networkIdString: String
        get() {
            // Derived from networkId on each access, so it follows the same department-or-resource
            // choice.
            return networkId.toString()
        }

    @JvmStatic
    val paymentApi: PaymentGateway
        get() {
            // When department config is on, the department's gateway is returned as it is.
            // Otherwise a new gateway is created each time from the configured string.
            return if (BasketUtils.isMultiDepartmentsEnabled()) {
                TicketPreferences.instance.department.paymentGateway
            } else PaymentGateway.create(
                getResources2().getString(StringIds.configuration_payment_api)
            )
        }

    @JvmStatic
    val paymentCancelUrl: String
        get() {
            return getResources2()
                .getString(StringIds.configuration_payment_cancel_url)
        }

    @JvmStatic
    val paymentErrorUrl: String
        get() {
            return getResources2().getString(StringIds.configuration_payment_error_url)
        }

    @JvmStatic
    val paymentSuccessUrl: String
        get() {
            return getResources2()
                .getString(StringIds.configuration_payment_success_url)
        }

    @JvmStatic
    val numberRegion: String
        get() {
            return getResources2().getString(StringIds.configuration_number_region)
        }

    @JvmStatic
    val networkId: Int
        get() {
            var networkApiResource = 0
            // The department's value is used only when department config is on and the department
            // has a network id. Otherwise the integer resource is read.
            if (BasketUtils.isMultiDepartmentsEnabled()
                && TicketPreferences.instance.department.hasNumericId
            ) {
                // The initial 0 is always replaced by one of the two branches.
                networkApiResource =
                    TicketPreferences.instance.department.networkId.toInt()
            } else {
                networkApiResource = getResources2()
                    .getInteger(IntegerResources.configuration_network_id)
            }
            return networkApiResource
        }

    @JvmStatic
    val virtualTicketUrl: String
        get() {
            return getResources2()
                .getString(StringIds.configuration_virtual_ticket_url)
        }

    @JvmStatic
    val isDocumentEnabled: Boolean
        get() {
            // This getter and the other department-aware flags below share one rule: when
            // department config is on, the resource is never read.
            return if (BasketUtils.isMultiDepartmentsEnabled())
                TicketPreferences.instance.department.isDocumentEnabled
            else getResources2()
                .getBoolean(
                    ResourceIds2.configuration_is_document_enable
                )
        }

    @JvmStatic
    val isFacebookConnectEnabled: Boolean
        get() {
            return if (BasketUtils.isMultiDepartmentsEnabled())
                TicketPreferences.instance.department.isFacebookConnectEnabled
            else getResources2()
                .getBoolean(
                    ResourceIds2.configuration_is_facebook_connect_enabled
                )
        }

    @JvmStatic
    val isGeoEnabled: Boolean
        get() {
            return if (BasketUtils.isMultiDepartmentsEnabled())
                TicketPreferences.instance.department.isGeoEnabled
            else getResources2()
                .getBoolean(ResourceIds2.configuration_is_geo_enabled)
        }

    @JvmStatic
    val isGoogleSignInEnabled: Boolean
        get() {
            return if (BasketUtils.isMultiDepartmentsEnabled())
                TicketPreferences.instance.department.isGoogleSignInEnabled
            else getResources2()
                .getBoolean(
                    ResourceIds2.configuration_is_google_sign_in_enabled
                )
        }

    @JvmStatic
    val isGuestModeEnabled: Boolean
        get() {
            // Guest mode, multi-departments, postal-code format and push read the resource only,
            // whatever the department config says.
            return getResources2()
                .getBoolean(
                    ResourceIds2.configuration_is_guest_mode_enabled
                )
        }

    @JvmStatic
    val isMultiDepartmentsEnabled: Boolean
        get() {
            return getResources2()
                .getBoolean(
                    ResourceIds2.configuration_multi_departments
                )
        }

    @JvmStatic
    val isPhoneMandatory: Boolean
        get() {
            return if (BasketUtils.isMultiDepartmentsEnabled())
                TicketPreferences.instance.department.isPhoneMandatory
            else getResources2()
                .getBoolean(
                    ResourceIds2.configuration_is_phone_mandatory
                )
        }

    @JvmStatic
    val isPhoneSignInEnabled: Boolean
        get() {
            return if (BasketUtils.isMultiDepartmentsEnabled())
                TicketPreferences.instance.department.isPhoneSignInEnabled
            else getResources2()
                .getBoolean(
                    ResourceIds2.configuration_is_phone_sign_in_enabled
                )
        }

    @JvmStatic
    val isPostalCodeNumeric: Boolean
        get() {
            return getResources2()
                .getBoolean(
                    ResourceIds2.configuration_is_postal_code_numeric
                )
        }

    @JvmStatic
    val isPostalSendEnabled: Boolean
        get() {
            return if (BasketUtils.isMultiDepartmentsEnabled())
                TicketPreferences.instance.department.isPostalSendEnabled
            else getResources2()
                .getBoolean(
                    ResourceIds2.configuration_is_postal_send_enabled
                )
        }

    @JvmStatic
    val isProfilingEnabled: Boolean
        get() {
            return if (BasketUtils.isMultiDepartmentsEnabled())
                TicketPreferences.instance.department.isProfilingEnabled
            else getResources2()
                .getBoolean(
                    ResourceIds2.configuration_is_profiling_enabled
                )
        }

    @JvmStatic
    val pushKey: String
        get() = getResources2().getString(StringIds.push_torrolix_secret_key)

    @JvmStatic
    val isPushEnabled: Boolean
        get() {
            return getResources2().getBoolean(ResourceIds2.configuration_is_push_enabled)
        }

    @JvmStatic
    val isTelteNixEnabled: Boolean
        get() {
            return if (BasketUtils.isMultiDepartmentsEnabled())
                TicketPreferences.instance.department.isTelteNixEnabled
            else getResources2()
                .getBoolean(
                    ResourceIds2.configuration_is_qr_validation_enabled
                )
        }
}
