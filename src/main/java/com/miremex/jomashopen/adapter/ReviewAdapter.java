/*
 * Binds UserReceiveReviewModel entries into item_myreview rows with title, HTML content, time and
 * an image loaded through the object from BitmapLoader.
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
import com.miremex.library.BitmapLoader;
import com.miremex.library.model.UserReceiveReviewModel;

import java.util.ArrayList;

public class ReviewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<UserReceiveReviewModel> reviews;
	com.lidroid.xutils.a bitmapUtils;


	public ReviewAdapter(Context context,ArrayList<UserReceiveReviewModel> list) {
		inflater = LayoutInflater.from(context);
		reviews = list;
		// Taken from BitmapLoader rather than BitmapHelp, and set up with scrollerviewdefaultimage
		// for both a and b, and RGB_565.
		bitmapUtils = BitmapLoader.getBitmapUtils(context);
		bitmapUtils.a(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.b(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.a(Bitmap.Config.RGB_565);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return reviews != null ? reviews.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return reviews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReviewViewHolder reviewViewHolder;
		// Holder views are looked up once per inflated row and reused from the tag afterwards.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_myreview, null);
			reviewViewHolder = new ReviewViewHolder();
			reviewViewHolder.title = (TextView) convertView.findViewById(R.id.infotitle_myreview);
			reviewViewHolder.content = (TextView) convertView.findViewById(R.id.reviewcontent_myreview);
			reviewViewHolder.time = (TextView) convertView.findViewById(R.id.time_myreview);
			reviewViewHolder.image = (ImageView) convertView.findViewById(R.id.image_myreview);
			convertView.setTag(reviewViewHolder);
		} else {
			reviewViewHolder = (ReviewViewHolder)convertView.getTag();
		}
		reviewViewHolder.title.setText(reviews.get(position).getEngInfoTitle());
		// Only the content is parsed as HTML; the title is set as plain text.
		reviewViewHolder.content.setText(Html.fromHtml(reviews.get(position).getReviewContent()));
		reviewViewHolder.time.setText(reviews.get(position).getReviewTime());
		// Called without a display-options argument, unlike the info list adapters.
		bitmapUtils.a(reviewViewHolder.image,reviews.get(position).getInfoImage());
		return convertView;
	}
	
	public static class ReviewViewHolder {
		public TextView title;
		public TextView content;
		public TextView time;
		public ImageView image;
	}

}
