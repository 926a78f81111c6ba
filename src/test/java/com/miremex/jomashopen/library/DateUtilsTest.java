package com.miremex.jomashopen.library;

import static org.junit.Assert.assertEquals;

import com.miremex.jomashopen.AppTestBase;
import com.miremex.library.DateUtils;

import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * DateUtils.daysBetween, which no screen calls: the calendar days between two short dates, also across a
 * daylight-saving change, 0 for text that is no date.
 */
public class DateUtilsTest extends AppTestBase {

	@Test
	public void daysBetweenCountsCalendarDaysOfShortDates() {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			assertEquals(9, DateUtils.daysBetween(date(2024, 5, 10), date(2024, 5, 1)));
			assertEquals(-9, DateUtils.daysBetween(date(2024, 5, 1), date(2024, 5, 10)));
			// 10 March 2024 has 23 hours there
			assertEquals(1, DateUtils.daysBetween(date(2024, 2, 11), date(2024, 2, 10)));
			assertEquals(31, DateUtils.daysBetween(date(2024, 3, 1), date(2024, 2, 1)));
			assertEquals(0, DateUtils.daysBetween("not a date", date(2024, 5, 1)));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	private static String date(int year, int month, int day) {
		return DateFormat.getDateInstance(DateFormat.SHORT).format(new GregorianCalendar(year, month, day).getTime());
	}
}
