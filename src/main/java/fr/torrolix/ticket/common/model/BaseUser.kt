/*
 * User profile fields mapped by Gson. The birth date is stored as a yyyy-MM-dd string and is
 * converted to and from Date only on demand.
 */
package fr.torrolix.ticket.common.model

import com.google.gson.annotations.SerializedName
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date

open class BaseUser {
    @SerializedName("userName")
    var firstName: String? = null

    @SerializedName("userLastname")
    var lastName: String? = null

    @SerializedName("userBirthday")
    var birthDate: String? = null

    @SerializedName("userPhoneNumber")
    var phoneNumber: String? = null

    @SerializedName("userAnonymizationRequestedAt")
    var userAnonymizationRequestedAt: String? = null

    @SerializedName("userMail")
    var userMail: String? = null

    /**
     * Returns null when no birth date is set or when parsing fails, in which case the exception is
     * passed to Timber.e first. For example, 1990-05-12 parses, while 12/05/1990 throws at
     * the slash and gives null.
     */
    fun parseBirthDate(): Date? =
        birthDate?.let { bDate ->
            try {
                // A new formatter is made on each call because SimpleDateFormat keeps mutable
                // state while parsing.
                val dateFormat = SimpleDateFormat(SERVER_DATE_FORMAT)
                dateFormat.parse(bDate)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }

    fun setBirthDateFromDate(date: Date) {
        // Only the day survives, in the default time zone, so any time on the same day gives the
        // same string.
        birthDate = SimpleDateFormat(SERVER_DATE_FORMAT).format(date.time)
    }

    /**
     * Labels the birth date birthdayDate and leaves out the anonymization request and mail.
     */
    override fun toString(): String {
        return "BaseUser(" +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "birthdayDate=$birthDate, " +
                "phoneNumber=$phoneNumber" +
                ")"
    }

    companion object {
        const val SERVER_DATE_FORMAT = "yyyy-MM-dd"
    }
}
