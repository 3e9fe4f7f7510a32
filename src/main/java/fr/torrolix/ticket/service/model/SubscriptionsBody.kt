/*
 * Response body carrying the list under the subscriptions key. It is a var, so callers can replace
 * it, and it is null when the key is missing.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.payment.Subscription

class SubscriptionsBody(@SerializedName("subscriptions") var subscriptions: List<Subscription>? = null) : ErrorBody()
