package com.miremex.jomashopen.util;

import android.app.Application;

/**
 * The app's Application class (named in the manifest). It holds the current search keyword, which
 * SearchBaseActivity sets and SearchActivity and its listeners read.
 */
public class ApplicationUtil extends Application {

	private String searchKeyWord;

	public String getSearchKeyWord() {
		return searchKeyWord;
	}

	public void setSearchKeyWord(String searchKeyWord) {
		this.searchKeyWord = searchKeyWord;
	}
}
