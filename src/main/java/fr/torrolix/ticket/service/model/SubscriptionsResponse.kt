/*
 * Envelope of the subscriptions list call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class SubscriptionsResponse : BaseResponse<SubscriptionsBody>()
