/*
 * Draws one header pinned at the top of a ListView, over its rows. The adapter must also implement
 * PinnedHeaderAdapter and decides, per first visible position, whether the header is hidden, shown
 * at the top, or pushed up by the next section. The header is not a child: onMeasure measures it,
 * onLayout places it at the top and calls updatePinnedHeader with the first visible position, and
 * dispatchDraw draws it last while pinnedVisible is set.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

	/**
	 * configurePinnedHeader is called to fill the header for a position; this list always passes
	 * an alpha of 0.
	 */
	public interface PinnedHeaderAdapter {

		static final int STATE_HIDDEN = 0;
		static final int STATE_VISIBLE = 1;
		static final int STATE_PUSHED_UP = 2;

		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	private View pinnedHeader;

	private PinnedHeaderAdapter pinnedAdapter;

	private int pinnedHeaderHeight;

	private int pinnedHeaderWidth;
	private boolean pinnedVisible = true;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinnedHeader(View pinnedHeader) {
		this.pinnedHeader = pinnedHeader;
		this.requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// An adapter that does not implement PinnedHeaderAdapter makes this cast throw
		// ClassCastException.
		this.pinnedAdapter = (PinnedHeaderAdapter) adapter;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (this.pinnedHeader != null) {
			measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
			pinnedHeaderWidth = pinnedHeader.getMeasuredWidth();
			pinnedHeaderHeight = pinnedHeader.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pinnedHeader != null) {
			pinnedHeader.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
			// 这个函数是核心
			updatePinnedHeader(getFirstVisiblePosition());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedHeader != null && pinnedVisible) {
			drawChild(canvas, pinnedHeader, getDrawingTime());
		}
	}

	/**
	 * Uses pinnedAdapter without a null check, so with a header set an adapter must be set before
	 * layout.
	 */
	public void updatePinnedHeader(int firstVisibleItem) {
		if (pinnedHeader != null) {
			switch (pinnedAdapter.getPinnedHeaderState(firstVisibleItem)) {
			case PinnedHeaderAdapter.STATE_HIDDEN:
				this.pinnedVisible = false;
				break;
			case PinnedHeaderAdapter.STATE_VISIBLE:
				pinnedAdapter.configurePinnedHeader(pinnedHeader,
						firstVisibleItem, 0);
				pinnedVisible = true;
				pinnedHeader.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
				break;
			case PinnedHeaderAdapter.STATE_PUSHED_UP:
				// Use childAt(0) to figure out how much to offset the pinned
				// header
				// to get appear to push the header out of the way, like content
				// is scrolling.
				pinnedAdapter.configurePinnedHeader(pinnedHeader,
						firstVisibleItem, 0);
				pinnedVisible = true;
				View firstView = this.getChildAt(0);
				if (firstView != null) {
					int bottom = firstView.getBottom();
					int pinnedHeaderHeight = pinnedHeader.getHeight();
					int y;
					// The header's bottom follows the first row's bottom once it rises above the
					// header height: header 60 and row bottom 45 give y = -15 and a layout from
					// -15 to 45; a bottom of 60 or more keeps y at 0.
					if (bottom < pinnedHeaderHeight) {
						y = (bottom - pinnedHeaderHeight);
					} else {
						y = 0;
					}
					// Re-laid out only when the top moves.
					if (pinnedHeader.getTop() != y) {
						pinnedHeader.layout(0, y, pinnedHeaderWidth,
								this.pinnedHeaderHeight + y);
					}
				}

				break;
			}
		}
	}
}
