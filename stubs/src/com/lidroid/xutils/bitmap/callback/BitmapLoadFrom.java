package com.lidroid.xutils.bitmap.callback;

/**
 * Stands in for xUtils' BitmapLoadFrom: where a displayed bitmap came from.
 */
public enum BitmapLoadFrom {
	MEMORY_CACHE, URI
}
