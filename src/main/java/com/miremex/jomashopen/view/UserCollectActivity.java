/*
 * Lists the user's favorites. onCreate puts the content layout into the BackBnBaseActivity frame
 * and finds the views. It then sends the first getCollectInfoEnglish request with page, pageSize,
 * the session's user id and loadCount, and binds load-more, item-click and retry listeners.
 * Results arrive in handler. The package-private fields are open to that handler and to the
 * listener classes, which are built with this activity.
 */
package com.miremex.jomashopen.view;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.UserCollectAdapter;
import com.miremex.library.model.UserCollectModel;
import com.miremex.library.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 我的收藏 显示用户收藏的商品
 */
public class UserCollectActivity extends BackBnBaseActivity
{

	MyListView listView;
	TextView emptyTipView; // 没有任何收藏信息时的提示
	ImageView errorTipsView; // 加载错误时的提示
	ProgressBar loadingBar;
	ArrayList<UserCollectModel> collectList;
	UserCollectAdapter adapter;
	/**
	 * page starts at 1 and pageSize at 20; both are the first arguments of each request.
	 */
	int page = 1;
	int pageSize = 20;
	/**
	 * Passed unchanged with every getCollectInfoEnglish request.
	 */
	int loadCount = 5;

	/**
	 * Receives the getCollectInfoEnglish results.
	 */
	Handler handler = new UserCollectHandler(this);

	// 统计时长
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.main_usercollect);
		showTitle("My Favorites");
		initViews();
		loadData();
		bindListeners();
	}

	private void initViews()
	{
		listView = (MyListView) findViewById(R.id.listview_usercollect);
		emptyTipView = (TextView) findViewById(R.id.nocollectinfo);
		errorTipsView = (ImageView) findViewById(R.id.errortips_iv_usercollect);
		loadingBar = (ProgressBar) findViewById(R.id.loadbar_pb);
	}

	private void loadData()
	{
		// Each call starts collectList as a new empty list before the request goes out.
		collectList = new ArrayList<UserCollectModel>();
		// getProvider and getSession are inherited, since this class does not declare them.
		getProvider().getCollectInfoEnglish(page, pageSize, getSession().getUserId(), loadCount, handler);
	}

	// 设置listView加载更多的监听、item点击监听和错误提示的点击监听
	private void bindListeners()
	{
		// Bound after loadData, so the listeners exist only once the first request is on its way.
		listView.setOnLoadMoreListener(new UserCollectLoadMoreListener(this));
		listView.setOnItemClickListener(new UserCollectItemClickListener(this));
		errorTipsView.setOnClickListener(new UserCollectRetryListener(this));
	}
}
