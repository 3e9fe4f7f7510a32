/*
 * Envelope of the target customer search.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class TargetCustomerResponse : BaseResponse<TargetCustomerBody>()
