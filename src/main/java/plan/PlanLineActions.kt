/*
 * Callbacks that a plan line row calls to download its map file or open it.
 */
package plan

import app.ui.binding2.ViewPlansLineItemBinding

import fr.torrolix.catp.repo.model.PlanLine

import app.ui.BindingViewHolder

interface PlanLineActions {
    fun download(lineMapFile: PlanLine, viewHolder: BindingViewHolder<ViewPlansLineItemBinding>)
    fun open(lineMapFile: PlanLine)
}
