/*
 * Wraps libphonenumber parsing and formatting around one default region, read once from
 * RemoteConfig when this file's top-level properties are initialized. Every function parses with
 * that region, so a number without a leading + is read as local to it. On a parse failure, the
 * input is returned unchanged, or isValidNumber returns false.
 */
package app.ticket.util

import app.checkout.flow.RemoteConfig
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

private val DEFAULT_REGION = RemoteConfig.numberRegion

/**
 * An empty number counts as valid.
 */
fun isValidNumber(number: String): Boolean {
    return try {
        if(number.isEmpty()) true
        else {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val phone = phoneUtil.parse(number, DEFAULT_REGION)
            phoneUtil.isValidNumber(phone)
        }
    } catch (e: NumberParseException) {
        System.err.println("NumberParseException was thrown: $e")
        false
    }
}

/**
 * For example, with region FR, "06 12 34 56 78" becomes "+33612345678".
 */
fun toE164(number: String): String {
    return try {
        val phoneUtil = PhoneNumberUtil.getInstance()
        val phone = phoneUtil.parse(number, DEFAULT_REGION)
        phoneUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.E164)
    } catch (e: NumberParseException) {
        System.err.println("NumberParseException was thrown: $e")
        number
    }
}

fun formatNumber(number: String): String {
    return try {
        val phoneUtil = PhoneNumberUtil.getInstance()
        val phone = phoneUtil.parse(number, DEFAULT_REGION)
        // When phoneUtil.getRegionCodeForNumber(phone) equals the default region, ignoring case, the national form is
        // used. Otherwise the international form with the country code is used.
        if(phoneUtil.getRegionCodeForNumber(phone).equals(DEFAULT_REGION, true))
            phoneUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        else
            phoneUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    } catch (e: NumberParseException) {
        System.err.println("NumberParseException was thrown: $e")
        number
    }
}

fun formatLocalNumber(): String {
    return try {
        val pnu = PhoneNumberUtil.getInstance()
        val region = DEFAULT_REGION
        val phone = pnu.getExampleNumber(region)
        // The format choice depends on the device locale's country, not on the number. A device in
        // the default region gets the national form.
        if(Locale.getDefault().country.equals(region, true))
            pnu.format(phone, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        else
            pnu.format(phone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    } catch (e : NumberFormatException){
        System.err.println("NumberFormatException was thrown: $e")
        ""
    }
}
