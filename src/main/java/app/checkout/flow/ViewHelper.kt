/*
 * The map access button (fab_map_access) of the ticket screens: a screen with a map shows it and
 * gives it its click handler; a screen without a map, or with the map switched off, hides it.
 * The button is looked up in the screen's view first, then in its activity.
 */
package app.checkout.flow

import android.app.Activity
import android.view.View
import fr.catp.torrolix.vitalis.R

object ViewHelper {

    fun setupMapAccess(container: View, activity: Activity?, onClick: (View) -> Unit) {
        val button = findMapAccess(container, activity) ?: return
        button.visibility = View.VISIBLE
        button.setOnClickListener { onClick(it) }
    }

    fun setupView(view: View?, activity: Activity?) {
        val button = findMapAccess(view, activity) ?: return
        button.visibility = View.GONE
        button.setOnClickListener(null)
    }

    private fun findMapAccess(view: View?, activity: Activity?): View? =
        view?.findViewById(R.id.fab_map_access) ?: activity?.findViewById(R.id.fab_map_access)
}
