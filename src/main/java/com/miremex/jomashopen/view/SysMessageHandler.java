/*
 * Applies results of system message requests to SysMessageFragment, picked by msg.what: 70 a first
 * page, 73 a further page, 71 and 74 their failures, 72 no data, 75 everything loaded, and 2
 * starts a refresh. It runs on the thread that built it, since the no-argument Handler constructor
 * binds to that thread's looper. The fragment's loading flag turns true after the first page is
 * shown, and from then on a refresh error leaves the list visible.
 */
package com.miremex.jomashopen.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.jomashopen.adapter.MessageAdapter;
import com.miremex.jomashopen.util.UIHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 系统消息Handler 根据请求结果更新系统消息列表
 */

class SysMessageHandler extends Handler {
    final SysMessageFragment fragment;
    SysMessageHandler(SysMessageFragment fragment){
        super();
        this.fragment=fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Codes not listed fall to default and are ignored.
        switch (msg.what) {
            case 71:// 刷新出错
                UIHelper.ToastMessage(fragment.getActivity(),"貌似网络不给力");
                fragment.refreshView.onRefreshComplete();
                // Only before the first successful page; once loading is true the old list stays
                // and no error panel covers it.
                if (!fragment.loading) {
                    fragment.errorLayout.setVisibility(View.VISIBLE);
                }
                fragment.listView.setLoadingMore(false);
                fragment.listView.finishLoading();
                break;
            case 72:// 没有数据
                fragment.refreshView.onRefreshComplete();
                // Hides the list and shows the tips text; only a later case 70 makes the list
                // visible again.
                fragment.listView.setVisibility(View.GONE);
                fragment.tipsText.setVisibility(View.VISIBLE);
                fragment.listView.finishLoading();
                break;
            case 2:
                // Only starts the refresh view; no list state changes here.
                fragment.refreshView.startRefresh();
                break;
            case 70:// success get data

                // A null result skips the setup below but still ends the list's loading.
                fragment.tempList = (ArrayList) msg.obj;
                fragment.dataList=fragment.tempList;

                if (fragment.dataList != null) {

                    fragment.errorLayout.setVisibility(View.GONE);

                    // A new adapter is built on each successful page 70, so the list is replaced
                    // rather than extended.
                    fragment.messageAdapter = new MessageAdapter(fragment.getActivity(), fragment.dataList);
                    fragment.listView.setAdapter(fragment.messageAdapter);

                    Date dt = new Date();
                    // SHORT date and time in the default locale, shown in the refresh header as
                    // the last refresh time.
                    String dateString = DateFormat.getDateTimeInstance(
                            DateFormat.SHORT, DateFormat.SHORT).format(dt);

                    fragment.refreshView.onRefreshComplete("上次刷新：" + dateString);

                    fragment.listView.setVisibility(View.VISIBLE);


                    fragment.loading = true;
                }
                fragment.listView.finishLoading();
                break;

            case 73:// 加载更多完成
                fragment.tempList= (ArrayList) msg.obj;
                // A page that comes before any first page is shown has no list to join.
                if (fragment.dataList != null)
                    fragment.dataList.addAll(fragment.tempList);

                // Example: with 1010 items and a pageSize of 20, the 20 oldest are removed,
                // leaving 990.
                if(fragment.dataList!=null&&fragment.dataList.size()>1000) {
                    // 超过上限时移除最前面的一页
                    for(int i=0;i<fragment.pageSize;i++){
                        fragment.dataList.remove(0);
                    }
                }

                // Reuses the adapter built in case 70, once a refresh has succeeded.
                if (fragment.messageAdapter != null)
                    fragment.messageAdapter.notifyDataSetChanged();


                fragment.listView.finishLoading();
                fragment.listView.setLoadingMore(false);

                break;
            case 74:// 加载更多出错
                UIHelper.ToastMessage(fragment.getActivity(),"貌似网络不给力");
                // The failed page is asked for again on the next load-more.
                fragment.page--;
                fragment.listView.finishLoading();
                fragment.listView.setLoadingMore(false);
                break;

            case 75:// 已加载全部
                UIHelper.ToastMessage(fragment.getActivity(),"已加载全部信息");
                // Unlike case 74, page is left as it is.
                fragment.listView.showNoMore();
                fragment.listView.setLoadingMore(false);
                break;

            default:
                break;
        }
    }
}
