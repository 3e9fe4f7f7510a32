/*
 * Envelope of the anonymization modal URL call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class GetAnonymizationModalUrlResponse : BaseResponse<GetAnonymizationModalUrlBody>()
