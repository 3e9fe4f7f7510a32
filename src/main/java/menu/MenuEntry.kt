/*
 * An entry of a navigation drawer: it names the view id of the row that selects it.
 */
package menu

interface MenuEntry {
    fun resolveViewId(): Int
}

/** Told which drawer entry the user picked; null when the row matches no entry. */
interface MenuSectionListener {
    fun onMenuEntrySelected(entry: MenuEntry?)
}
