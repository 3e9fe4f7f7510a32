/*
 * The same pair of callbacks for network plan rows: download, which also receives the row's view
 * holder, or open.
 */
package plan

import app.ui.binding2.ViewPlansReseauItemBinding

import fr.torrolix.catp.repo.model.PlanReseau

import app.ui.BindingViewHolder

interface PlanReseauActions {
    fun download(planReseau: PlanReseau, viewHolder: BindingViewHolder<ViewPlansReseauItemBinding>)
    fun open(planReseau: PlanReseau)
}
