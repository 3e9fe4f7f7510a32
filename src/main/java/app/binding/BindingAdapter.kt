/*
 * A generic RecyclerView adapter that inflates one ViewBinding per row through the supplied
 * inflater. It hands row filling to the bind lambda, which receives the holder, the item and its
 * position.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter<T, VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private var list: List<T>,
    val bind: (BindingViewHolder<VB>, T, Int) -> Unit,
) : RecyclerView.Adapter<BindingViewHolder<VB>>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        bind(holder, list[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val binding = bindingInflater(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Replaces the list reference. With notifyChanged set to false, the caller must notify the
     * adapter itself before the view reads the new data.
     */
    fun update(list: List<T>, notifyChanged: Boolean = true){
        this.list = list
        if (notifyChanged) {
            notifyDataSetChanged()
        }
    }

    /**
     * Ids equal positions, so an item's id changes when it moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so holders are never reused across positions.
     * onCreateViewHolder ignores the type and inflates the same layout every time.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}

/**
 * Builds a BindingAdapter whose row binder runs on the row holder, with the item and position as
 * its arguments. A List is kept as given, so a caller that fills it later and notifies is seen.
 */
fun <T, VB : ViewBinding> BindingAdapter(
    bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
    items: Collection<T>,
    bindItem: BindingViewHolder<VB>.(T, Int) -> Unit
): BindingAdapter<T, VB> = BindingAdapter(bindingInflater, items as? List<T> ?: items.toList(), bind = bindItem)
