/*
 * Rewrites date text from one pattern to another, stamps the current time in GMT, and turns an
 * elapsed millisecond count into a phrase such as "3 days". The elapsed-time method tests the unit
 * constants from largest to smallest. The first unit that fits is divided into the count, and
 * format attaches the singular or plural label that the caller supplies, so the wording comes from
 * the caller.
 */
package com.cyrodor.dateformat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting helpers.
 */
public class APEDateUtil {

    /**
     * All units are in milliseconds. The 1000L starts the chain in long arithmetic, because YEAR
     * is 31,536,000,000 and would overflow an int.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long WEEK = 7 * DAY;
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    /**
     * Rewrites a date from one pattern to another, e.g. "2020-03-05T10:00:00" from
     * "yyyy-MM-dd'T'HH:mm:ss" to "dd MMMM yyyy" gives "05 March 2020" (month name in the device
     * language). Text that does not match the input pattern is returned unchanged.
     */
    public static String getDateNewFormat(String date, String inPattern, String outPattern) {
        try {
            // Both the parse and the output use the device locale. The catch below also handles a
            // null date or an invalid pattern, so the input comes back unchanged in those cases
            // too.
            Date parsed = new SimpleDateFormat(inPattern, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(outPattern, Locale.getDefault()).format(parsed);
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * The current time in GMT, in the given pattern.
     */
    public static String getGmtTime(String pattern) {
        // Locale.US keeps digits and month or day names fixed, whatever the device language is.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Without this line the output would use the device's own time zone.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /**
     * An elapsed time as its largest whole unit with the matching label, e.g. 120000 ms gives
     * "2 minutes" and 90 minutes gives "1 hour"; under a minute gives aMoment. Months count 30
     * days and years 365.
     */
    public static String getTimeAgoFromTimestampElapsedFormated(long elapsed,
                                                                String minute, String minutes,
                                                                String hour, String hours,
                                                                String day, String days,
                                                                String week, String weeks,
                                                                String month, String months,
                                                                String year, String years,
                                                                String aMoment) {
        // The order matters, because 40 days is 3,456,000,000 ms. That passes MONTH
        // (2,592,000,000), so integer division gives "1 month" and never "5 weeks". A zero or
        // negative elapsed time fails every test and falls through to aMoment.
        if (elapsed >= YEAR) {
            return format(elapsed / YEAR, year, years);
        } else if (elapsed >= MONTH) {
            return format(elapsed / MONTH, month, months);
        } else if (elapsed >= WEEK) {
            return format(elapsed / WEEK, week, weeks);
        } else if (elapsed >= DAY) {
            return format(elapsed / DAY, day, days);
        } else if (elapsed >= HOUR) {
            return format(elapsed / HOUR, hour, hours);
        } else if (elapsed >= MINUTE) {
            return format(elapsed / MINUTE, minute, minutes);
        }
        return aMoment;
    }

    private static String format(long count, String singular, String plural) {
        // Each caller's branch guarantees that count is at least 1, so only exactly 1 takes the
        // singular label.
        return count + " " + (count == 1 ? singular : plural);
    }
}
