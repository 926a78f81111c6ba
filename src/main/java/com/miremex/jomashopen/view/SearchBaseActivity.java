/*
 * Entry screen for a search. It lists past keywords from the DataCache entry "search_history" and
 * starts SearchActivity with a chosen keyword. onCreate finds the views, loads the history and
 * attaches the adapter, then binds listeners for the list, the back, search and clear buttons, and
 * key input. openSearch stores the keyword on the application object as well as in the Intent,
 * because SearchActivity reads it from the application. onResume redraws the list from the current
 * searchHistory field.
 */
package com.miremex.jomashopen.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.AppManager;
import com.miremex.jomashopen.util.ApplicationUtil;
import com.miremex.library.DataCache;
import com.miremex.library.widget.MyScrollListView;

import java.util.ArrayList;

public class SearchBaseActivity extends Activity {

	AppManager appManager = AppManager.getAppManager();

	com.miremex.library.DataCache cacheManager;
	/**
	 * Shared with SearchHistoryAdapter; null means nothing has been cached yet, and the adapter
	 * then shows zero rows.
	 */
	ArrayList<String> searchHistory;
	private TextView item;
	AutoCompleteTextView searchEditText;
	private ImageView backButton, searchButton;
	private MyScrollListView historyListView;
	/**
	 * Package-private, like clearButton and searchEditText, so the listener helper classes can
	 * reach them.
	 */
	SearchHistoryAdapter historyAdapter;
	Button clearButton;

	private ApplicationUtil app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_basesearch);
		initViews();
		initData();
		bindListeners();
		appManager.addActivity(this);
	}

	private void initViews() {
		historyListView = (MyScrollListView) findViewById(R.id.search_history_listview);
		clearButton = (Button) findViewById(R.id.clearbn_search_history);
		backButton = (ImageView) findViewById(R.id.back_bn_searchbase);
		searchButton = (ImageView) findViewById(R.id.search_bn_searchbase);
		searchEditText = (AutoCompleteTextView) findViewById(R.id.search_et_searchbase);
	}

	private void initData() {
		app = (ApplicationUtil) getApplication();
		cacheManager = DataCache.get(getApplicationContext());
		searchHistory = (ArrayList<String>) cacheManager
				.getObject("search_history");
		historyAdapter = new SearchHistoryAdapter();
		historyListView.setAdapter(historyAdapter);
		// The clear button is made visible only when a list was cached; otherwise it keeps the
		// visibility the layout gives it.
		if (searchHistory != null) {
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * New entries go to index 0, so the list reads newest first. An existing keyword is not moved
	 * or repeated, and an empty keyword is ignored.
	 */
	final void saveSearchHistory(String keyword) {
		if (keyword.equals("")) {
			return;
		}

		searchHistory = (ArrayList<String>) cacheManager
				.getObject("search_history");
		if (searchHistory != null && !searchHistory.contains(keyword)) {
			searchHistory.add(0, searchEditText.getText().toString());
			cacheManager.putObject("search_history", searchHistory);
		} else if (searchHistory == null) {
			searchHistory = new ArrayList<String>();
			searchHistory.add(0, searchEditText.getText().toString());
			cacheManager.putObject("search_history", searchHistory);
		}
	}

	private void bindListeners() {
		historyListView.setOnItemClickListener(new SearchBaseItemClickListener(this));
		backButton.setOnClickListener(new SearchBaseBackClickListener(this));
		searchButton.setOnClickListener(new SearchBaseSearchClickListener(this));
		clearButton.setOnClickListener(new SearchHistoryClearListener(this));
		searchEditText.setOnKeyListener(new SearchBaseKeyListener(this));
	}

	final void openSearch(String keyword) {
		Bundle bundle = new Bundle();
		bundle.putString("keyword", keyword);
		Intent intent = new Intent(this, SearchActivity.class);
		intent.putExtras(bundle);
		// Set before startActivity so that SearchActivity.initData finds this keyword when it
		// reads the application object.
		app.setSearchKeyWord(keyword);
		startActivity(intent);
	}

	/**
	 * Reads the outer searchHistory field on each call, so replacing that field and calling
	 * notifyDataSetChanged is enough to refresh the rows.
	 */
	class SearchHistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return searchHistory == null ? 0 : searchHistory.size();
		}

		@Override
		public Object getItem(int position) {
			return searchHistory.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call instead of reusing convertView, with no parent
			// passed to the inflater.
			convertView = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.item_search_history_listview, null);
			// The shared item field is overwritten for each row; it only holds the last row bound.
			item = (TextView) convertView
					.findViewById(R.id.content_item_search_history_listview);
			item.setText(searchHistory.get(position));
			return convertView;
		}
	}

	// 监听Back键按下事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			appManager.finishActivity(this);
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws rows from searchHistory, which saveSearchHistory may have replaced with a fresh
		// copy from the cache.
		if (historyAdapter!=null) {
			historyAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
