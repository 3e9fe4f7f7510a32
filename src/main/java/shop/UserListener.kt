/*
 * Callbacks for refresh requests, user updates and tab selection by ID.
 */
package shop

import fr.torrolix.ticket.common.model.User

interface UserListener {
    fun onRefresh()
    fun onUserUpdated(user: User)
    fun onTabSelected(tabId: Int)
}
