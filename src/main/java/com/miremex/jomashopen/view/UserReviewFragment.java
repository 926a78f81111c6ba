/*
 * Fragment tab for reviews the user has received, shown in a MyListView inside a
 * PullToRefreshView. onActivityCreated takes the shared AppDataHelper and UserPrefs, finds the
 * views through getView(), binds the listeners and starts UserReviewDelayThread. The fragment
 * itself is registered as the list's header listener. Package-private fields for the lists,
 * isLoading, pageNo, pageSize and views are open to UserReviewHandler and to the listener classes
 * built with this fragment.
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
import com.miremex.jomashopen.adapter.ReviewAdapter;
import com.miremex.library.AppDataHelper;
import com.miremex.library.LogUtils;
import com.miremex.library.UserPrefs;
import com.miremex.library.model.UserReceiveReviewModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 我收到的评论 显示在UserReViewAndMessageActivty中，该fragment使用MyListView来显示用户收到的评论
 */

public class UserReviewFragment extends Fragment implements MyListView.OnHeaderChangedListener
{
	MyListView listView;
	ReviewAdapter adapter;
	private View footerView;
	PullToRefreshView pullRefreshView;

	ArrayList<UserReceiveReviewModel> reviewList;// 评论
	ArrayList<UserReceiveReviewModel> tempList;
	TextView tipsView;
	LinearLayout errorView;

	AppDataHelper dataManager;
	UserPrefs userInfo;

	private final String TAG = "UserReviewFragment";

	boolean isLoading = false;

	int pageNo = 1;
	int pageSize = 20;

	// 刷新类型
	private final int refreshType = 2;

	private final String allLoadedTip = "loaded";

	/**
	 * Created with the fragment, on the thread that constructs it, so it exists before any helper
	 * thread posts to it.
	 */
	Handler handler = new UserReviewHandler(this);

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

		// Inflated with a null root, so the layout is not attached here and gets no layout params
		// from a parent.
		return inflater.inflate(R.layout.main_myreview, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// getView() returns the inflated view only after onCreateView, which is why setup happens
		// here.
		super.onActivityCreated(savedInstanceState);
		dataManager = AppDataHelper.getInstance(getActivity());
		userInfo = dataManager.getUserPrefs();
		initViews();
		bindListeners();
		initFooter();

		// Started last, after views and listeners are in place.
		new UserReviewDelayThread(this).start();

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
	}

	// 设置监听
	public void bindListeners()
	{
		errorView.setOnClickListener(new UserReviewHideClickListener(this));
		// This fragment itself is the header listener, through the interface it implements.
		listView.setOnHeaderChangedListener(this);
		listView.setOnItemClickListener(new UserReviewItemClickListener(this));
		listView.setOnLoadMoreListener(new UserReviewLoadMoreListener(this));
		// The refresh listener is built with this fragment, so it can use the same fields as the
		// handler.
		pullRefreshView.setOnRefreshListener(new UserReviewRefreshListener(this));

	}

	@Override
	public void onHeaderChanged(MyListView listView, int headerType, View view)
	{
	}
}
