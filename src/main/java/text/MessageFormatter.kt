/*
 * Turns a message put together from several localized strings into one displayable text: its
 * runs of spaces and line breaks become single spaces, and it is trimmed.
 */
package text

object MessageFormatter {
    private val WHITESPACE = Regex("\\s+")

    fun formatLocalizedMessage(message: String): String = message.replace(WHITESPACE, " ").trim()
}
