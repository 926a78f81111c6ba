/*
 * Applies review-list replies to UserReviewFragment. Code 2 starts a pull-to-refresh, 70 shows a
 * fresh first page and 71 reports a failed refresh. Code 72 reports an empty result, 73 appends a
 * further page, 74 reports a failed further page and 75 marks the end. isLoading is set once a
 * first page is shown, which keeps later refresh failures from covering the list with the error
 * view.
 */
package com.miremex.jomashopen.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.jomashopen.adapter.ReviewAdapter;
import com.miremex.jomashopen.util.UIHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

class UserReviewHandler extends Handler {

	final UserReviewFragment fragment;

	UserReviewHandler(UserReviewFragment userReviewFragment) {
		fragment = userReviewFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 2:
			fragment.pullRefreshView.startRefresh();
			break;
		case 70:

			// The new page replaces reviewList as a whole, and a new adapter is built around it.
			fragment.tempList = (ArrayList) msg.obj;
			fragment.reviewList = fragment.tempList;

			if (fragment.reviewList != null) {
				fragment.errorView.setVisibility(View.GONE);
				fragment.adapter = new ReviewAdapter(
						fragment.getActivity(), fragment.reviewList);
				fragment.listView.setAdapter(fragment.adapter);
				Date date = new Date();
				String headDate = DateFormat.getDateTimeInstance(
						DateFormat.SHORT, DateFormat.SHORT).format(date);
				fragment.pullRefreshView.onRefreshComplete("上次刷新：" + headDate);
				fragment.listView.setVisibility(View.VISIBLE);

				// From here on, a 71 only toasts; the error view appears only while nothing has
				// loaded.
				fragment.isLoading = true;
			}

			fragment.listView.finishLoading();
			break;

		case 71:
			UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");

			fragment.pullRefreshView.onRefreshComplete();

			if (!fragment.isLoading)
				fragment.errorView.setVisibility(View.VISIBLE);

			fragment.listView.setLoadingMore(false);
			fragment.listView.finishLoading();
			break;

		case 72:

			fragment.pullRefreshView.onRefreshComplete();

			// An empty result hides the list and shows the tips view instead.
			fragment.listView.setVisibility(View.GONE);
			fragment.tipsView.setVisibility(View.VISIBLE);

			fragment.listView.finishLoading();
			break;
		case 73:

			// tempList now points at the new page only, while reviewList keeps the list object
			// that the adapter wraps.
			fragment.tempList = (ArrayList) msg.obj;
			// Appends to the same list the adapter holds, so notifyDataSetChanged is enough. A page
			// that comes before any first page is shown has no list to join.
			if (fragment.reviewList != null)
				fragment.reviewList.addAll(fragment.tempList);

			// Drop the oldest page once the list grows too long.
			if (fragment.reviewList != null
					&& fragment.reviewList.size() > 1000) {
				// With pageSize 20, a list grown to 1020 loses its first 20 entries and is back to
				// 1000.
				for (int i = 0; i < fragment.pageSize; i++)
					fragment.reviewList.remove(0);
			}

			if (fragment.adapter != null)
				fragment.adapter.notifyDataSetChanged();

			fragment.listView.finishLoading();
			fragment.listView.setLoadingMore(false);
			break;
		case 74:
			UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");
			// The failed page is asked for again on the next load-more.
			fragment.pageNo--;

			fragment.listView.finishLoading();
			fragment.listView.setLoadingMore(false);
			break;

		case 75:
			UIHelper.ToastMessage(fragment.getActivity(), "loaded");

			// No-more stops further load-more requests from the footer.
			fragment.listView.showNoMore();
			fragment.listView.setLoadingMore(false);
			break;
		}
	}
}
