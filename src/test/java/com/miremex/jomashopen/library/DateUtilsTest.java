package com.miremex.jomashopen.library;

import static org.junit.Assert.assertEquals;

import com.miremex.jomashopen.AppTestBase;
import com.miremex.library.DateUtils;

import java.text.DateFormat;
import java.util.GregorianCalendar;

import org.junit.Test;

/** DateUtils.daysBetween, which no screen calls: the whole days between two short dates, 0 for text that is no date. */
public class DateUtilsTest extends AppTestBase {

	@Test
	public void daysBetweenCountsWholeDaysOfShortDates() {
		DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
		String june1 = format.format(new GregorianCalendar(2024, 5, 1).getTime());
		String june10 = format.format(new GregorianCalendar(2024, 5, 10).getTime());
		assertEquals(9, DateUtils.daysBetween(june10, june1));
		assertEquals(-9, DateUtils.daysBetween(june1, june10));
		assertEquals(0, DateUtils.daysBetween("not a date", june1));
	}
}
