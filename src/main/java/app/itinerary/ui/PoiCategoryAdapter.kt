/*
 * Shows a checklist of POI categories, where each row has a name, an icon and a check mark for its
 * selection state. setPois replaces the backing list, and onBindViewHolder and getItemCount read
 * that list by position. Tapping a row sends the category name to itemClickListener, except while
 * that category is LOADING.
 */
package app.itinerary.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.map.CategoryState
import app.map.PoiCategorySelection as PoiCategoryWithSelection
import app.ui.BindingViewHolder
import app.ui.binding2.MapFiltersChecklistItemBinding
import app.util.getStringOrDefault
import fr.catp.torrolix.vitalis.R

class PoiCategoryAdapter(
    val context: Context,
    private val itemClickListener: (String) -> Unit
) : BaseBindingAdapter<MapFiltersChecklistItemBinding>() {

    /**
     * The adapter owns this list and setPois replaces its whole contents, so a position always
     * indexes into the entries from the last setPois call.
     */
    private val pois: MutableList<PoiCategoryWithSelection> = mutableListOf()

    override fun onBindViewHolder(holder: BindingViewHolder<MapFiltersChecklistItemBinding>, position: Int) {
        val item = pois[position]
        val cat = item.poiCategory

        holder.binding.filerName.text = context.getStringOrDefault(cat.name)
        // A category with a null bitmap gets the point drawable instead, so the icon is set in
        // both cases.
        cat.icon?.let { bitmap ->
            holder.binding.filerIcon.setImageBitmap(bitmap)
        } ?: holder.binding.filerIcon.setImageDrawable(context.getDrawable(R.drawable.point))

        // SELECTED maps to the filled check and UNSELECTED to the empty one. LOADING, or any other
        // state, yields null, and then checkIcon is hidden.
        val drawableRes = when {
            item.selected != CategoryState.LOADING && item.selected == CategoryState.SELECTED -> R.drawable.check_fill_black
            item.selected != CategoryState.LOADING && item.selected == CategoryState.UNSELECTED -> R.drawable.check_black
            else -> null
        }
        if (drawableRes != null) {
            holder.binding.checkIcon.apply {
                setImageResource(drawableRes)
                visibility = View.VISIBLE
            }
        } else {
            holder.binding.checkIcon.visibility = View.INVISIBLE
        }

        // The listener captures the item at bind time, so a tap checks the state the row was bound
        // with, not a later one.
        holder.itemView.setOnClickListener { onCategoryClicked(item, this, it) }
    }

    override fun createInflater(viewType: Int): (LayoutInflater, ViewGroup?, Boolean) -> MapFiltersChecklistItemBinding {
        return MapFiltersChecklistItemBinding::inflate
    }

    override fun getItemCount(): Int {
        return pois.size
    }

    /**
     * The entries are copied into the adapter's own list, so adding to or removing from the
     * caller's list later does not change what the adapter shows.
     */
    fun setPois(pois: List<PoiCategoryWithSelection>) {
        this.pois.clear()
        this.pois.addAll(pois)
    }

    private fun onCategoryClicked(cat: PoiCategoryWithSelection, adapter: PoiCategoryAdapter, view: View) {
        // A LOADING category ignores taps. Otherwise only the category name, not the whole item,
        // is handed to the listener.
        if (cat.selected != CategoryState.LOADING) {
            adapter.itemClickListener.invoke(cat.poiCategory.name)
        }
    }
}
