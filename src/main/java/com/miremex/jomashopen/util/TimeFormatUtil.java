/*
 * Turns a time string shown in Chinese into English: the 刚刚 marker becomes "1 mins ago", a minute
 * count becomes "N mins ago", 今天 is replaced by Today, and any other text is parsed as a date and
 * reformatted in English medium-date, short-time style.
 */
package com.miremex.jomashopen.util;

import android.text.format.Time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil 
{
	public static String toEngLishTime(String chinesetime)
	{
		String time = chinesetime;
		if (time.contains("刚刚"))
		{
			time = "1 mins ago";
		} else if (time.contains("分钟"))
		{
			// Keeps everything before the first 分, so "5分钟" gives "5" and then "5 mins ago".
			String text = time.substring(0, time.indexOf("分"));
			time = text + " mins ago";
		} else if (time.contains("今天"))
		{
			time = time.replace("今天", "Today");
		} else 
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try
			{
				// first try the time as "MM-dd HH:mm" of the current year
				Time t = new Time();
				t.setToNow();
				// Input in MM-dd HH:mm form gets the current year and a hyphen prepended to fit
				// the yyyy-MM-dd HH:mm pattern.
				String date = t.year + "-" + time;
				Date d = sdf.parse(date);
				time = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.ENGLISH).format(d);
			} catch (ParseException e)
			{
				e.printStackTrace();
				
				// If the year-prefixed text fails, the input is tried as a full yyyy-MM-dd HH:mm
				// date; if that fails too the input is returned unchanged.
				try
				{
					Date d = sdf.parse(time);
					time = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.ENGLISH).format(d);
				} catch (ParseException e2)
				{
					e2.printStackTrace();
				}
			}
		}
		return time;
	}
}
