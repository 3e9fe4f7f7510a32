/*
 * Formats the wallet's date and time texts for display: the first letter is capitalized, as a
 * day or month name at the start of a date reads in a label.
 */
package formatting

import java.util.Locale

object TextFormatter {
    fun format(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
