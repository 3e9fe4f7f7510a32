/*
 * Envelope of the user document submissions call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class GetUserDocumentSubmissionsResponse : BaseResponse<GetUserDocumentSubmissionsResponseBody>()
