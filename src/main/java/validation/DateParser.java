/*
 * Reads the ISO 8601 timestamps of signed validation tokens ("yyyy-MM-dd'T'HH:mm:ssZ").
 */
package validation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import fr.torrolix.signedticket.entities.EValidation;

public final class DateParser {

    private DateParser() {
    }

    /**
     * Null for a null or unreadable timestamp.
     */
    public static Date toDate(String timestamp) {
        if (timestamp == null) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(timestamp);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The end of the validation window; null when the token has none. */
    public static Date validationEndDate(EValidation validation) {
        return toDate(validation.getEndValidationTimestamp());
    }

    /** The end of the ticket's validity period; null when the token has none. */
    public static Date periodEndDate(EValidation validation) {
        return toDate(validation.getEndPeriodTimestamp());
    }

    /** True once the validation window has ended; a window without end never ends. */
    public static boolean isValidationOver(EValidation validation) {
        Date end = validationEndDate(validation);
        return end != null && end.before(new Date());
    }

    /** True once the ticket's validity period has ended. */
    public static boolean isExpired(EValidation validation) {
        Date end = periodEndDate(validation);
        return end != null && end.before(new Date());
    }

    /** The zone the token's times are shown in: its own, else the device's. */
    public static TimeZone readTimeZone(EValidation validation) {
        return validation.getTimezone() == null ? TimeZone.getDefault() : TimeZone.getTimeZone(validation.getTimezone());
    }

    /** A date written out in full for screen readers, in the token's zone; empty without a date. */
    public static String accessibleDate(EValidation validation, Date date) {
        if (date == null) return "";
        DateFormat format = DateFormat.getDateInstance(DateFormat.FULL);
        format.setTimeZone(readTimeZone(validation));
        return format.format(date);
    }
}
