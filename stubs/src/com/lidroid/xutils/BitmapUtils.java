package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.lidroid.xutils.bitmap.callback.c;

/**
 * Stands in for xUtils' BitmapUtils: the readable names over the obfuscated class it extends.
 */
public class BitmapUtils extends a {

	public BitmapUtils(Context context) {
		super(context);
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
		a(config);
	}

	public <T extends View> void display(T container, String uri) {
		a(container, uri);
	}

	public <T extends View> void display(T container, String uri, c<T> callBack) {
		a(container, uri, callBack);
	}
}
