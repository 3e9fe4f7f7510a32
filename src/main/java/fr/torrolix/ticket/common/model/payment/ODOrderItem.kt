/*
 * One origin-destination ticket to issue, identified by the token of its reserved trip.
 */
package fr.torrolix.ticket.common.model.payment

import com.google.gson.annotations.SerializedName

class ODOrderItem(@SerializedName("tripToken") val tripToken: String)
