/*
 * A ScrollView that reports each scroll position change to one OnScrollChangedListener and tells
 * whether it rests at the top or bottom.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private OnScrollChangedListener scrollListener;

	public void setScrollListener(OnScrollChangedListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (this.scrollListener != null)
			this.scrollListener.onScrolled(l, t, oldl, oldt);
	}
	
	public boolean isAtTop()
	{
		return getScrollY() <= 0;
	}
	
	public boolean isAtBottom()
	{
		// Bottom means scrollY equals the last child's bottom plus bottom padding minus the view
		// height, e.g. 2000 + 0 - 800 = 1200; it uses exact equality and needs at least one child.
		return getScrollY() == this.getChildAt(this.getChildCount() - 1).getBottom() + this.getPaddingBottom() - this.getHeight();
	}
	public interface OnScrollChangedListener {
		public abstract void onScrolled(int l, int t, int oldl, int oldt);
	}
}
