/*
 * Response body holding the product types found under the JSON key productType. products stays
 * null when the key is absent.
 */
package fr.torrolix.ticket.service.model

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.products.ProductType

class ProductData(@SerializedName("productType") val products: List<ProductType>? = null) : ErrorBody()
