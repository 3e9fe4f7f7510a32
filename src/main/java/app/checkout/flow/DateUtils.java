/*
 * Parses date strings in the "yyyy-MM-dd HH:mm:ss" pattern and looks up time zones by id, logging
 * failures and returning null instead of throwing.
 */
package app.checkout.flow;

import logging.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static String tag = "TimeHelper";

    /**
     * Date parser
     */

    public static String pattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * Date parser
     * Parse date string to Date
     */
    public static Date parseDate(String dateStr)
    {
        // A new SimpleDateFormat each call, since instances are not thread-safe; the text is read
        // in the default time zone.
        DateFormat formatter = new SimpleDateFormat(pattern, Locale.FRENCH);
        try {
            Date d = formatter.parse(dateStr);
            return d;
        } catch (ParseException e) {
            Logger.error(e);
        }

        return null;
    }

    public static TimeZone getTimeZone(String timezone_id) {

        if (timezone_id == null || timezone_id.isEmpty())
            return null;

        try {
            // Java returns GMT for an unknown id rather than throwing, so such an id yields GMT,
            // not null.
            return TimeZone.getTimeZone(timezone_id);
        } catch (Exception e) {
            Logger.warn(tag, e.toString());
            return null;
        }
    }
}
