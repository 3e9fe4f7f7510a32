/*
 * Tells logged HTTP bodies that are binary data from text: text holds no control characters
 * other than line breaks and tabs.
 */
package li

object BinaryChecker {
    fun isBinary(message: String): Boolean =
        message.any { Character.isISOControl(it) && it != '\n' && it != '\r' && it != '\t' }
}
