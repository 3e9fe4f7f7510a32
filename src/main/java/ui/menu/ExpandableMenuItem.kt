/*
 * Menu row that heads a Groupie expandable group: the supplied binder lambda fills the views, and
 * a tap toggles the group's expansion before the optional listener is called.
 */
package ui.menu

import android.view.View
import app.ui.binding2.ToggleItemBinding
import fr.catp.torrolix.vitalis.R
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.viewbinding.BindableItem

class ExpandableMenuItem(
    private val onToggleListener: ((View) -> Unit)?,
    private val binder: ExpandableMenuItem.(ToggleItemBinding, Int) -> Unit
) : BindableItem<ToggleItemBinding>(), ExpandableItem {
    /**
     * Groupie sets this through setExpandableGroup; because it is lateinit, a click before that
     * throws.
     */
    lateinit var expandable: ExpandableGroup

    override fun getLayout(): Int = R.layout.item_menu_with_arrow_drawer

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandable = onToggleListener
    }

    override fun bind(viewBinding: ToggleItemBinding, position: Int) {
        binder.invoke(this, viewBinding, position)
        // The listener is set on every bind, so a recycled view always points at this item.
        viewBinding.root.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        expandable.onToggleExpanded()
        onToggleListener?.invoke(view)
    }

    override fun initializeViewBinding(view: View): ToggleItemBinding {
        return ToggleItemBinding.bind(view)
    }
}
