/*
 * Adapter for a menu list whose sections are runs of consecutive MenuModel items sharing the same
 * menu title. Rows show the menu name, and the selected position gets a different background.
 * Scroll events forward the first visible position to PinnedHeaderListView.updatePinnedHeader.
 * getPinnedHeaderState and configurePinnedHeader then tell the header whether to show, hide or be
 * pushed up, and which title to show, using the section helpers.
 */
package com.miremex.jomashopen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.library.model.MenuModel;
import com.miremex.library.widget.PinnedHeaderListView;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class MenuAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter{

	private static final String LOG_TAG = MenuAdapter.class.getSimpleName();

	private List<MenuModel> menus;
	private Context context;
	private LayoutInflater inflater;

	/**
	 * Row drawn with the selected background; defaults to 0. setSelectedPosition does not notify,
	 * so the change appears once rows are redrawn.
	 */
	private int selectedPosition = 0;

	public MenuAdapter(Context context, List<MenuModel> menus) {
		this.context = context;
		this.menus = menus;
		inflater = LayoutInflater.from(this.context);
	}

	public void setSelectedPosition(int position){
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_menu, null);
			holder = new MenuViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.title_layout);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_item_layout);
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}

		// Set on every bind because a recycled view keeps the previous row's background.
		if(selectedPosition == position){
			holder.contentLayout.setBackgroundResource(R.color.menu_item_bg_selected);
		}else{
			holder.contentLayout.setBackgroundResource(R.color.menu_item_bg_normal);
		}

		MenuModel item = (MenuModel) getItem(position);
		holder.content.setText(item.getMenuName());

		// Both branches hide the row's title views; only a section start also writes its title
		// into them, so titles appear only in the pinned header.
		if (isSectionStart(position)) {
			holder.title.setText(item.getMenuTitle());
			holder.title.setVisibility(View.GONE);
			holder.titleLayout.setVisibility(View.GONE);
		} else {
			holder.title.setVisibility(View.GONE);
			holder.titleLayout.setVisibility(View.GONE);
		}


		return convertView;
	}

	@Override
	public int getCount() {
		return menus != null ? menus.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null past the end instead of throwing, which isSectionEnd relies on for the last
		// row's position + 1. Negative positions are screened by callers before they reach
		// menus.get.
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
		// Only a PinnedHeaderListView is updated; any other list ignores the scroll.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// An empty menu or a negative position hides the header.
		if (getCount() == 0 || position < 0) {
			return STATE_HIDDEN;
		}

		// With titles A, A, B, position 1 ends section A and returns PUSHED_UP so B's header can
		// push it away; positions 0 and 2 return VISIBLE.
		if (isSectionEnd(position)) {
			return STATE_PUSHED_UP;
		}

		return STATE_VISIBLE;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {

		MenuModel item = (MenuModel) getItem(position);
		String title = item.getMenuTitle();

		// A null or empty title leaves the header's previous text in place.
		if (!TextUtils.isEmpty(title)) {
			TextView titleView = (TextView) header.findViewById(R.id.header);
			titleView.setText(title);
		}
	}

	boolean isSectionStart(int position) {
		// The first row always starts a section.
		if (position == 0) {
			return true;
		}
		if (position < 0) {
			return false;
		}
		MenuModel currItem = (MenuModel) getItem(position);
		MenuModel lastItem = (MenuModel) getItem(position - 1);

		// A missing neighbour or a null title counts as the same section.
		if (!(currItem != null && lastItem != null)){
			return false;
		}

		String currTitle = currItem.getMenuTitle();
		String lastTitle = lastItem.getMenuTitle();

		if(!(lastTitle != null && currTitle != null))return false;

		// With titles A, A, B, position 2 starts a section because B differs from A; position 1
		// does not.
		return !currTitle.equals(lastTitle);
	}

	private boolean isSectionEnd(int position) {
		MenuModel currItem = (MenuModel) getItem(position);
		MenuModel nextItem = (MenuModel) getItem(position + 1);



		// The last row finds no next item and returns false, so its header stays VISIBLE.
		if (!(currItem != null && nextItem != null)){
			return false;
		}

		String currTitle = currItem.getMenuTitle();
		String nextTitle = nextItem.getMenuTitle();

		if(!(nextTitle != null && currTitle != null))return false;

		return !currTitle.equals(nextTitle);
	}

	private class MenuViewHolder {

		TextView title;
		TextView content;
		LinearLayout titleLayout;
		RelativeLayout contentLayout;
		LinearLayout extraLayout;
	}

}
