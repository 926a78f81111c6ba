/*
 * On pull-to-refresh, hides the tips, ends any load-more in progress, resets paging and asks the
 * fragment to reload the first page; ListResultHandler's 70 or 71 then ends the refresh.
 */
package com.miremex.jomashopen.view;

import android.view.View;

import com.miremex.library.widget.PullToRefreshViewForMultiColumnListview;

class RefreshListener implements PullToRefreshViewForMultiColumnListview.OnRefreshListener {

    final MultiListFragment fragment;

    RefreshListener(MultiListFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onRefresh(PullToRefreshViewForMultiColumnListview view) {
        fragment.tipsText.setVisibility(View.GONE);
        fragment.listView.onLoadMoreComplete();
        fragment.pageNo = 1;
        fragment.reloadFirstPage();
    }


}
