package com.miremex.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.library.ResourceIds;

/**
 * List over a ListAdapter in two columns, or one (setColumnCount): each item goes into the shortest
 * column, the whole list scrolls vertically, and a footer at the end asks the OnLoadMoreListener for
 * the next page when it scrolls into view. Above the columns sits a small text view for the refresh
 * time (getRefreshTimeView). Pull-to-refresh itself is done by the enclosing
 * PullToRefreshViewForMultiColumnListview. Item views are built anew from the adapter whenever its
 * data changes.
 */
public class MultiColumnPullToRefreshListView extends PLA_AdapterView<ListAdapter> {

	public interface OnLoadMoreListener {
		void onLoadMore(MultiColumnPullToRefreshListView listView);
	}

	private int columnCount = 2;

	/** footer states: waiting for the footer to show, loading the next page, nothing left to load */
	private static final int STATE_IDLE = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_ALL_LOADED = 2;
	private int footerState = STATE_IDLE;

	private final LinearLayout contentLayout;
	private final TextView refreshTimeText;
	private final ColumnLayout columnLayout;
	private final View footerView;
	private final ProgressBar footerProgress;
	private final TextView footerText;

	private ListAdapter adapter;
	private OnLoadMoreListener loadMoreListener;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuildItems();
		}

		@Override
		public void onInvalidated() {
			rebuildItems();
		}
	};

	private final Runnable loadMoreCheck = new Runnable() {
		@Override
		public void run() {
			checkLoadMore();
		}
	};

	public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		refreshTimeText = new TextView(context);
		refreshTimeText.setGravity(Gravity.CENTER);
		refreshTimeText.setTextColor(Color.GRAY);
		refreshTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		contentLayout.addView(refreshTimeText, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		columnLayout = new ColumnLayout(context);
		contentLayout.addView(columnLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// the same footer as MyListView's; its root id tells it apart from the items (ItemClickListener)
		footerView = LayoutInflater.from(context).inflate(ResourceIds.Layout.listFooter,
				contentLayout, false);
		footerProgress = (ProgressBar) footerView.findViewById(ResourceIds.Id.footerProgress);
		footerText = (TextView) footerView.findViewById(ResourceIds.Id.footerText);
		contentLayout.addView(footerView);
		footerView.setVisibility(View.GONE);
		updateFooter();

		addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	/** Lays the items out in the given number of columns. */
	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
		columnLayout.requestLayout();
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/**
	 * Shows the given adapter's items from the top, and follows its later data changes.
	 */
	public void attachAdapter(ListAdapter newAdapter) {
		if (adapter != null)
			adapter.unregisterDataSetObserver(dataObserver);
		adapter = newAdapter;
		if (adapter != null)
			adapter.registerDataSetObserver(dataObserver);
		scrollTo(0, 0);
		rebuildItems();
	}

	/** Ends a load-more: the footer may ask for the next page again once it scrolls into view. */
	public void onLoadMoreComplete() {
		footerState = STATE_IDLE;
		updateFooter();
	}

	/** There is nothing left to load: the footer says so and asks for no more pages. */
	public void onAllLoaded() {
		footerState = STATE_ALL_LOADED;
		updateFooter();
	}

	/** The TextView above the columns that shows the refresh time. */
	public View getRefreshTimeView() {
		return refreshTimeText;
	}

	public View getFooterView() {
		return footerView;
	}

	private void updateFooter() {
		switch (footerState) {
		case STATE_LOADING:
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setText(ResourceIds.Strings.loading);
			break;
		case STATE_ALL_LOADED:
			footerProgress.setVisibility(View.GONE);
			footerText.setText(ResourceIds.Strings.noMore);
			break;
		default:
			footerProgress.setVisibility(View.GONE);
			footerText.setText(ResourceIds.Strings.loadComplete);
			break;
		}
	}

	/**
	 * Asks for the next page when the footer is on screen below at least one item and no load is
	 * running or all is loaded.
	 */
	private void checkLoadMore() {
		if (footerState != STATE_IDLE || loadMoreListener == null || adapter == null
				|| adapter.getCount() == 0 || getHeight() == 0)
			return;
		int footerTop = contentLayout.getTop() + footerView.getTop();
		if (footerTop < getScrollY() + getHeight() - getPaddingBottom()) {
			footerState = STATE_LOADING;
			updateFooter();
			loadMoreListener.onLoadMore(this);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		checkLoadMore();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// the footer may be on screen without any scrolling (few items); check after this layout pass
		removeCallbacks(loadMoreCheck);
		post(loadMoreCheck);
	}

	/**
	 * Builds one view per adapter item; a click on it is reported with its adapter position. The
	 * footer shows only below items.
	 */
	private void rebuildItems() {
		columnLayout.removeAllViews();
		int count = adapter != null ? adapter.getCount() : 0;
		for (int i = 0; i < count; i++) {
			View itemView = adapter.getView(i, null, columnLayout);
			final int position = i;
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					performItemClick(v, position, adapter.getItemId(position));
				}
			});
			columnLayout.addView(itemView);
		}
		// no footer under an empty list
		footerView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Lays its children out in columnCount equal columns, each child below the bottom of the
	 * column that is shortest at that point.
	 */
	private class ColumnLayout extends ViewGroup {
		private int[] childColumns = new int[0];
		private int[] childTops = new int[0];

		ColumnLayout(Context context) {
			super(context);
		}

		@Override
		protected LayoutParams generateDefaultLayoutParams() {
			return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		private int columnWidth() {
			return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / columnCount;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int columnWidth = (width - getPaddingLeft() - getPaddingRight()) / columnCount;
			int childCount = getChildCount();
			childColumns = new int[childCount];
			childTops = new int[childCount];
			int[] columnHeights = new int[columnCount];
			int childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == GONE)
					continue;
				int lpHeight = child.getLayoutParams().height;
				int childHeightSpec = lpHeight >= 0
						? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				child.measure(childWidthSpec, childHeightSpec);
				int column = 0;
				for (int c = 1; c < columnCount; c++) {
					if (columnHeights[c] < columnHeights[column])
						column = c;
				}
				childColumns[i] = column;
				childTops[i] = columnHeights[column];
				columnHeights[column] += child.getMeasuredHeight();
			}
			int height = 0;
			for (int columnHeight : columnHeights)
				height = Math.max(height, columnHeight);
			setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int columnWidth = columnWidth();
			for (int i = 0; i < getChildCount() && i < childTops.length; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == GONE)
					continue;
				int left = getPaddingLeft() + childColumns[i] * columnWidth;
				int top = getPaddingTop() + childTops[i];
				child.layout(left, top, left + child.getMeasuredWidth(),
						top + child.getMeasuredHeight());
			}
		}
	}
}
