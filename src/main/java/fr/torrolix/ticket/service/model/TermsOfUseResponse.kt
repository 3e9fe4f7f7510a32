/*
 * Envelope of the getTermsOfUse call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class TermsOfUseResponse : BaseResponse<TermsOfUseBody>()
