/*
 * Binds InfoListModel items into item_recommendlist rows for a ListView. Each row shows the title,
 * mall name, price and good flag. The image URL is rewritten to its "_small" variant and handed to
 * the object from BitmapHelp together with a FadeImageDisplayer. The time line appears only while
 * the whole list is short.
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
import com.miremex.jomashopen.util.TimeFormatUtil;
import com.miremex.library.FadeImageDisplayer;
import com.miremex.library.model.InfoListModel;

import java.util.ArrayList;

public class InfoListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<InfoListModel> infoList;
	com.lidroid.xutils.a bitmapUtils;
	private FadeImageDisplayer displayOptions;

	public InfoListAdapter(Context context,ArrayList<InfoListModel> list) {
		inflater = LayoutInflater.from(context);
		infoList = list;
		// Object from BitmapHelp, configured here with transcolor, the scrollerviewdefaultimage
		// drawable and RGB_565 before any row uses it.
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
		bitmapUtils.a(R.color.transcolor);
		bitmapUtils.b(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.a(Bitmap.Config.RGB_565);
        displayOptions = new FadeImageDisplayer();
	}

	/**
	 * Appends to the same list object given to the constructor. It does not call
	 * notifyDataSetChanged, so the view is not told of the new rows here.
	 */
	public void addItems(ArrayList<InfoListModel> list){
		infoList.addAll(list);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return infoList != null ? infoList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return infoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		InfoListViewHolder holder;
		// Rows are inflated only when nothing is recycled; the holder kept as the view's tag
		// spares later findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_recommendlist, null);
			holder = new InfoListViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title_discoverlist);
			holder.source = (TextView) convertView.findViewById(R.id.source_discoverlist);
            holder.price = (TextView) convertView.findViewById(R.id.price_discoverlist);
			holder.commentCount = (TextView) convertView.findViewById(R.id.commentcount_discoverlist);
			holder.image = (ImageView) convertView.findViewById(R.id.img_discoverlist);
            holder.time = (TextView)convertView.findViewById(R.id.time_discoverlist);
            holder.tagImage = (ImageView) convertView.findViewById(R.id.tag_img);
			convertView.setTag(holder);
		} else {
			holder = (InfoListViewHolder) convertView.getTag();
		}
		InfoListModel model = infoList.get(position);
        // A null model returns the row unchanged, so a recycled view still shows the previous
        // item's content.
        if(model != null){
            holder.title.setText(Html.fromHtml(model.getEngInfoTitle()));
            holder.source.setText(model.getEngMallName());
            // Depends on the list size, not the row: with 9 items every row shows its time, and
            // once addItems grows the list to 10 every row hides it.
            if(infoList.size()<10) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(TimeFormatUtil.toEngLishTime(model.getInfoTime()));
            }else {
                holder.time.setVisibility(View.GONE);
            }
            holder.price.setText(Html.fromHtml(model.getEngPrice()));
            holder.commentCount.setText(model.getIsGood());
            String imgUrl = model.getMainImage();
            if (imgUrl != null && !"".equals(imgUrl)) {
                String smallUrlString = null;
                try {
                    // Inserts "_small" before the last dot, e.g. "img/123.jpg" becomes
                    // "img/123_small.jpg".
                    smallUrlString = new StringBuilder(
                            imgUrl.substring(0, imgUrl.lastIndexOf(".")))
                            .append("_small")
                            .append(
                                    imgUrl.substring(imgUrl.lastIndexOf(".")))
                            .toString();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // The view's tag holds the URL being requested for it.
                holder.image.setTag(smallUrlString);
                bitmapUtils.a(holder.image, smallUrlString,
                        displayOptions);
            } else {
                // A null or empty URL shows plain white instead of loading.
                holder.image.setImageResource(android.R.color.white);
            }

        }
		return convertView;
	}

	public static class InfoListViewHolder {
		public ImageView image;
		public TextView title;
		public TextView source;
		public TextView commentCount;
		public TextView time;
        public TextView price;
        public ImageView tagImage;
	}

}
