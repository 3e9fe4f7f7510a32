/*
 * Envelope of the redeemVoucher call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class VoucherResponse : BaseResponse<VoucherBody>()
