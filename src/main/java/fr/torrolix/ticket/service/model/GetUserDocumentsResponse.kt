/*
 * Envelope of the user documents call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class GetUserDocumentsResponse : BaseResponse<GetUserDocumentsBody>()
