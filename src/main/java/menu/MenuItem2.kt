/*
 * Lists the navigation drawer entries, each pairing a numeric id with the view id it navigates to
 * and a title string resource, which is 0 for every entry. Entries built with the four-argument
 * constructor also carry a MenuSection, while the rest leave sectionType null. findByViewId turns
 * a selected view id back into its entry through resolveViewId, which returns navigationId.
 */
package menu

import androidx.annotation.StringRes
import fr.catp.torrolix.vitalis.R
import menu.MenuEntry
import menu.MenuSection

/**
 * The numeric ids are not contiguous: 7 and 103 are unused, and the ticket entries use the 100–105
 * block.
 */
enum class MenuItem2(
    val id: Int,
    val navigationId: Int,
    @StringRes val titleId: Int,
) : MenuEntry {
    /**
     * Entries with three arguments use the primary constructor, so their sectionType stays null.
     */
    MENU_HOME(1, R.id.item_home, 0),
    MENU_SCHEDULE(2, R.id.item_schedule, 0),
    MENU_ITINERARY(3, R.id.item_itinerary, 0),
    MENU_VIRTUEL_TICKET_SCOOP_MENU(
        4,
        R.id.navigation_drawer_tickets_main,
        0
    ),
    MENU_ALERT(5, R.id.item_infostrafic, 0),
    MENU_PLAN(6, R.id.item_plans, 0),
    MENU_PRICES(8, R.id.item_price, 0),
    MENU_VELO_LIBRE_SERVICE(9, R.id.item_self_service_yelo, 0),
    MENU_BOOKMARK(10, R.id.item_favorite, 0),
    MENU_CONTACT(11, R.id.item_contact, 0),
    MENU_TCM(12, R.id.item_trad, 0),
    MENU_YELO_MOBILE(13, R.id.item_yelo_mobile, 0),
    MENU_VIRTUEL_TICKET_HOME(
        100, R.id.navigation_drawer_tickets_home, 0,
        MenuSection.MENU_HOME
    ),
    MENU_VIRTUEL_TICKET_SHOP(
        101, R.id.navigation_drawer_tickets_shop, 0,
        MenuSection.MENU_SHOP
    ),
    MENU_VIRTUEL_TICKET_PROFIL(
        102, R.id.navigation_drawer_tickets_profil, 0,
        MenuSection.MENU_PROFILE
    ),
    MENU_VIRTUEL_TICKET_DOCUMENT(
        104, R.id.navigation_drawer_tickets_document, 0,
        MenuSection.MENU_DOCUMENTS
    ),
    MENU_VIRTUEL_TICKET_LAST_PURCHASES(
        105, R.id.navigation_drawer_tickets_last_purchases, 0,
        MenuSection.MENU_ACCOUNT_LAST_PURCHASES
    ),
    MENU_VIRTUAL_VOUCHER(
        14, R.id.navigation_drawer_voucher, 0,
        MenuSection.MENU_VOUCHER
    ),
    MENU_VIRTUAL_TUTORIALS(
        15, R.id.navigation_drawer_tutorials, 0,
        MenuSection.MENU_TUTORIALS
    );

    /**
     * The setter is private, so only the secondary constructor can assign a section.
     */
    var sectionType: MenuSection? = null
        private set

    /**
     * The body runs after the primary constructor has initialised sectionType to null, so the
     * assignment below is the value that remains.
     */
    constructor(
        id: Int,
        navigationId: Int,
        @StringRes titleId: Int,
        navigationDrawerItem: MenuSection
    ) : this(id, navigationId, titleId) {
        sectionType = navigationDrawerItem
    }

    override fun resolveViewId(): Int = navigationId

    companion object {
        /**
         * Scans every entry and returns the first whose navigation id matches, or null if none
         * does; values() builds a new array on each call.
         */
        fun findByViewId(viewId: Int): MenuItem2? {
            return values().find {
                it.resolveViewId() == viewId
            }
        }
    }
}
