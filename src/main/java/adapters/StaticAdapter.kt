/*
 * A fixed list of RowItems, each with its own layout; rows of the same type share a layout.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StaticAdapter(private val items: List<RowItem<*>>) : RecyclerView.Adapter<RowHolder>() {

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layoutId = items.first { it.type == viewType }.layoutId
        return RowHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        items[position].bindTo(holder, position)
    }

    override fun getItemCount(): Int = items.size
}
