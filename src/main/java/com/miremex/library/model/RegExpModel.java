/*
 * Pairs an int Type with two pattern strings, one for a URL and one for a parameter. The strings
 * are only stored, never compiled or checked here, so nothing in this class rejects an invalid
 * pattern.
 */
package com.miremex.library.model;

/**
* @Description: 转链接的正则表达式
 */

public class RegExpModel {
	private int Type;
	private String RegExpForUrl;
	private String RegExpForParam;

	public RegExpModel(int type, String regExpForUrl, String regExpForParam) {
		super();
		Type = type;
		RegExpForUrl = regExpForUrl;
		RegExpForParam = regExpForParam;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public String getRegExpForUrl() {
		return RegExpForUrl;
	}
	public void setRegExpForUrl(String regExpForUrl) {
		RegExpForUrl = regExpForUrl;
	}
	public String getRegExpForParam() {
		return RegExpForParam;
	}
	public void setRegExpForParam(String regExpForParam) {
		RegExpForParam = regExpForParam;
	}
	
}
