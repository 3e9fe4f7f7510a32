/*
 * The push server's answer to a subscribe request: whether the device is now subscribed.
 */
package misc

import com.google.gson.annotations.SerializedName

data class SubscriptionResult(@SerializedName("subscribed") val isSubscribed: Boolean = false)
