/*
 * Makes a ListView measure at its full content height, so it can sit inside a ScrollView without
 * scrolling on its own.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// 这个自定义ListView可以和ScrollView共存
public class MyScrollListView extends ListView {
	public MyScrollListView(Context context) {
		super(context);
	}

	public MyScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {           
	    // A size far above any real height that still fits in a MeasureSpec's size bits; with
	    // AT_MOST the list measures all rows and takes their total height.
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);     
	    super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
