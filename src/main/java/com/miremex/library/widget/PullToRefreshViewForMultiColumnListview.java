package com.miremex.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of PullToRefreshView around a MultiColumnPullToRefreshListView
 * (its single XML child); its listener is told this type.
 */
public class PullToRefreshViewForMultiColumnListview extends PullToRefreshView {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshViewForMultiColumnListview view);
	}

	public PullToRefreshViewForMultiColumnListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		super.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshView view) {
				listener.onRefresh(PullToRefreshViewForMultiColumnListview.this);
			}
		});
	}

	/** Ends the refresh and hides the header. */
	public void onHeaderRefreshComplete() {
		onRefreshComplete();
	}
}
