/*
 * Checks on text typed into the account and payment forms: presence, e-mail address shape, name
 * length and characters, password strength. Every check answers false for null.
 */
package app.ticket.util

import android.util.Patterns

object EmailValidator {
    private const val NAME_MIN_LENGTH = 2
    private const val NAME_MAX_LENGTH = 50
    private const val PASSWORD_MIN_LENGTH = 8

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    fun isNotBlank(text: String?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun isValidEmail(text: String?): Boolean =
        text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()

    /** The part after the last dot of the domain is a top-level domain of two letters or more. */
    fun isDomainValid(email: String?): Boolean {
        val domain = email?.trim()?.substringAfterLast('@', "") ?: return false
        val topLevel = domain.substringAfterLast('.', "")
        return topLevel.length >= 2 && topLevel.all { it.isLetter() }
    }

    fun hasValidLength(name: String?): Boolean =
        name != null && name.trim().length in NAME_MIN_LENGTH..NAME_MAX_LENGTH

    /** Letters, spaces, hyphens and apostrophes only. */
    fun hasValidCharacters(name: String?): Boolean =
        name != null && name.all { it.isLetter() || it == ' ' || it == '-' || it == '\'' }

    /** At least eight characters, with a letter and a digit. */
    fun isStrongPassword(password: String?): Boolean =
        password != null && password.length >= PASSWORD_MIN_LENGTH &&
            password.any { it.isLetter() } && password.any { it.isDigit() }
}
