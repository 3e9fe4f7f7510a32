/*
 * Envelope of the account reactivation call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class ReactiveAccountResponse : BaseResponse<ReactiveAccountBody>()
