package com.miremex.jomashopen.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.miremex.jomashopen.AppTestBase;
import com.miremex.library.ApiConfig;
import com.miremex.library.ApiConfig.FullRegExpPatterns;
import com.miremex.library.DateUtils;
import com.miremex.library.model.RegExpModel;

import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Group (e) of issue 14: ApiConfig's URL routing tables, read as a caller would (the first entry whose URL
 * pattern matches gives the type, its parameter pattern the value), and DateUtils.daysBetween.
 */
public class RoutingAndDatesTest extends AppTestBase {

	/** The site host a table's page pattern names. */
	private static String host(String pagePattern) {
		return "http://" + pagePattern.substring(0, pagePattern.indexOf('/'));
	}

	/** "type:value" of the first entry matching the URL, or null when none does. */
	private static String route(List<RegExpModel> table, String url) {
		for (RegExpModel entry : table) {
			if (Pattern.compile(entry.getRegExpForUrl()).matcher(url).find()) {
				Matcher param = Pattern.compile(entry.getRegExpForParam()).matcher(url);
				return entry.getType() + ":" + (param.find() ? param.group() : "");
			}
		}
		return null;
	}

	@Test
	public void eachTableRoutesItsSectionsUrls() {
		String www = host(FullRegExpPatterns.FullWwwPageRegExp);
		assertEquals("3:acme", route(ApiConfig.getWwwRegExps(), www + "/mall/acme/"));
		assertEquals("100:123", route(ApiConfig.getWwwRegExps(), www + "/youhui/123/"));
		assertEquals("5:shoes", route(ApiConfig.getHaitaoRegExps(), host(FullRegExpPatterns.FullHaitaoPageRegExp) + "/tag/shoes/"));
		assertEquals("0:haitao.miremex.com/", route(ApiConfig.getHaitaoRegExps(), "http://haitao.miremex.com/"));
		assertEquals("102:x9", route(ApiConfig.getFaxianRegExps(), host(FullRegExpPatterns.FullFaxianPageRegExp) + "/detail/x9/"));
		String quan = host(FullRegExpPatterns.FullQuanPageRegExp);
		assertEquals("103:77", route(ApiConfig.getQuanRegExps(), quan + "/detail/77/"));
		assertNull(route(ApiConfig.getQuanRegExps(), quan + "/nav/"));
	}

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
