package com.miremex.library;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String getCurrentDate() {
        Date localDate = new Date();
        String str = DateFormat.getDateInstance(DateFormat.SHORT).format(
                localDate);
        return str;
    }

    public static String getCurrentDateTime() {
        Date localDate = new Date();
        String str = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                DateFormat.SHORT).format(localDate);
        return str;
    }

    /**
     * Both strings must be in the default-locale SHORT date format that getCurrentDate produces.
     * The result is smdate minus bdate in calendar days: a bdate three days earlier gives 3, also
     * across a daylight-saving change. A parse failure returns 0, the same as equal dates.
     */
    public static int daysBetween(String smdate, String bdate) {
        long i = 0;
        try {
            // smdate =参照日期
            // bdate=需要检测的日期
            DateFormat localDateFormat = DateFormat
                    .getDateInstance(DateFormat.SHORT);
            Calendar localCalendar = Calendar.getInstance();
            localCalendar.setTime(localDateFormat.parse(bdate));
            long l1 = localCalendar.getTimeInMillis();
            localCalendar.setTime(localDateFormat.parse(smdate));
            long l2 = localCalendar.getTimeInMillis();
            i = Math.round((l2 - l1) / (1000d * 60 * 60 * 24));

        } catch (ParseException localParseException) {
            localParseException.printStackTrace();
        }
        return (int) i;
    }
}
