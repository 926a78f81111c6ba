/*
 * Applies list-load results to the shared fragment state, with each message code selecting an
 * outcome: end of data, empty result, first page, first-page failure, next page or next-page
 * failure. It writes the fragment's infoList, pendingList, adapter, isLoading and pageNo, which
 * LoadMoreListener and RefreshListener also read or set. Page numbering depends on code 74 undoing
 * the increment that LoadMoreListener makes before each load.
 */
package com.miremex.jomashopen.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.MultiInfoListAdapter;
import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.model.InfoListModel;

import java.util.ArrayList;

class ListResultHandler extends Handler {


    final MultiListFragment fragment;


    ListResultHandler(MultiListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        // Called before the switch so the load-more indicator stops for every code, including
        // unhandled ones.
        fragment.listView.onLoadMoreComplete();

        super.handleMessage(msg);

        switch (msg.what) {
            // No more pages: the list stops offering load-more and a toast confirms it.
            case 5:
                fragment.listView.onAllLoaded();
                UIHelper.showToast(fragment.getActivity(), "loaded");
                break;
            case 1:
                // Shows the tips text in place of the list and ends any pull-to-refresh.
                fragment.tipsText.setVisibility(View.VISIBLE);
                fragment.pullToRefreshView.onHeaderRefreshComplete();
                fragment.listView.setVisibility(View.GONE);
                break;
            // first page loaded
            case 70:
                fragment.pendingList = (ArrayList<InfoListModel>) msg.obj;
                // After this line infoList and pendingList refer to the same ArrayList.
                fragment.infoList = fragment.pendingList;
                if (fragment.infoList != null ) {
                    // isLoading is false only after a successful first page; the null branch and
                    // 71 set it true.
                    fragment.isLoading = false;

                    fragment.netErrorImage.setVisibility(View.GONE);

                    // A fresh adapter wraps the new list on every first-page load, and later
                    // notifyDataSetChanged calls in 73 act on it.
                    fragment.adapter = new MultiInfoListAdapter(fragment.getActivity().getApplicationContext(),
                            fragment.infoList);
                    fragment.listView.attachAdapter(fragment.adapter);
                    fragment.pullToRefreshView.onHeaderRefreshComplete();
                    // 71 may have hidden the list's container, e.g. before a category reload.
                    fragment.pullToRefreshView.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.VISIBLE);
                    // Shows the first item's time, if any, with its space turned into a line break,
                    // putting date and time on separate lines.
                    if(fragment.listView.getRefreshTimeView() != null && !fragment.infoList.isEmpty()){
                        ((TextView)fragment.listView.getRefreshTimeView()).setText(fragment.infoList.get(0).getInfoTime().replace(" ", "\n"));
                    }

                } else {
                    // A null result gets the same view as code 1, plus isLoading set true.
                    fragment.pullToRefreshView.onHeaderRefreshComplete();
                    fragment.listView.setVisibility(View.GONE);
                    fragment.tipsText.setVisibility(View.VISIBLE);
                    fragment.isLoading = true;
                }
                break;
            case 71:
                UIHelper.showToast(fragment.getActivity(), R.string.neterror);
                // The error image replaces the list only when nothing is shown yet; an existing
                // list stays visible with just the toast.
                if (fragment.infoList == null || (fragment.infoList != null && fragment.infoList.size() == 0)) {
                    fragment.netErrorImage.setVisibility(View.VISIBLE);
                    fragment.pullToRefreshView.setVisibility(View.GONE);
                }
                fragment.isLoading = true;
                fragment.pullToRefreshView.onHeaderRefreshComplete();
                break;
            // next page loaded
            case 73:
                fragment.pendingList = (ArrayList<InfoListModel>) msg.obj;
                // New items go after the existing ones, so infoList must already hold a list from
                // an earlier 70.
                fragment.infoList.addAll(fragment.pendingList);

                // keep the list bounded by dropping the oldest entries
                if (fragment.infoList != null && fragment.infoList.size() > 1000) {
                    // Example: with pageSize 20 and 1010 items, 20 are removed from the front,
                    // leaving 990. Only one page is dropped per message, however far past 1000 the
                    // list is.
                    for (int i = 0; i < fragment.pageSize; i++) {
                        fragment.infoList.remove(0);
                    }
                }

                // The adapter holds infoList itself, so only a redraw is needed.
                fragment.adapter.notifyDataSetChanged();
                break;
            case 74:
                UIHelper.showToast(fragment.getActivity(), R.string.neterror);
                // The failed page is asked for again on the next load-more.
                fragment.pageNo--;
                break;
        }

    }

}
