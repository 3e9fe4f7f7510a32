/*
 * Base RecyclerView adapter that inflates each row with the binding factory a subclass returns for
 * that view type, and wraps the result in a BindingViewHolder.
 */
package app.itinerary.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.BindingViewHolder

abstract class BaseBindingAdapter<VB : ViewBinding> : RecyclerView.Adapter<BindingViewHolder<VB>>() {

    private var _binding: ViewBinding? = null

    /**
     * Returns the most recently inflated binding, with an unchecked cast to VB.
     */
    val binding: VB
        get() = _binding as VB

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val bindingInflater = createInflater(viewType)
        _binding = bindingInflater(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * By default every position is its own view type, so each position is inflated separately
     * unless a subclass overrides this. Item ids are the positions.
     */
    override fun getItemViewType(position: Int): Int = position

    protected abstract fun createInflater(viewType: Int): (LayoutInflater, ViewGroup, Boolean) -> VB
}
