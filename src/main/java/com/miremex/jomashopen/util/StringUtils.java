package com.miremex.jomashopen.util;

import com.miremex.library.model.MallModel;

import java.util.ArrayList;

/**
 * String helpers for the mall list.
 */
public class StringUtils {

	/**
	 * Returns the MallUrl of every real mall in the list, leaving out the "others" pseudo-mall,
	 * joined with ",". The "others" page sends this to exclude those malls.
	 */
	public static String getexceptMallUrl(ArrayList<MallModel> malls) {
		StringBuilder urls = new StringBuilder();
		for (MallModel mall : malls) {
			if ("others".equals(mall.getMallUrl())) {
				continue;
			}
			if (urls.length() > 0) {
				urls.append(",");
			}
			urls.append(mall.getMallUrl());
		}
		return urls.toString();
	}
}
