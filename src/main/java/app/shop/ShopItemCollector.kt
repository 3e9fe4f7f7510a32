/*
 * Flattens the shop items of every product type into one list and keeps only those whose documents
 * list is non-null and non-empty, preserving input order.
 */
package app.shop

import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.common.model.products.ShopItem

/**
 * Utilitaire pour collecter les ShopItem contenant des documents.
 */
object ShopItemCollector {

    /**
     * Collecte toutes les ShopItem ayant des documents depuis une liste de ProductType.
     * 
     * @param productTypes Liste des ProductType
     * @return Liste des ShopItem contenant des documents
     */
    @JvmStatic
    fun collectItems(productTypes: List<ProductType>): List<ShopItem> {
        // Empty input returns an empty list at once.
        if (productTypes.isEmpty()) return emptyList()
        return productTypes
            .flatMap { productType -> productType.shopItems!! }
            .filter { shopItem -> !shopItem.documents.isNullOrEmpty() }
    }
}
