/*
 * Formats epoch milliseconds with SimpleDateFormat in the device's default time zone and locale,
 * and formatDateTime applies the seconds pattern.
 */
package com.lanredor.makeupcore.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    public static String DEFAULT_SECOND_FORMAT = "yyyyMMddHHmmss";
    public static String DEFAULT_MILLIS_FORMAT = "yyyyMMddHHmmssSS";

    public static String formatDateTime(long millis) {
        return formatDateWithPattern(DEFAULT_SECOND_FORMAT, millis);
    }

    public static String formatDateWithPattern(String pattern, long millis) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared across
        // threads.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date(millis));
    }
}
