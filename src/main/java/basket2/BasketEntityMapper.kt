/*
 * Copies basket data field by field between the BasketItem model and the BasketEntity row, either
 * one item at a time or for a whole list.
 */
package basket2

import fr.torrolix.ticket.common.model.payment.BasketItem

object BasketEntityMapper {

    fun toEntity(item: BasketItem): BasketEntity {
        val e = BasketEntity()
        e.quantity = item.quantity
        e.shopItem = item.shopItem
        e.shopItemUniqueId = item.shopItemUniqueId
        return e
    }

    fun toModel(entity: BasketEntity) : BasketItem {
        // shopItemUniqueId is lateinit, so reading it from an entity where it was never set
        // throws.
        return BasketItem(entity.shopItemUniqueId, entity.quantity, entity.shopItem)
    }

    fun toModels(entities: List<BasketEntity>) = entities.map { e : BasketEntity -> toModel(e) }
}
