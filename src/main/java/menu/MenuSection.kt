/*
 * The sections of the ticket module's menu, each tied to the drawer row that opens it. A screen
 * names its section for tracking; AppUtils.createMenuFragment builds the fragment of a section.
 */
package menu

import fr.catp.torrolix.vitalis.R

enum class MenuSection(val viewId: Int) : MenuEntry {
    MENU_HOME(R.id.navigation_drawer_tickets_home),
    MENU_PROFILE(R.id.navigation_drawer_tickets_profil),
    MENU_SHOP(R.id.navigation_drawer_tickets_shop),
    MENU_DOCUMENTS(R.id.navigation_drawer_tickets_document),
    MENU_ACCOUNT_LAST_PURCHASES(R.id.navigation_drawer_tickets_last_purchases),
    MENU_VOUCHER(R.id.navigation_drawer_voucher),
    MENU_TUTORIALS(R.id.navigation_drawer_tutorials),
    MENU_CONTACT(R.id.navigationItemContact),
    MENU_PROMO(R.id.navigationItemPromo),
    MENU_PRIVACY(R.id.navigationItemPrivacy),
    MENU_CGV(R.id.navigationItemCgv),
    MENU_NOMADES(R.id.navigationItemNews);

    override fun resolveViewId(): Int = viewId

    companion object {
        /** The section whose drawer row has this view id, or null. */
        @JvmStatic
        fun fromViewId(viewId: Int): MenuSection? = values().firstOrNull { it.viewId == viewId }
    }
}
