package com.miremex.jomashopen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.library.AppSettings;
import com.miremex.library.model.MenuModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push tags grouped by MenuTitle (PushTagActivity), with a check box per tag. A row starts checked
 * when the stored push tags hold its MenuUrl; later states are kept by position in ViewHolder. The
 * sections, the pinned header and the scrolling are MenuAdapter's.
 */
public class PushTagAdapter extends MenuAdapter {

	private LayoutInflater inflater;
	private List<String> pushTags;

	public PushTagAdapter(Context context, List<MenuModel> menus) {
		super(context, menus);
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
