/*
 * Payload of the redeemVoucher call; the service's message tells what was granted.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.ErrorBody

class VoucherBody : ErrorBody()
