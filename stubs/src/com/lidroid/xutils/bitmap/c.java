package com.lidroid.xutils.bitmap;

/**
 * The display settings handed to the image load callbacks. The callers only pass it along, so it
 * carries nothing.
 */
public class c {
}
