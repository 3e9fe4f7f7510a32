/*
 * Binds a list of ChipsData entries into filter rows, each with a text label and an icon. setItems
 * replaces the list that onBindViewHolder and getItemCount read.
 */
package app.itinerary.ui

import android.content.Context
import app.ui.BindingViewHolder
import app.ui.binding2.ViewFilterItemBinding
import app.util.getStringOrDefault
import fr.catp.torrolix.vitalis.R

class FilterItemAdapter(private val context: Context) : BaseBindingAdapter<ViewFilterItemBinding>() {

    private val items: MutableList<ChipsData> = mutableListOf()

    override fun onBindViewHolder(holder: BindingViewHolder<ViewFilterItemBinding>, position: Int) {
        val item = items[position]

        holder.binding.apply {
            filterText.text = context.getStringOrDefault(item.filterText)
            // Both branches set the icon: a null bitmap falls back to the point drawable, so a
            // reused row never keeps the previous chip's icon.
            item.filterBitmap.let { bitmap ->
                if (bitmap != null){
                    filterIcon.setImageBitmap(bitmap)
                }
                 else {
                     filterIcon.setImageDrawable(context.getDrawable(R.drawable.point))
                }
            }

        }

    }

    override fun createInflater(viewType: Int) = ViewFilterItemBinding::inflate

    override fun getItemCount() = items.size

    /**
     * Clears the list and then copies into it, so the adapter's list stays separate from the
     * caller's.
     */
    fun setItems(items: List<ChipsData>) {
        this.items.clear()
        this.items.addAll(items)
    }
}
