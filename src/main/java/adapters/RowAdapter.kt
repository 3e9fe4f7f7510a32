/*
 * A list of values shown with one row layout; the binder runs on each row with its value and
 * position.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

open class RowAdapter<T>(
    @LayoutRes private val layoutId: Int,
    private val items: List<T>,
    private val bind: RowHolder.(T, Int) -> Unit
) : RecyclerView.Adapter<RowHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
