/*
 * The session's settings as the screens read them: the network and wallet ids of the configured
 * network, the signed-in user, and the feature flags that depend on the session. Flags and
 * FeatureFlags are this object under other names.
 */
package app.checkout.flow

import app.api.TorrolixPassAuthManager
import fr.torrolix.ticket.service.apiclient.TorrolixPassAuthInterface

object SessionFlags {
    @JvmStatic
    val networkId: Int
        get() = RemoteConfig.networkId

    @JvmStatic
    fun getNetworkIdString(): String = RemoteConfig.networkIdString

    @JvmStatic
    fun getNetwork(): String = RemoteConfig.networkIdString

    val walletId: String
        get() = RemoteConfig.networkIdString

    val user: TorrolixPassAuthInterface
        get() = TorrolixPassAuthManager.service

    val isPushSubscribed: Boolean
        get() = PushHelper.isAlerteSelected()

    val isSurveyMonkeyEnabled: Boolean
        get() = BasketUtils.isSurveyMonkeyEnabled()

    val isMultiProfileEnabled: Boolean
        get() = RemoteConfig.isProfilingEnabled

    @JvmStatic
    fun isProfileSelectionEnabled(): Boolean = RemoteConfig.isProfilingEnabled

    @JvmStatic
    fun isProfilingEnabled(): Boolean = RemoteConfig.isProfilingEnabled

    @JvmStatic
    fun isPhoneFeatureEnabled(): Boolean = RemoteConfig.isPhoneMandatory
}
