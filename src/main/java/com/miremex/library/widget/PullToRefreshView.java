package com.miremex.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.library.ResourceIds;

/**
 * Vertical container around one list (its single XML child) that adds a pull-to-refresh header
 * above it. Pulling the list down while it is at its top shows the header with an arrow; released
 * past the header's height it turns to refreshing and calls the OnRefreshListener, until
 * onRefreshComplete hides the header again.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshView view);
	}

	/** the header height in dp; pulled down this far (at half the finger's distance) it refreshes on release */
	private static final int HEADER_HEIGHT_DP = 60;

	private OnRefreshListener refreshListener;
	private View contentView;
	private LinearLayout headerView;
	private TextView arrowText;
	private ProgressBar headerProgress;
	private TextView statusText;
	private TextView lastUpdatedText;
	private int headerHeight;

	private final int touchSlop;
	private float downX, downY;
	private boolean pulling = false;
	private boolean refreshing = false;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentView = getChildAt(0);
		Context context = getContext();
		headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				HEADER_HEIGHT_DP, getResources().getDisplayMetrics());

		headerView = new LinearLayout(context);
		headerView.setOrientation(HORIZONTAL);
		headerView.setGravity(Gravity.CENTER);

		FrameLayout indicator = new FrameLayout(context);
		arrowText = new TextView(context);
		arrowText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		arrowText.setTextColor(Color.GRAY);
		arrowText.setText("\u2193");
		indicator.addView(arrowText, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(GONE);
		indicator.addView(headerProgress, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		headerView.addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		statusText = new TextView(context);
		statusText.setTextColor(Color.DKGRAY);
		statusText.setText(ResourceIds.Strings.loading);
		statusText.setVisibility(GONE);
		texts.addView(statusText);
		lastUpdatedText = new TextView(context);
		lastUpdatedText.setTextColor(Color.GRAY);
		lastUpdatedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		lastUpdatedText.setVisibility(GONE);
		texts.addView(lastUpdatedText);
		LayoutParams textsParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		textsParams.leftMargin = headerHeight / 4;
		headerView.addView(texts, textsParams);

		// hidden above the list by a negative top margin until pulled or refreshing
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		headerParams.topMargin = -headerHeight;
		addView(headerView, 0, headerParams);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	/** Shows the header as refreshing and calls the listener. */
	public void startRefresh() {
		refreshing = true;
		pulling = false;
		setHeaderMargin(0);
		arrowText.setVisibility(GONE);
		headerProgress.setVisibility(VISIBLE);
		statusText.setVisibility(VISIBLE);
		if (refreshListener != null)
			refreshListener.onRefresh(this);
	}

	/** Ends the refresh and hides the header. */
	public void onRefreshComplete() {
		refreshing = false;
		headerProgress.setVisibility(GONE);
		statusText.setVisibility(GONE);
		arrowText.setVisibility(VISIBLE);
		setHeaderMargin(-headerHeight);
	}

	/** Ends the refresh; the header shows lastUpdated from now on. */
	public void onRefreshComplete(CharSequence lastUpdated) {
		lastUpdatedText.setText(lastUpdated);
		lastUpdatedText.setVisibility(VISIBLE);
		onRefreshComplete();
	}

	private void setHeaderMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
		// pulled far enough to refresh on release: the arrow turns up
		arrowText.setText(topMargin >= 0 ? "\u2191" : "\u2193");
	}

	/** True when the list shows its first row at the top, so a downward drag is a pull. */
	private boolean isContentAtTop() {
		return contentView == null || contentView.getVisibility() != VISIBLE
				|| !contentView.canScrollVertically(-1);
	}

	private boolean isPullStart(MotionEvent event) {
		float dy = event.getY() - downY;
		return !refreshing && dy > touchSlop && dy > Math.abs(event.getX() - downX)
				&& isContentAtTop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (isPullStart(event))
				pulling = true;
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// reached only when no child took the touch (e.g. the list is hidden)
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!pulling && isPullStart(event))
				pulling = true;
			if (pulling) {
				int pulled = (int) (event.getY() - downY) / 2;
				setHeaderMargin(Math.max(-headerHeight, pulled - headerHeight));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				LayoutParams params = (LayoutParams) headerView.getLayoutParams();
				if (event.getActionMasked() == MotionEvent.ACTION_UP && params.topMargin >= 0)
					startRefresh();
				else
					setHeaderMargin(-headerHeight);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
