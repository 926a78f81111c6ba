package com.miremex.library;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String getCurrentDate() {
        return DateFormat.getDateInstance(DateFormat.SHORT).format(new Date());
    }

    public static String getCurrentDateTime() {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT,
                DateFormat.SHORT).format(new Date());
    }

    /**
     * Both strings must be in the default-locale SHORT date format that getCurrentDate produces.
     * The result is smdate minus bdate in calendar days: a bdate three days earlier gives 3, also
     * across a daylight-saving change. A parse failure returns 0, the same as equal dates.
     */
    public static int daysBetween(String smdate, String bdate) {
        long days = 0;
        try {
            // smdate =参照日期
            // bdate=需要检测的日期
            DateFormat dateFormat = DateFormat
                    .getDateInstance(DateFormat.SHORT);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(bdate));
            long bMillis = calendar.getTimeInMillis();
            calendar.setTime(dateFormat.parse(smdate));
            long smMillis = calendar.getTimeInMillis();
            days = Math.round((smMillis - bMillis) / (1000d * 60 * 60 * 24));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) days;
    }
}
