/*
 * Holds the three fields parsed from a marker description.
 */
package app.util

data class MarkerProperties(val categoryId: String, val categoryLabel: String, val id: String)
