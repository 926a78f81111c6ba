/*
 * Shows a pinned-header category list parsed from a JSON string resource, and hands picked
 * categories back to MainActivity. onCreateView builds the view only once and keeps it in
 * rootView. findViews must run before loadCategories and bindListeners, because both use listView.
 * The search and item click listeners receive this fragment and can call forwardToMain, which asks
 * MainActivity to refresh its list for tab 2. The toastMessage text appears as a short toast each
 * time the view is created, and showToastIfResumed shows it only while the fragment is resumed.
 */
package com.miremex.jomashopen.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.MenuAdapter;
import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.LogUtils;
import com.miremex.library.model.MenuModel;
import com.miremex.library.widget.PinnedHeaderListView;

import java.util.ArrayList;

public class HaiMenuFragment extends Fragment {

	/**
	 * Tab number that forwardToMain passes to MainActivity.refreshList.
	 */
	private final int tabIndex = 2; 
	
	private View rootView;
	private RelativeLayout searchLayout;
	private PinnedHeaderListView listView;
	
	MenuAdapter adapter;
	ArrayList<MenuModel> menuList;
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// rootView outlives the fragment's view, so a later call returns the same view without
		// parsing the categories or binding the listeners again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.main_recmenu,container,false);
			findViews();
			loadCategories();
			bindListeners();
		}

		return rootView;
	}

	private void bindListeners() {
		searchLayout.setOnClickListener(new HaiMenuSearchClickListener(this));
		listView.setOnItemClickListener(new HaiMenuItemClickListener(this));
	}

	private void loadCategories() {
		String catagoryJson =getActivity().getResources().getString(R.string.haicategory_data_en);
		LogUtils.logInfo("catagory", catagoryJson);
		ArrayList<MenuModel> tempList  = (ArrayList<MenuModel>) JSON.parseArray(catagoryJson, MenuModel.class);
		// The parsed list is copied into a fresh menuList, and that copy is what the adapter is
		// given.
		menuList = new ArrayList<MenuModel>();
		menuList.addAll(tempList);
		adapter = new MenuAdapter(getActivity(), menuList);
		listView.setAdapter(adapter);
		// The adapter also serves as the scroll listener, so the list reports scroll positions to
		// it.
		listView.setOnScrollListener(adapter);
	}

	private void findViews() {
		searchLayout = (RelativeLayout) rootView.findViewById(R.id.search_layout_menu);
		listView = (PinnedHeaderListView) rootView.findViewById(R.id.recmenu_listview);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (toastMessage != null) {
			UIHelper.showToast(getActivity(), toastMessage, Toast.LENGTH_SHORT);
		}
	}

	String toastMessage="All deal";

	public void showToastIfResumed() {
		if (toastMessage!=null&&isResumed()) {
			UIHelper.showToast(getActivity(), toastMessage, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Does nothing when the fragment is detached or when its host activity is not MainActivity.
	 */
	final void forwardToMain(String sub_catid, String storeid) {
		if (getActivity()!=null&&getActivity() instanceof MainActivity) {
			((MainActivity)getActivity()).refreshList(tabIndex,sub_catid,storeid);
		}
	}

}
