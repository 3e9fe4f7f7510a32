/*
 * Envelope of the getWallet call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class WalletResponse : BaseResponse<WalletResponseBody>()
