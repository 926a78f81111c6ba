/*
 * Loads the next page when the list reaches its end by calling the fragment's loadPage with the
 * current page number.
 */
package com.miremex.jomashopen.view;

import com.miremex.library.LogUtils;
import com.miremex.library.widget.MultiColumnPullToRefreshListView;

class LoadMoreListener implements MultiColumnPullToRefreshListView.OnLoadMoreListener {
    final MultiListFragment fragment;

    LoadMoreListener(MultiListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLoadMore(MultiColumnPullToRefreshListView multiColumnlistview) {
        // pageNo is incremented before loading; a failed page (74) takes it back.
        fragment.loadPage(fragment.pageNo++);
        LogUtils.logInfo("MultiListFragment", "onLoading");
    }

}
