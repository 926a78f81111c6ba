/*
 * Applies replies for the user's collection list to UserCollectActivity. Code 37 brings a page of
 * items, 26 means nothing more came back and 38 is a network failure, and each of these hides the
 * loading bar. The first page builds the adapter around the shared collectList, and later pages
 * append to that same list.
 */
package com.miremex.jomashopen.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.jomashopen.adapter.UserCollectAdapter;
import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.model.UserCollectModel;

import java.util.ArrayList;

class UserCollectHandler extends Handler {

	final UserCollectActivity activity;

	UserCollectHandler(UserCollectActivity userCollectActivity) {
		activity = userCollectActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 37:
			// An empty list means this is the first data, so the adapter is created once here and
			// reused for later pages.
			if (activity.collectList.size() == 0) {
				activity.collectList.addAll((ArrayList<UserCollectModel>) msg.obj);
				activity.adapter = new UserCollectAdapter(
						activity.getApplicationContext(), activity.collectList);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.collectList.addAll((ArrayList<UserCollectModel>) msg.obj);
				activity.adapter.notifyDataSetChanged();
			}
			// The total is compared, not the page. With pageSize 10, a first page of 7 shows
			// no-more, while pages of 10 then 3 (13 held) leave loading enabled.
			if (activity.collectList.size() < activity.pageSize) {
				activity.listView.showNoMore();
			} else
				activity.listView.finishLoading();

			activity.loadingBar.setVisibility(View.GONE);
			break;
		case 26:
			// With nothing held, the empty tip is shown; otherwise the reply only marks the end of
			// the list.
			if (activity.collectList.size() == 0) {
				activity.emptyTipView.setVisibility(View.VISIBLE);
			} else {
				activity.listView.showNoMore();
				UIHelper.showToast(activity.getApplicationContext(), "已经到底了");
			}
			activity.loadingBar.setVisibility(View.GONE);
			break;
		case 38:
			UIHelper.showToast(activity.getApplicationContext(), "貌似网络不给力");
			activity.listView.hideFooter();

			// After a network failure, the error view appears only if nothing has been loaded yet;
			// a failed next page is asked for again on the next scroll to the end.
			if (activity.collectList.size() == 0) {
				activity.errorTipsView.setVisibility(View.VISIBLE);
			} else {
				activity.page--;
				activity.listView.finishLoading();
			}
			activity.loadingBar.setVisibility(View.GONE);
			break;
		}
	}
}
