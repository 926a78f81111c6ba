/*
 * Reports itself as always focused, so TextView's marquee scrolling, which needs focus or
 * selection, keeps running while another view holds focus.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
* Description:可以滚动的TextView
*/
public class MarqueTextView extends TextView {
	public MarqueTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueTextView(Context context) {
		super(context);
	}

	public boolean isFocused() {
		return true;
	}
}
