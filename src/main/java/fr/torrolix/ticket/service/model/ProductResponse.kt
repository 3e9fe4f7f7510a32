/*
 * Envelope of the products call.
 */
package fr.torrolix.ticket.service.model

import fr.torrolix.ticket.common.http.model.BaseResponse

class ProductResponse : BaseResponse<ProductData>()
