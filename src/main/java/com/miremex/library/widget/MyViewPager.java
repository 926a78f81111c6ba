/*
 * A ViewPager meant to hold another ViewPager, changing how it decides whether a nested pager
 * takes a horizontal drag.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/*
 * 这个控件解决了ViewPager嵌套ViewPager的滑动冲突问题
 */
public class MyViewPager extends ViewPager {

	private List<View> nonScrollViews = new ArrayList<View>();

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// ViewPager asks canScroll before intercepting a drag; a nested ViewPager counts as
		// scrollable only while it shows its first page, whatever dx is, and other views use the
		// default check.
		if (v instanceof ViewPager) {
			return ((ViewPager) v).getCurrentItem() == 0;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}

	public void addNonScrollView(View view) {
		if (!nonScrollViews.contains(view)) {
			nonScrollViews.add(view);
		}
	}

	public void removeNonScrollView(View view) {
		nonScrollViews.remove(view);
	}

}
