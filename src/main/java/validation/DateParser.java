/*
 * Reads the ISO 8601 timestamps of signed validation tokens ("yyyy-MM-dd'T'HH:mm:ssZ").
 */
package validation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
}
