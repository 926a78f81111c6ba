/*
 * Shows system messages in a paged pull-to-refresh list. onActivityCreated gets the data helper
 * and the user prefs, finds views, binds listeners, inflates a loading footer and starts
 * SysMessageDelayThread. The listener helpers, handler and thread each receive this fragment and
 * work on its package-private fields, such as dataList, page and loading.
 */
package com.miremex.jomashopen.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.MessageAdapter;
import com.miremex.library.AppDataHelper;
import com.miremex.library.LogUtils;
import com.miremex.library.UserPrefs;
import com.miremex.library.model.MessageModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 
 * 系统消息的分布
 */
public class SysMessageFragment extends Fragment {
	/**
	 * Used as the log tag and as the page name reported to MobclickAgent in onResume and onPause.
	 */
	private final String tag = "UserMessageFragment";
	MyListView listView;
	View footerView;
	PullToRefreshView refreshView;
	MessageAdapter messageAdapter;
	TextView tipsText;
	LinearLayout errorLayout;

	ArrayList<MessageModel> dataList;
	ArrayList<MessageModel> tempList;

	boolean loading = false;
	/**
	 * Fixed at "1" in this class, as is the paging setup: page 1, 20 per page.
	 */
	String messageType = "1";
	int page = 1, pageSize = 20;
	private final int loadedCount = 2;
	com.miremex.library.AppDataHelper dataManager;
	private final String loadedAllText = "已加载全部信息";
	UserPrefs userInfo;

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtils.logInfo(tag, "onCreateView");
		// Inflated with no parent, so the layout root's own layout parameters are not applied
		// against the container.
		return inflater.inflate(R.layout.main_mymessage, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		dataManager = AppDataHelper.getInstance(getActivity());
		// userInfo comes from dataManager, so dataManager must be set on the line before.
		userInfo = dataManager.getUserPrefs();
		initViews();
		bindListeners();
		// The footer is only inflated here; nothing in this class attaches it to the list.
		createFooterView();
		new SysMessageDelayThread(this).start();
	}

	/**
	 * Created at field initialisation, before onActivityCreated starts the thread that may post to
	 * it.
	 */
	Handler handler = new SysMessageHandler(this);

	public void initViews() {
		listView = (MyListView) getView().findViewById(R.id.listview_re);
		refreshView = (PullToRefreshView) getView().findViewById(
				R.id.main_pull_refresh_view);
		tipsText = (TextView) getView().findViewById(R.id.tips_tv);
		errorLayout = (LinearLayout) getView().findViewById(
				R.id.neterror_iv);
	}

	public void createFooterView() {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.loadingmore, null);
	}

	public void bindListeners() {
		// A tap on the error layout is handled by SysMessageHideClickListener.
		errorLayout.setOnClickListener(new SysMessageHideClickListener(this));

		listView.setOnItemClickListener(new SysMessageItemClickListener(this));
		// 设置加载更多监听器
		listView.setOnLoadMoreListener(new SysMessageLoadMoreListener(this));
		// 设置刷新监听器
		refreshView.setOnRefreshListener(new SysMessageRefreshListener(this));
	}

}
