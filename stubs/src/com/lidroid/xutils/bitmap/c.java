package com.lidroid.xutils.bitmap;

/**
 * Stands in for xUtils' BitmapDisplayConfig under its obfuscated name. The callers only pass it
 * along to the load callbacks, so it carries nothing.
 */
public class c {
}
