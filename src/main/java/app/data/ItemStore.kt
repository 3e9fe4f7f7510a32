/*
 * Item store that takes items through accept and can clear or list them.
 */
package app.data

import io.reactivex.Maybe as ObservableRequest
import entity.Item

interface ItemStore : EntityHandler<Item> {
    fun clear()
    fun getAll(): ObservableRequest<List<Item>>
}
