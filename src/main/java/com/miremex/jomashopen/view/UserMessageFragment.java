/*
 * Fragment tab that shows the user's messages in a pull-to-refresh list. onCreateView inflates the
 * layout. onActivityCreated takes the shared AppDataHelper and UserPrefs, finds the views and
 * binds the error, item, load-more and refresh listeners. It then inflates a loading footer and
 * starts UserMessageDelayThread. The package-private fields, with the lists, isLoading,
 * messageType and the paging counters, are open to same-package helpers built with this fragment.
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

public class UserMessageFragment extends Fragment
{

	MyListView listView;
	MessageAdapter adapter;
	View footerView;
	PullToRefreshView pullRefreshView;

	ArrayList<MessageModel> messageList;
	ArrayList<MessageModel> tempList;
	TextView tipsView;
	LinearLayout errorView;

	AppDataHelper dataManager;
	UserPrefs userInfo;

	private final String TAG = "UserMessageFragment";

	boolean isLoading = false;

	String messageType = "2";
	int pageNo = 1;
	int pageSize = 20;

	// 刷新类型
	private final int refreshType = 2;

	private final String allLoadedTip = "已加载全部信息";

	/**
	 * Created with the fragment, on the thread that constructs it, so it exists before any helper
	 * thread posts to it.
	 */
	Handler handler = new UserMessageHandler(this);

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	};

	@Override
	public void onStop()
	{
		super.onStop();
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		LogUtils.logInfo(TAG, "onCreateView");

		// Inflated with a null root, so the layout's root params are not applied from a parent and
		// the view is not attached here.
		return inflater.inflate(R.layout.main_mymessage, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Setup happens here, not in onCreateView, because getView() returns the inflated view
		// only after onCreateView has returned.
		dataManager = AppDataHelper.getInstance(getActivity());
		userInfo = dataManager.getUserPrefs();
		initViews();
		bindListeners();
		initFooter();
		// Started last, after views, listeners and footer are in place.
		new UserMessageDelayThread(this).start();

	}

	// 获取控件实例
	public void initViews()
	{

		// getView() is null before onCreateView returns, so this must run no earlier than
		// onActivityCreated.
		listView = (MyListView) getView().findViewById(R.id.listview_re);
		pullRefreshView = (PullToRefreshView) getView().findViewById(R.id.main_pull_refresh_view);
		tipsView = (TextView) getView().findViewById(R.id.tips_tv);
		// 网络出错时显示的面板
		errorView = (LinearLayout) getView().findViewById(R.id.neterror_iv);

	}

	public void initFooter()
	{
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and only kept in footerView; nothing here adds it to the list.
		footerView = inflater.inflate(R.layout.loadingmore, null);
	}

	// 设置监听
	public void bindListeners()
	{
		errorView.setOnClickListener(new UserMessageHideClickListener(this));
		listView.setOnItemClickListener(new UserMessageItemClickListener(this));
		listView.setOnLoadMoreListener(new UserMessageLoadMoreListener(this));
		pullRefreshView.setOnRefreshListener(new UserMessageRefreshListener(this));
	}
}
