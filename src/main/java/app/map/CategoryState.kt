/*
 * Selection states of a POI category; only SELECTED makes its map container visible.
 */
package app.map

enum class CategoryState {
    SELECTED,
    UNSELECTED,
    LOADING
}
