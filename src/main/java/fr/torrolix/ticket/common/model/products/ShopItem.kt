/*
 * Describes a shop item as Gson reads it, including its products, documents, form fields and, for
 * origin-destination items, a reservable trip. The helper methods derive values from that trip
 * when present: a key combining the item id and trip token, a label built from stop names, and the
 * price.
 */
package fr.torrolix.ticket.common.model.products

import com.google.gson.annotations.SerializedName

import fr.torrolix.ticket.common.model.Document
import fr.torrolix.ticket.common.model.origindestination.ODReservableTrip

class ShopItem {

    @SerializedName("shopItemId")
    val shopItemId: String? = null

    @SerializedName("shopItemName")
    val shopItemName: String? = null

    @SerializedName("shopItemDescription")
    val shopItemDescription: String? = null

    @SerializedName("shopItemImage")
    val shopItemImage: String? = null

    @SerializedName("shopItemVAT")
    val shopItemVAT: String? = null

    @SerializedName("shopItemPrice")
    private val shopItemPrice: String? = null

    @SerializedName("shopItemPromoPrice")
    private val shopItemPromoPrice: String? = null

    @SerializedName("shopItemCoef")
    private val shopItemCoef: Float? = null

    @SerializedName("maxBuyAtOnce")
    val maxBuyAtOnce: Int? = null

    @SerializedName("infoText")
    private val infoText: String? = null

    @SerializedName("products")
    val products: List<Products>? = null

    @SerializedName("isRenewable")
    val isRenewable: Boolean = false

    @SerializedName("installments")
    val installments: List<Int>? = null

    @SerializedName("documents")
    val documents: List<Document>? = null

    @SerializedName("fields")
    val fields: List<Field>? = null

    @SerializedName("isGuestOrderable")
    val isGuestOrderable: Boolean = false

    /**
     * Decides whether getPrice reads the trip's price or shopItemPrice.
     */
    @SerializedName("isOD")
    private val isOriginDestination: Boolean = false

    @SerializedName("odTrip")
    val originDestinationTrip: ODReservableTrip? = null

    /** Returns the shop item id and the trip token hash code with [DIVIDER] between the two
     * @return [String]
     */
    fun getUniqueId(): String {
        // Without a trip, the id alone is used, and a null id becomes an empty string. With a
        // trip, id 12 and a token hashing to 345 give 12*345; a null token counts as 0, and the
        // plain id is returned if building the string throws.
        return (if (originDestinationTrip == null) shopItemId else try {"$shopItemId$DIVIDER${originDestinationTrip.tripToken?.hashCode() ?: 0}"} catch (e: Exception) { shopItemId }) ?: ""
    }

    fun getTripLabel(): String {
        val destinationLabel = originDestinationTrip?.destinationStop?.stopName
        val originLabel = originDestinationTrip?.originStop?.stopName

        // Both stop names must be non-empty, otherwise the label is empty; names A and B give A <>
        // B.
        return if(originLabel.isNullOrEmpty() || destinationLabel.isNullOrEmpty()) {
            ""
        } else {
            "$originLabel <> $destinationLabel"
        }
    }

    /**
     * For an origin-destination item, a null trip or price yields null.
     */
    fun getPrice(): String? = if(isOriginDestination) originDestinationTrip?.price?.toString() else shopItemPrice

    companion object {
        const val DIVIDER: String = "*"
    }
}
