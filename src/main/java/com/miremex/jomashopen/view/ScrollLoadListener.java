/*
 * Watches drags on the detail scroll view and requests the next page of 20 reviews when the bottom
 * is reached. It shares pageIndex, loadingFlag and pendingReviews with NewDetailActivity.
 */
package com.miremex.jomashopen.view;

import android.view.MotionEvent;
import android.view.View;

import com.miremex.library.LogUtils;

class ScrollLoadListener implements View.OnTouchListener{
	final NewDetailActivity activity;
	ScrollLoadListener(NewDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:   // 当触摸点移动时调用，也就是用户滑动scrollView
			int scrollY = v.getScrollY(); // 拖动时候的高度
			// Bottom test example: a child 2000px tall, a view 800px tall and scrollY of 1200 give
			// 2000 <= 2000, so it fires. The scrollY > 0 check skips content that has not
			// scrolled.
			if (scrollY >0&&activity.scrollView.getChildAt(0).getMeasuredHeight() <= v.getHeight() + scrollY ) {// 到底了
				// A full page of at least 20 pending reviews suggests more exist, and loadingFlag
				// stops the many move events of one drag from sending repeat requests.
				if (activity.pendingReviews!=null&&activity.pendingReviews.size() >=20&&!activity.loadingFlag) {
					LogUtils.logDebug("scroll view","loadingmore");
					// Pre-increment, so while on page 1 this requests "2".
					activity.dataService.getInfoReviewMore(activity.infoDetail.getInfoID(), String.valueOf(++activity.pageIndex), "20", activity.detailHandler);
					activity.loadingFlag = true;
					activity.reviewListProgress.setVisibility(View.VISIBLE);
				}
			}
			break;
		default:
			break;
		}
		// Returning false leaves the event for the scroll view to handle.
		return false;
	}
	

	
}
