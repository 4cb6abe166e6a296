/*
 * Formats epoch timestamps as yyyy/MM/dd strings in the default time zone. The seconds variant
 * converts to milliseconds and delegates to the milliseconds variant.
 */
package com.lanredor.makeupassistant.analysis2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

  public static String formatSecondsDate(long dateSec) {
    // Multiplying the long by 1000 keeps long arithmetic, so seconds-based timestamps convert
    // without int overflow.
    return formatMillisDate(dateSec * 1000);
  }

  public static String formatMillisDate(long dateMillis) {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    Date date = new Date(dateMillis);
    return dateFormat.format(date);
  }

}
