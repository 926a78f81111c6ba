package com.miremex.jomashopen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.library.AppSettings;
import com.miremex.library.model.MenuModel;
import com.miremex.library.widget.PinnedHeaderListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push tags grouped by MenuTitle (PushTagActivity), with a check box per tag. A row starts checked
 * when the stored push tags hold its MenuUrl; later states are kept by position in ViewHolder.
 */
public class PushTagAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter{

	private List<MenuModel> menus;
	private LayoutInflater inflater;
	private List<String> pushTags;

	public PushTagAdapter(Context context, List<MenuModel> menus) {
		this.menus = menus;
		inflater = LayoutInflater.from(context);
		pushTags = new AppSettings(context).getPushTagList();
		ViewHolder.checkedStates.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pushtag, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title_pushtag);
			holder.content = (TextView) convertView.findViewById(R.id.content_pushtag);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_pushtag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MenuModel item = (MenuModel) getItem(position);
		holder.content.setText(item.getMenuName());

		Boolean checked = ViewHolder.checkedStates.get(position);
		if (checked == null) {
			checked = pushTags.contains(item.getMenuUrl());
			ViewHolder.put(position, checked);
		}
		holder.checkBox.setChecked(checked);

		if (isSectionStart(position)) {
			holder.title.setText(item.getMenuTitle());
			holder.title.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return menus != null ? menus.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		if(menus != null && position < getCount()) return menus.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	// 0: no header, 1: header visible, 2: header pushed up by the next section
	@Override
	public int getPinnedHeaderState(int position) {
		if (getCount() == 0 || position < 0) {
			return 0;
		}

		if (isSectionEnd(position)) {
			return 2;
		}

		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {

		MenuModel item = (MenuModel) getItem(position);
		String mTitle = item.getMenuTitle();

		if (!TextUtils.isEmpty(mTitle)) {
			TextView titleView = (TextView) header.findViewById(R.id.header);
			titleView.setText(mTitle);
		}
	}

	private boolean isSectionStart(int position) {
		if (position == 0) {
			return true;
		}
		if (position < 0) {
			return false;
		}
		MenuModel currItem = (MenuModel) getItem(position);
		MenuModel lastItem = (MenuModel) getItem(position - 1);

		if (!(currItem != null && lastItem != null)){
			return false;
		}

		String currTitle = currItem.getMenuTitle();
		String lastTitle = lastItem.getMenuTitle();

		if(!(lastTitle != null && currTitle != null))return false;

		return !currTitle.equals(lastTitle);
	}

	private boolean isSectionEnd(int position) {
		MenuModel currItem = (MenuModel) getItem(position);
		MenuModel nextItem = (MenuModel) getItem(position + 1);

		if (!(currItem != null && nextItem != null)){
			return false;
		}

		String currTitle = currItem.getMenuTitle();
		String nextTitle = nextItem.getMenuTitle();

		if(!(nextTitle != null && currTitle != null))return false;

		return !currTitle.equals(nextTitle);
	}

	public static class ViewHolder {

		// Checked state of each row by position, kept while rows are recycled.
		private static final Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

		TextView title;
		TextView content;
		public CheckBox checkBox;

		public static void put(int position, boolean checked) {
			checkedStates.put(position, checked);
		}
	}

}
