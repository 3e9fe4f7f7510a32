/*
 * One row of a mixed list: its view type, its layout, the value it shows and the binder that
 * fills it (run on the row, with the position and the value).
 */
package adapters

import androidx.annotation.LayoutRes

class RowItem<T>(
    val type: Int,
    @LayoutRes val layoutId: Int,
    val value: T,
    val bind: RowHolder.(Int, T) -> Unit
) {
    fun bindTo(holder: RowHolder, position: Int) {
        holder.bind(position, value)
    }
}
