/*
 * Extends ListView with a load-more footer and a floating header that follows the scrollbar thumb.
 * The list is its own scroll listener and forwards events to any caller listener; when scrolling
 * stops with the footer row in view and footerState allows it, startLoading runs updateFooter,
 * which moves to the loading state and calls OnLoadMoreListener, and the load is ended by
 * finishLoading, showNoMore or hideFooter. During scrolls, onScroll finds the row beside the
 * thumb's centre, reports changes to OnHeaderChangedListener and places the header there;
 * awakenScrollBars shows it, a posted task hides or fades it out, and dispatchDraw paints it over
 * the rows.
 */
package com.miremex.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.library.LogUtils;
import com.miremex.library.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class MyListView extends ListView implements AbsListView.OnScrollListener{
	

	/** 底部加载更多 **/
	private View footerView = null;
	private LinearLayout footerLayout = null;
	private ProgressBar progressBar = null;
	private TextView loadingText = null;
	private String progressBarTag = null;
	private String loadingTextTag = null;
	/**
	 * Footer states; footerState starts at 0, which no case in updateFooter handles and
	 * canLoadMore accepts. stateStart never lasts, because updateFooter turns it into stateLoading
	 * at once.
	 */
	private final int stateStart = 1;
	private final int stateLoading = 2;
	private final int stateComplete = 3;
	private final int stateHidden = 4;
	private final int stateNoMore = 5;
	private int footerState;
	private LayoutInflater inflater;
	public OnLoadMoreListener loadMoreListener;
	private boolean hasMore;

	private int scrollOffset = 0;
	private final String logTag = "MylistViewrec";

	private boolean loadingMore = false;
	/**
	 * Read by awakenScrollBars; onScroll resets it on each tracked scroll (listener, header and
	 * items all present), so a value from setHeaderFadeEnabled lasts only until then.
	 */
	private boolean headerFadeEnabled = true;
	private GestureDetector gestureDetector;
	private ImageView scrollIndicator;

	private final int defaultStartState = 1;
	private final int defaultEndState = 5;

	private List<View> headerViews = new ArrayList<View>();
	private OnHeaderChangedListener headerChangedListener;
	private AbsListView.OnScrollListener scrollListener = null;

	/**
	 * Never added as a child: this list measures, lays out and draws it itself.
	 */
	View stickyHeader = null;
	/**
	 * Kept from onMeasure so onScroll can re-measure the header after the listener rebinds it.
	 */
	private int lastWidthSpec, lastHeightSpec;
	/**
	 * Top of the header, set in onScroll and reused by onLayout.
	 */
	private int stickyY = 0;
	/**
	 * -1 matches no row, so the first row found always fires onHeaderChanged.
	 */
	private int stickyPosition= -1;

	private Animation fadeInAnimation = null;
	Animation fadeOutAnimation = null;
	private final Handler handler = new Handler();

	/**
	 * Posted by awakenScrollBars; with a fade-out animation the header only becomes GONE when that
	 * animation's end listener runs.
	 */
	private final Runnable hideHeaderTask = new Runnable() {

		@Override
		public void run() {
			if (stickyHeader != null) {
				if (fadeOutAnimation != null)
					stickyHeader.startAnimation(fadeOutAnimation);
				else
					stickyHeader.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * Called from updateFooter in the loading state; loadingMore stays true until finishLoading,
	 * hideFooter or setLoadingMore(false), blocking further automatic loads.
	 */
	public interface OnLoadMoreListener {
		public void onLoadMore(MyListView listView);
	}
	
	
	/**
	 * A list made in code gets the gesture detector, footer and default fade animations of the
	 * AttributeSet constructor, with no sticky header.
	 */
	public MyListView(Context context) {
		this(context, null);
	}

	/**
	 * Styled attribute index 0 gives the sticky header layout (-1 when absent), 1 and 2 the
	 * fade-in and fade-out animations with library defaults; an id not above 0 loads no animation.
	 */
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(new VerticalScrollDetector());
		setFadingEdgeLength(0);

		// init footer view
		inflater = LayoutInflater.from(context);
		// Runs in the constructor, so the footer is added before any adapter is set and the list
		// registers itself as scroll listener.
		initFooter();
		// init sticky header
		TypedArray a = context.obtainStyledAttributes(attrs,
				ResourceIds.Styleable.myListView);
		int stickyHeaderResId = a.getResourceId(0, -1);
		int fadeInId = a.getResourceId(1, ResourceIds.Anim.fadeIn);
		int fadeOutId = a.getResourceId(2, ResourceIds.Anim.fadeOut);
		a.recycle();
		if (stickyHeaderResId != -1)
			setStickyHeaderResource(stickyHeaderResId);

		int fadeDuration = ViewConfiguration.getScrollBarFadeDuration();
		if (fadeInId > 0) {
			fadeInAnimation = AnimationUtils.loadAnimation(getContext(),
					fadeInId);
		}
		if (fadeOutId > 0) {
			fadeOutAnimation = AnimationUtils.loadAnimation(getContext(),
					fadeOutId);
			fadeOutAnimation.setDuration(fadeDuration);
			fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Hidden again so dispatchDraw stops drawing it and awakenScrollBars, which
					// only fades in a GONE header, can show it next time.
					stickyHeader.setVisibility(View.GONE);
				}
			});
		}

	} 

	public void setHeaderFadeEnabled(boolean enabled) {
		this.headerFadeEnabled = enabled;
	}

	public void setScrollIndicator(ImageView indicator) {
		this.scrollIndicator = indicator;
	}

	public void setLoadingMore(boolean isLoadingMore) {
		this.loadingMore = isLoadingMore;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	private void initFooter() {
		LogUtils.logInfo(logTag, "init");
		footerView = inflater.inflate(ResourceIds.Layout.listFooter, null);
		footerLayout = (LinearLayout) footerView
				.findViewById(ResourceIds.Id.footerLayout);
		progressBar = (ProgressBar) footerView
				.findViewById(ResourceIds.Id.footerProgress);
		loadingText = (TextView) footerView
				.findViewById(ResourceIds.Id.footerText);
		// Each tag is the view's own toString, which differs per instance. updateFooter uses it to
		// find this list's footer views when the fields hold other ones.
		loadingTextTag = loadingText.toString();
		progressBarTag = progressBar.toString();
		progressBar.setTag(progressBarTag);
		loadingText.setTag(loadingTextTag);
		addFooterView(footerView);
		// Goes through the override below; since the argument is this, no caller listener is
		// stored.
		this.setOnScrollListener(this);
	}

	public View getFooterView() {
		if (footerView != null)
			return footerView;
		else
			return null;
	}

	/*
	 * 判断是否可以加载更多
	 */
	public boolean canLoadMore() {
		// Allows loading in the initial state 0, stateStart and stateComplete, so after
		// finishLoading the next stop at the end loads again.
		if (footerState == stateLoading || footerState == stateNoMore
				|| footerState == stateHidden) {
			return false;
		} else
			return true;
	}

	@SuppressLint("ResourceAsColor")
	public void updateFooter() {
		// Example: startLoading sets stateStart; this call shows the footer with spinner and
		// loading text, sets stateLoading and recurses, and the recursion calls onLoadMore. A
		// listener that finishes synchronously therefore changes the footer before startLoading
		// returns.
		switch (footerState) {
		case stateStart:
			footerView.setVisibility(View.VISIBLE);
			if(!loadingText.toString().equals(loadingTextTag))
			{
				loadingText=(TextView)findViewWithTag(loadingTextTag);
				progressBar=(ProgressBar)findViewWithTag(progressBarTag);
			}
			LogUtils.logInfo(logTag, loadingText.toString());
			progressBar.setVisibility(View.VISIBLE);
			loadingText.setText(getResources().getString(ResourceIds.Strings.loading));
			footerState = stateLoading;
			updateFooter();
			break;
		case stateLoading:
			if (loadMoreListener != null) {
				loadMoreListener.onLoadMore(this);
			}
			break;
		case stateComplete:
			footerView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			loadingText.setText(getResources().getString(ResourceIds.Strings.loadComplete));
			LogUtils.logInfo(logTag, "LOADINGCOMPLETE");
			break;
		// stateHidden and stateNoMore stop automatic loads through canLoadMore; startLoading
		// itself does not check canLoadMore.
		case stateHidden:
			footerView.setVisibility(View.GONE);
			break;
		case stateNoMore:
			footerView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			loadingText.setText(getResources().getString(ResourceIds.Strings.noMore));
			break;

		}
	}

	public void startLoading() {
		footerState = stateStart;
		updateFooter();
		LogUtils.logInfo(logTag, "STARTLOADING");
	}

	public void finishLoading() {
		footerState = stateComplete;
		updateFooter();
		loadingMore = false;
	}

	public void showNoMore() {
		footerState = stateNoMore;
		updateFooter();
	}

	public void hideFooter()
	{
		footerState = stateHidden;
		updateFooter();
		loadingMore = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(view, scrollState);
		// The indicator is shown only while scrolling is idle and hidden otherwise.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (scrollIndicator != null)
			{
				scrollIndicator.setVisibility(View.VISIBLE);
			}
			// getCount includes header and footer rows, so the last position is the footer; e.g.
			// 20 rows plus the footer give a count of 21 and a load when position 20 is visible.
			if (view.getLastVisiblePosition() == view.getCount() - 1
					&& canLoadMore() && !loadingMore) {
				// Set first, since a listener may finish or hide inside startLoading.
				loadingMore = true;
				startLoading();
			}
		} else {
			if (scrollIndicator != null)
			{
				scrollIndicator.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (scrollListener != null)
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		// Hidden while position 0 is visible; onScrollStateChanged still shows it on every idle
		// stop.
		if (scrollIndicator != null && firstVisibleItem == 0) {
			scrollIndicator.setVisibility(GONE);
		}
		if (headerChangedListener == null || stickyHeader == null
				|| totalItemCount <= 0)
			return;

		// Example: height 1000, extent 1000 and range 4000 give a 250 thumb; offset 1500 gives
		// (1000-250)*1500/3000 = 375, so the centre is 375+125 = 500.
		int scrollbarWidth=this.getVerticalScrollbarWidth();
		int thumbHeight = Math.round((float) getMeasuredHeight()
				* computeVerticalScrollExtent() / computeVerticalScrollRange());
		int thumbOffset = Math
				.round((float) (getMeasuredHeight() - thumbHeight)
						* computeVerticalScrollOffset()
						/ (computeVerticalScrollRange() - computeVerticalScrollExtent()));

		// The centre is taken from a thumb at least twice the scrollbar width long.
		if (thumbHeight < 2*scrollbarWidth)
			thumbHeight = 2*scrollbarWidth;
		int thumbPosition = thumbOffset + thumbHeight / 2;
		//修正thumb为准
		int headerY=thumbPosition;
		// While the header row is position 0 and the thumb centre lies within the first registered
		// header view's height, the header is hidden and fading is off, so awakenScrollBars does
		// not show it.
		if (stickyPosition==0&&thumbPosition <= getHeaderHeight()) {
			//标记头部不需要渐隐渐显
			headerFadeEnabled = false;
			stickyHeader.setVisibility(GONE);
		} else {
			headerFadeEnabled = true;
		}
		//修正边界
		if (headerY < stickyHeader.getMeasuredHeight() / 2)
			headerY = stickyHeader.getMeasuredHeight() / 2;
		if (headerY > view.getHeight() - stickyHeader.getMeasuredHeight() / 2)
			headerY = view.getHeight() - stickyHeader.getMeasuredHeight() / 2;

		View child;
		for (int i = 0, ii = getChildCount(); i < ii; ++i) {
			child = getChildAt(i);
			if (child == null)
				continue;

			// The row strictly containing headerY decides the position (firstVisibleItem plus
			// child index); the listener runs only when it changes, then the header is re-measured
			// since its content may differ.
			if (headerY > child.getTop()
					&& headerY < child.getBottom()) {
				if (stickyPosition != firstVisibleItem+i) {
					stickyPosition = firstVisibleItem+i;
					headerChangedListener.onHeaderChanged(this, stickyPosition,
							stickyHeader);
					measureChild(stickyHeader, lastWidthSpec, lastHeightSpec);
				}

				break;
			}
		}
		stickyY = headerY - stickyHeader.getMeasuredHeight() / 2;

		int l = this.getMeasuredWidth() - this.stickyHeader.getMeasuredWidth()
				- this.getVerticalScrollbarWidth();
		stickyHeader.layout(l, stickyY, l + stickyHeader.getMeasuredWidth(),
				stickyY + stickyHeader.getMeasuredHeight());
		stickyHeader.setPadding(5, 5, 5, 5);
	}

	public void setOnHeaderChangedListener(OnHeaderChangedListener listener) {
		this.headerChangedListener = listener;
	}

	public interface OnHeaderChangedListener {
		public abstract void onHeaderChanged(MyListView listView,
				final int headerPosition, View header);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// This list stays its own scroll listener, so load-more and header tracking cannot be
		// replaced; a caller's listener is kept and receives the events passed on to it.
		if (l != this)
			scrollListener = l;
		super.setOnScrollListener(this);
	}

	/**
	 * The header starts hidden and is first shown by awakenScrollBars; requestLayout gets it
	 * measured and placed.
	 */
	public void setStickyHeader(View stickyHeader) {
		this.stickyHeader = stickyHeader;
		this.stickyHeader.setVisibility(View.GONE);
		this.requestLayout();
	}

	public void setStickyHeaderResource(int stickyHeaderResource) {
		setStickyHeader(LayoutInflater.from(getContext()).inflate(
				stickyHeaderResource, this, false));
	}

	public View getStickyHeader() {
		return stickyHeader;
	}

	@Override
	protected boolean awakenScrollBars(int startDelay, boolean invalidate) {
		boolean wasAwakened = super.awakenScrollBars(startDelay, invalidate);
		if (wasAwakened && stickyHeader != null) {
			// Show the header while the scrollbars are awake
			if (stickyHeader.getVisibility() == GONE && headerFadeEnabled) {
				stickyHeader.setVisibility(VISIBLE);
				if (fadeInAnimation != null)
					stickyHeader.startAnimation(fadeInAnimation);
			}

			// Cancel any current `hide` handler posts
			handler.removeCallbacks(hideHeaderTask);

			// hide the header again once `startDelay` has passed
			handler.postAtTime(hideHeaderTask, AnimationUtils
					.currentAnimationTimeMillis()
					+ startDelay);
		}
		return wasAwakened;
	}

	/**
	 * The header is measured only once an adapter is set, and the specs are saved for onScroll.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (stickyHeader != null && getAdapter() != null) {
			lastWidthSpec = widthMeasureSpec;
			lastHeightSpec = heightMeasureSpec;
			measureChild(stickyHeader, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Exceptions from ListView's own layout are printed and not rethrown, so the header is
		// still placed at the last stickyY.
		try {
			super.onLayout(changed, l, t, r, b);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (stickyHeader != null) {
			l = this.getMeasuredWidth() - stickyHeader.getMeasuredWidth()
					- this.getVerticalScrollbarWidth();

			stickyHeader
					.layout(l, stickyY, l + stickyHeader.getMeasuredWidth(),
							stickyY + stickyHeader.getMeasuredHeight());
					stickyHeader.setPadding(5, 5, 5, 5);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the rows so it appears over them, including during the fade-out, which runs
		// while it is still VISIBLE.
		if (stickyHeader != null && stickyHeader.getVisibility() == VISIBLE)
			drawChild(canvas, stickyHeader, getDrawingTime());
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops a pending hide task so it does not run after the view leaves the window.
		handler.removeCallbacks(hideHeaderTask);
	}

	/**
	 * Intercepts only when the detector reports a mostly vertical scroll; ListView's own
	 * interception is not consulted.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return gestureDetector.onTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean touchevent;
		try {
			// An ArrayIndexOutOfBoundsException from ListView touch handling is treated as a
			// consumed event.
			touchevent = super.onTouchEvent(ev);
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			touchevent = true;
		}
		return touchevent;
	}

	/*
	 * Intercepts the touch only when the scroll is mostly vertical.
	 */
	class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {

			return Math.abs(distanceY) >= Math.abs(distanceX);
		}

	}

	/**
	 * Height of the first registered header view, or 0 when none is registered.
	 */
	private int getHeaderHeight() {
		if (headerViews != null && headerViews.size() > 0)
			return headerViews.get(0).getHeight();
		else
			return 0;
	}

	public void registerHeaderView(View headerView) {
		if (!headerViews.contains(headerView))
			headerViews.add(headerView);
	}

	public void unregisterHeaderView(View headerView) {
		headerViews.remove(headerView);
	}

}
