/*
 * Pairs a Product with a shopQuantity as Gson reads them, with equality over both.
 */
package fr.torrolix.ticket.common.model.products

import com.google.gson.annotations.SerializedName

class Products {
    @SerializedName("shopQuantity")
    val shopQuantity: Int? = null

    @SerializedName("product")
    val product: Product? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Products) return false

        if (shopQuantity != other.shopQuantity) return false
        if (product != other.product) return false

        return true
    }

    /**
     * Kotlin's hashCode on a nullable Int yields 0 for null, matching how product's null case is
     * handled.
     */
    override fun hashCode(): Int {
        var result = shopQuantity.hashCode()
        result = 31 * result + (product?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Products(shopQuantity=$shopQuantity, product=$product)"
    }


}
