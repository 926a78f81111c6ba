/*
 * Helpers for JPush registration that read the JPush app key from the manifest meta-data, read the
 * version name, check tag and alias strings against a character pattern, and build the tag set.
 * setTag ties them together: it loads the saved tag list from AppSettings, rewrites it with
 * formatPushTag, logs each tag the pattern rejects, and hands the set to JPushInterface with a
 * PushTagCallback.
 */
package com.miremex.jomashopen.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.miremex.library.AppSettings;
import com.miremex.library.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushUtil 
{
	private static final String TAG = "PushUtil";
	public static final String PREFS_DAYS = "JPUSH_EXAMPLE_DAYS";
	public static final String PREFS_START_TIME = "PREFS_START_TIME";
	public static final String PREFS_END_TIME = "PREFS_END_TIME";
	public static final String KEY_APP_KEY = "JPUSH_APPKEY";
	public static final String PREFS_NAME = "JPUSH_EXAMPLE";
	
	/**
	 * Treats null, the empty string and whitespace-only strings alike as empty; for example "  "
	 * trims to length 0 and returns true.
	 */
	public static boolean isEmpty(String s) 
	{
		if (null == s)
			return true;
		if (s.length() == 0)
			return true;
		if (s.trim().length() == 0)
			return true;
		return false;
	}
	
	/**
	 * Accepts only CJK ideographs from U+4E00 to U+9FA5, ASCII letters and digits, underscore and
	 * hyphen; the {0,} quantifier means the empty string also matches, while s itself must not be
	 * null.
	 */
	public static boolean isValidTagAndAlias(String s)
	{
		Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
		Matcher m = p.matcher(s);
		return m.matches();
	}
	
	/**
	 * Returns null unless the manifest meta-data holds a JPUSH_APPKEY string of exactly 24
	 * characters; a NameNotFoundException is swallowed and also leaves null.
	 */
	public static String getAppKey(Context context)
	{
		Bundle metaData = null;
		String appKey = null;
		try 
		{
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (null != ai)
			{
				metaData = ai.metaData;
			}
			if (null != metaData)
			{
				appKey = metaData.getString(KEY_APP_KEY);
				// a valid JPush app key is 24 characters long
				if ((null == appKey) || appKey.length() != 24)
				{
					appKey = null;
				}
			}
		} catch (PackageManager.NameNotFoundException e)
		{
			
		}
		return appKey;
	}
	
	public static String GetVersion(Context context)
	{
		String version = "Unknown";
		try
		{
			PackageManager manager = context.getPackageManager();
			PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) 
		{
			
		}
		return version;
	}
	
	/**
	 * Only when the list contains 海淘 is each other tag prefixed with 海淘_, skipping 海淘 and 国内
	 * themselves; the two fixed tags are appended in every case. For example ["海淘", "国内", "A"]
	 * gives "海淘_A" plus the two fixed tags, and ["A"] gives just the two fixed tags.
	 */
	public static List<String> formatPushTag(List<String> tagList)
	{
		List<String> pushTagList = new ArrayList<String>();
		
		if (tagList.contains("海淘"))
		{
			for (String tag : tagList)
			{
				if (!"海淘".equals(tag) && !"国内".equals(tag))
				{
					pushTagList.add("海淘_" + tag);
				}
			}
		}
		pushTagList.add("海淘_英文信息");
		pushTagList.add("海淘_商城_Jomashop");
		
		return pushTagList;
	}
	
	public static void setTag(Context context)
	{
		AppSettings settings = new AppSettings(context);
		
		// A LinkedHashSet drops duplicate tags while keeping the order formatPushTag produced.
		Set<String> sets = new LinkedHashSet<String>();
		List<String> tmpList = formatPushTag(settings.getPushTagList());
		
		for (String tag : tmpList)
		{
			// Tags that fail the pattern are only logged; they are still added to the set.
			if (!isValidTagAndAlias(tag))
				LogUtils.logInfo("tagerr", tag);
			
			sets.add(tag);
		}
		
		// Only tags are sent here; the alias argument is null and the outcome is reported to
		// PushTagCallback.
		JPushInterface.setAliasAndTags(context, null, sets, new PushTagCallback());
	}
}
