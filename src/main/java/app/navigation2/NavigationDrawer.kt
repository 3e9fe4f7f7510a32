/*
 * Turns a drawer item's string identifier into the menu item id that the navigation drawer should
 * select.
 */
package app.navigation2

import fr.catp.torrolix.vitalis.R

// Maps a drawer item identifier to its menu item id; unknown identifiers fall back to the home item.
fun String.toDrawerItemId(): Int {
    // Matching compares the whole string exactly and is case-sensitive, so a different case or an
    // extra space matches no branch and selects the home item.
    return when (this) {
        "fr.torrolix.catp.my_tickets" -> R.id.navigation_drawer_tickets_home
        "fr.torrolix.catp.last_buy" -> R.id.navigation_drawer_tickets_last_purchases
        "fr.torrolix.catp_document" -> R.id.navigation_drawer_tickets_document
        "fr.torrolix.catp.voucher" -> R.id.navigation_drawer_voucher
        "fr.torrolix.catp_profil" -> R.id.navigation_drawer_tickets_profil
        "fr.torrolix.catp.shop" -> R.id.navigation_drawer_tickets_shop
        "fr.torrolix.catp.tutorials" -> R.id.navigation_drawer_tutorials
        else -> R.id.navigation_drawer_tickets_home
    }
}
