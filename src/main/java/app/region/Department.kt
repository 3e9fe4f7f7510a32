/*
 * The departments of the region that the multi-department backend serves, each with its code,
 * name and prefecture coordinates. Backend addresses come from the app's settings: a department's
 * site is the configured site pattern filled with its code. UNKNOWN ("00") stands for no choice.
 */
package app.region

import android.content.Context
import android.os.Parcelable
import app.checkout.flow.PaymentGateway
import app.res.getApplicationResources
import fr.catp.torrolix.vitalis.R
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Department(val code: String, val label: String, val latitude: Double, val longitude: Double) : Parcelable {
    ARIEGE("09", "Ariège", 42.9653, 1.6072),
    AUDE("11", "Aude", 43.2130, 2.3491),
    AVEYRON("12", "Aveyron", 44.3506, 2.5750),
    GARD("30", "Gard", 43.8367, 4.3601),
    HAUTE_GARONNE("31", "Haute-Garonne", 43.6047, 1.4442),
    GERS("32", "Gers", 43.6460, 0.5857),
    HERAULT("34", "Hérault", 43.6108, 3.8767),
    LOT("46", "Lot", 44.4475, 1.4419),
    LOZERE("48", "Lozère", 44.5181, 3.5006),
    HAUTES_PYRENEES("65", "Hautes-Pyrénées", 43.2328, 0.0781),
    PYRENEES_ORIENTALES("66", "Pyrénées-Orientales", 42.6887, 2.8948),
    TARN("81", "Tarn", 43.9289, 2.1464),
    TARN_ET_GARONNE("82", "Tarn-et-Garonne", 44.0176, 1.3550),
    UNKNOWN("00", "", 0.0, 0.0);

    val id: String get() = code

    val isKnown: Boolean get() = this != UNKNOWN

    val coordinates: Pair<Double, Double> get() = Pair(latitude, longitude)

    /** The department's network on the backends is numbered by its code. */
    val networkId: String get() = code

    val hasNumericId: Boolean get() = isKnown && networkId.toIntOrNull() != null

    val siteUrl: String get() = getApplicationResources().getString(R.string.configuration_department_site_url).format(code)

    val baseUrl: String get() = siteUrl

    val clientId: String get() = getApplicationResources().getString(R.string.client_id_config)

    val clientSecret: String get() = getApplicationResources().getString(R.string.client_secret_config)

    /* The department-aware settings RemoteConfig reads: every department uses the app's configured values. */
    val paymentGateway: PaymentGateway get() = PaymentGateway.create(getApplicationResources().getString(R.string.configuration_payment_api))
    val isDocumentEnabled: Boolean get() = flag(R.bool.configuration_is_document_enable)
    val isFacebookConnectEnabled: Boolean get() = flag(R.bool.configuration_is_facebook_connect_enabled)
    val isGeoEnabled: Boolean get() = flag(R.bool.configuration_is_geo_enabled)
    val isGoogleSignInEnabled: Boolean get() = flag(R.bool.configuration_is_google_sign_in_enabled)
    val isPhoneMandatory: Boolean get() = flag(R.bool.configuration_is_phone_mandatory)
    val isPhoneSignInEnabled: Boolean get() = flag(R.bool.configuration_is_phone_sign_in_enabled)
    val isPostalSendEnabled: Boolean get() = flag(R.bool.configuration_is_postal_send_enabled)
    val isProfilingEnabled: Boolean get() = flag(R.bool.configuration_is_profiling_enabled)
    val isTelteNixEnabled: Boolean get() = flag(R.bool.configuration_is_qr_validation_enabled)
    val isMapEnabled: Boolean get() = flag(R.bool.configuration_is_map_enabled)

    private fun flag(id: Int) = getApplicationResources().getBoolean(id)

    fun toDisplayString(): String = "$label ($code)"

    /** The drawable named department_logo_<code>, or the app's toolbar logo when there is none. */
    fun getLogoRes(context: Context): Int =
        context.resources.getIdentifier("department_logo_$code", "drawable", context.packageName)
            .takeIf { it != 0 } ?: R.drawable.vitalis_logo_toolbar

    companion object {
        fun fromCode(code: String?): Department = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
