/*
 * Lists search results for a keyword in a paged pull-to-refresh list inside SearchActivity.
 * onActivityCreated gets the data helper, finds views, binds listeners, reads the keyword from the
 * application object and starts SearchHaiTaoDelayThread. The retry, item click, load-more, refresh
 * and back-to-top listeners are helper classes that hold this fragment and work on its
 * package-private fields. setKeyword triggers a refresh through the pull view, while
 * setKeywordSilently only stores the keyword. onHeaderChanged labels the section header with the
 * matching item's time.
 */
package com.miremex.jomashopen.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.InfoListAdapter;
import com.miremex.library.AppDataHelper;
import com.miremex.library.LogUtils;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SearchViewHaiTaoFragment extends Fragment implements
		MyListView.OnHeaderChangedListener {
	private final String tag = "SearchViewHaiTaoFragment";
	MyListView listView;
	View footerView;
	PullToRefreshView refreshView;
	private SearchActivity activity;
	InfoListAdapter listAdapter;
	String keyword;
	TextView tipsText;
	LinearLayout errorLayout;

	private ImageView backToTopButton;
	boolean loading = false;
	/**
	 * Starting values read by the helper listeners: paging starts at page 1 with 20 per request,
	 * and lastPosition starts at 0.
	 */
	int page = 1, pageSize = 20, loadThreshold = 5, lastPosition = 0;
	int startPage = 1;
	int scrollState = 0;
	private final int loadedState = 2;
	ArrayList<InfoListModel> dataList;
	ArrayList<InfoListModel> tempList;
	com.miremex.library.AppDataHelper dataManager;

	String sortType = "", filterType = "", orderType = "";
	private final String loadedMessage = "Loaded";

	/**
	 * 对外提供关键词设置方法, 关键字改变后默认进行搜索刷新
	 * 
	 * @param keyword
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
		// Needs initViews to have run first: refreshView is null until onActivityCreated, so a
		// call before then throws.
		refreshView.startRefresh();
	}

	/**
	 * 设置关键字, 不激活刷新
	 * 
	 * @param keyword
	 */
	public void setKeywordSilently(String keyword) {
		this.keyword = keyword;
	}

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
		return inflater.inflate(R.layout.main_haitao, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Set before anything else so the listeners and the delay thread started below find it
		// ready.
		dataManager = AppDataHelper.getInstance(getActivity());
		initViews();
		// Listeners are attached before initData because they fire only on later user actions, by
		// which time activity and keyword are set.
		bindListeners();
		initData();
		new SearchHaiTaoDelayThread(this).start();
	}

	/**
	 * Created at field initialisation, before onActivityCreated starts the thread that may post to
	 * it.
	 */
	Handler handler = new SearchHaiTaoHandler(this);

	public void initViews() {
		listView = (MyListView) getView().findViewById(R.id.listview_haitao);
		refreshView = (PullToRefreshView) getView().findViewById(
				R.id.hai_pull_refresh_view);
		backToTopButton = (ImageView) getView().findViewById(R.id.backtop_hai);
		// The back-to-top image is handed to the list, which manages it as its scroll indicator.
		listView.setScrollIndicator(backToTopButton);

		tipsText = (TextView) getView().findViewById(R.id.hai_tips_tv);
		errorLayout = (LinearLayout) getView().findViewById(
				R.id.neterror_layout_hai);
	}

	public void initData() {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = listView.getFooterView();

		activity = (SearchActivity) getActivity();
		// Reads the same application keyword that SearchActivity shows in its edit box.
		keyword = activity.getApp().getSearchKeyWord();
		LogUtils.logWarning(tag + keyword, keyword);
	}

	public void bindListeners() {
		errorLayout.setOnClickListener(new SearchHaiTaoRetryClickListener(
				this));

		// 设置头部监听器
		listView.setOnHeaderChangedListener(this);
		// 设置项目点击监听器
		listView.setOnItemClickListener(new SearchHaiTaoItemClickListener(this));
		// 设置加载更多监听器
		listView.setOnLoadMoreListener(new SearchHaiTaoLoadMoreListener(this));
		// 设置刷新监听器
		refreshView.setOnRefreshListener(new SearchHaiTaoRefreshListener(this));

		backToTopButton.setOnClickListener(new SearchHaiTaoScrollTopListener(this));
	}

	@Override
	public void onHeaderChanged(MyListView parent, int sectionIndex,
			View headView) {
		// The index is checked against dataList's size, so headers beyond the loaded data keep
		// their text; dataList must already be non-null. The first space in the time, and any
		// other, becomes a line break, so "d t" shows d above t.
		if (sectionIndex < dataList.size()) {
			String dateTime = dataList.get(sectionIndex).getInfoTime();
			((TextView) headView).setText(dateTime.replace(" ", "\n"));
		}
	}
}
