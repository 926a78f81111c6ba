/*
 * Screen that lists push tag categories in a list with pinned section headers. The categories are
 * parsed from a JSON string resource into MenuModel objects and handed to PushTagAdapter, which
 * also serves as the list's scroll listener. Item clicks go to PushTagItemClickListener, and each
 * time the screen stops, a SetPushTagThread is started with this activity.
 */
package com.miremex.jomashopen.view;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.PushTagAdapter;
import com.miremex.jomashopen.util.AppManager;
import com.miremex.library.AppSettings;
import com.miremex.library.model.MenuModel;
import com.miremex.library.widget.PinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * PushTagActivity,显示pushtag 分组
 */
public class PushTagActivity extends BackBnBaseActivity {
	private PinnedHeaderListView tagListView;
	private PushTagAdapter tagAdapter;
	private ArrayList<MenuModel> menuModels;
	AppSettings pushSettings;
	private static final String TAG = "PushTagActivity";
	private AppManager appManager3=AppManager.getAppManager();
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private Map<String, String> selectedTags = new HashMap<String, String>();
	ArrayList<MenuModel> menus;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appManager3.finishActivity(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.main_pushtag);
		appManager3.addActivity(this);
		pushSettings = new AppSettings(getApplicationContext());
		// 显示title
		showTitle("Push Tag");
		findViews();
		loadMenuData();
		setListeners();
	}

	private void findViews() {
		tagListView = (PinnedHeaderListView) findViewById(R.id.pushtag_listview);
	}

	private void loadMenuData() {
		// A new list is made on each call. If parsing below fails, the adapter still receives this
		// empty list and the screen shows no categories.
		menus = new ArrayList<MenuModel>();
		// 从string中获取资源 即pushCategory
		String jsonStr = getApplicationContext().getResources().getString(
				R.string.pushcategory_data_en);

		try {
			// parseArray's result is cast to ArrayList; any parse or cast failure is caught and
			// only printed.
			ArrayList<MenuModel> data = (ArrayList<MenuModel>) JSON
					.parseArray(jsonStr, MenuModel.class);
			menus.addAll(data);
		} catch (Exception e) {
			e.printStackTrace();
		}

		tagAdapter = new PushTagAdapter(this, menus);
		tagListView.setAdapter(tagAdapter);
		tagListView.setOnScrollListener(tagAdapter);
	}

	private void setListeners() {
		tagListView
				.setOnItemClickListener(new PushTagItemClickListener(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStop can run several times during the activity's life, and each run starts a new
		// thread.
		SetPushTagThread sThread = new SetPushTagThread(PushTagActivity.this);
		sThread.start();

	}

}
