/*
 * Envelope of the getPrivacyPolicy call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class PrivacyPolicyResponse : BaseResponse<PrivacyPolicyBody>()
