/*
 * Shows search results for the keyword held in the application object, inside a tab host built on
 * FragmentTabAdapter. onCreate first gets the data helper, then finds the views. initData reads
 * the keyword, adds the single result fragment, builds the tab adapter and requests a result
 * count, passing a SearchCountHandler for the reply. Listeners are bound last because they need
 * the adapter and views from the earlier steps. Later searches go through performSearch, which
 * repeats the count request and hands the keyword to the fragment of the selected tab. Search
 * history is kept in the shared DataCache under "search_history".
 */
package com.miremex.jomashopen.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.FragmentTabAdapter;
import com.miremex.jomashopen.util.AppManager;
import com.miremex.jomashopen.util.ApplicationUtil;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DataCache;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends FragmentActivity {

	private RadioGroup tabsGroup;
	/**
	 * Position in this list is the tab index; performSearch casts entry 0 to
	 * SearchViewHaiTaoFragment, so that fragment must stay first.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private FragmentTabAdapter pagerAdapter;
	private ArrayList<String> searchHistory;
	private com.miremex.library.DataCache cacheManager;
	/**
	 * Shared activity registry: onCreate registers this activity, and the back key finishes it
	 * through the registry.
	 */
	AppManager appManager = AppManager.getAppManager();
	ApplicationUtil app;

	AutoCompleteTextView searchEditText;
	RadioButton tabRadioA, tabRadioB, tabRadioC;
	private ImageView backButton, searchButton;

	private com.miremex.library.AppDataHelper dataManager;
	/**
	 * Created at field initialisation, so it already exists when onCreate reaches search().
	 */
	private Handler handler = new SearchCountHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_searchview);
		// Must be set before initData, because initData ends by calling search(), which uses
		// dataManager.
		dataManager = AppDataHelper.getInstance(getApplicationContext());
		initViews();
		initData();
		bindListeners();
		appManager.addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		tabsGroup = (RadioGroup) findViewById(R.id.tabs_rg);
		tabRadioA = (RadioButton) findViewById(R.id.tab_rb_a);
		tabRadioB = (RadioButton) findViewById(R.id.tab_rb_b);
		tabRadioC = (RadioButton) findViewById(R.id.tab_rb_c);
		backButton = (ImageView) findViewById(R.id.back_bn);
		searchButton = (ImageView) findViewById(R.id.search_bn);
		searchEditText = (AutoCompleteTextView) findViewById(R.id.search_et_searchview);
		backButton.setFocusableInTouchMode(true);
	}

	/**
	 * Starts at 0, so performSearch targets the first fragment unless something changes it.
	 */
	int tabIndex;

	private void initData() {
		app = (ApplicationUtil) getApplication();
		searchEditText.setText(app.getSearchKeyWord());

		fragments.add(new SearchViewHaiTaoFragment());

		// The adapter is built after the fragment is added, so it receives a list that already
		// holds the result fragment.
		pagerAdapter = new FragmentTabAdapter(this, fragments,
				R.id.tab_content, tabsGroup);

		cacheManager = DataCache.get(getApplicationContext());

		search();
	}

	private void search() {
		dataManager.getSearchCount(app.getSearchKeyWord(), handler);
	}
	
	public ApplicationUtil getApp() {
		return app;
	}

	public void setApp(ApplicationUtil app) {
		this.app = app;
	}

	private void bindListeners() {
		pagerAdapter.setOnTabChangeListener(new SearchTypeChangeListener(this));
		backButton.setOnClickListener(new SearchBackClickListener(this));
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		searchEditText.setOnKeyListener(new SearchKeyListener(this));
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	/**
	 * The count request reads the application's keyword, not the argument, while the fragment
	 * receives the argument itself.
	 */
	void performSearch(String keyword) {
		search();
		// Only tab 0 is handled; any other tabIndex updates the count but no fragment.
		switch (tabIndex) {
		case 0:
			((SearchViewHaiTaoFragment) fragments.get(0)).setKeyword(keyword);
		}
	}

	/**
	 * Throws on a null keyword because of equals, and returns at once on an empty one. If the
	 * cached list already contains the keyword, nothing is written. Otherwise the edit box's
	 * current text goes to index 0 and the list is stored back; for example, ["a"] plus "b"
	 * becomes ["b", "a"]. A missing cache entry starts a new one-element list.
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

	// 监听Back键按下事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity through AppManager; false is returned for every key,
		// including back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			appManager.finishActivity(this);
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
