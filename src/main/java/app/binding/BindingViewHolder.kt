/*
 * Wraps a ViewBinding so adapters reach row views through it; the binding's root becomes the item
 * view.
 */
package app.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
