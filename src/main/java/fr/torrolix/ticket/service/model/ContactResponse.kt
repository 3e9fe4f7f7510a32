/*
 * Envelope of the getContact call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class ContactResponse : BaseResponse<ContactBody>()
