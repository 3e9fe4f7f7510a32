/*
 * RecyclerView adapters over a list and one row layout: each row is inflated from the layout and
 * handed to a bind function with its item and position. SimpleAdapter binds with the row holder
 * as receiver, LayoutAdapter passes it as the first argument.
 */
package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

open class SimpleAdapter<T>(
    @LayoutRes private val layoutResId: Int,
    private val items: List<T>,
    private val bind: SimpleViewHolder.(T, Int) -> Unit
) : RecyclerView.Adapter<SimpleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder =
        SimpleViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size
}

class LayoutAdapter<T>(
    @LayoutRes layoutResId: Int,
    items: List<T>,
    onBind: (SimpleViewHolder, T, Int) -> Unit
) : SimpleAdapter<T>(layoutResId, items, onBind)
