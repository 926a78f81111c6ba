/*
 * Fills favourites rows from a list of UserCollectModel entries, reusing recycled rows through a
 * UserCollectViewHolder stored as each row's tag. The list is kept by reference; getCount treats
 * null as empty, but getItem and getView index it directly. Each bind sets every field again,
 * including showing or hiding the expired label, so recycled rows carry nothing over.
 */
package com.miremex.jomashopen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.BitmapHelp;
import com.miremex.library.model.UserCollectModel;

import java.util.ArrayList;

/**
 * The user's favourites (UserCollectActivity): image, title, price and collect time of each
 * collected deal, marked when the deal has expired.
 */
public class UserCollectAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<UserCollectModel> collects;
	com.lidroid.xutils.a bitmapUtils;

	public UserCollectAdapter(Context context, ArrayList<UserCollectModel> list) {
		inflater = LayoutInflater.from(context);
		collects = list;
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
		bitmapUtils.a(R.color.transcolor);
		bitmapUtils.b(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.a(Bitmap.Config.RGB_565);
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than failing.
		return collects != null ? collects.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return collects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserCollectViewHolder holder;
		// Views are inflated and looked up once per new row; recycled rows get their holder back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_usercollect, null);
			holder = new UserCollectViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image_usercollect);
			holder.title = (TextView) convertView.findViewById(R.id.title_usercollect);
			holder.price = (TextView) convertView.findViewById(R.id.price_usercollect);
			holder.time = (TextView) convertView.findViewById(R.id.time_usercollect);
			holder.timeout = (TextView) convertView.findViewById(R.id.timeout_usercollect);
			convertView.setTag(holder);
		} else {
			holder = (UserCollectViewHolder) convertView.getTag();
		}
		UserCollectModel model = collects.get(position);
		// Title and price pass through Html.fromHtml, so markup in them shows as styled text.
		holder.title.setText(Html.fromHtml(model.getEngInfoTitle()));
		holder.price.setText(Html.fromHtml(model.getEngPrice()));
		holder.time.setText(model.getCollectTime());
		// The expired label is set on every bind, since a recycled row may still show it from an
		// expired deal.
		holder.timeout.setVisibility(model.isIstimeout() ? View.VISIBLE : View.GONE);
		bitmapUtils.a(holder.image, model.getInfoImage());
		return convertView;
	}

	public static class UserCollectViewHolder {
		public ImageView image;
		public TextView title;
		public TextView price;
		public TextView time;
		public TextView timeout;
	}

}
