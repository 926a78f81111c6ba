/*
 * Fills review rows from a list of ReviewModel entries, reusing recycled rows through a
 * ReviewViewHolder kept as each row's tag. The list is held by reference, so later changes by its
 * owner show after notifyDataSetChanged. getCount treats a null list as empty, while getItem and
 * getView index it directly. Every bind rewrites all texts, requests the avatar and rebuilds the
 * reply block, so nothing from a row's earlier review survives recycling.
 */
package com.miremex.jomashopen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.BitmapHelp;
import com.miremex.library.model.ReplyModel;
import com.miremex.library.model.ReviewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reviews of one deal (detail screen and review screen): avatar, nickname, floor, time and content
 * of each review, with the replies ReviewReplyBuilder grouped under it.
 */
public class ReviewAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<ReviewModel> reviews;
	com.lidroid.xutils.a bitmapUtils;

	public ReviewAdapter2(Context context, ArrayList<ReviewModel> list) {
		inflater = LayoutInflater.from(context);
		reviews = list;
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
		bitmapUtils.a(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.b(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.a(Bitmap.Config.RGB_565);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of an exception.
		return reviews != null ? reviews.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return reviews.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when reviews are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReviewViewHolder holder;
		// Only a new row is inflated and looked up; a recycled one returns its holder through
		// getTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_review, null);
			holder = new ReviewViewHolder();
			holder.head = (ImageView) convertView.findViewById(R.id.headimage_review);
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname_review);
			holder.floor = (TextView) convertView.findViewById(R.id.floor_review);
			holder.time = (TextView) convertView.findViewById(R.id.time_review);
			holder.content = (TextView) convertView.findViewById(R.id.content_review);
			holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.replylayout_review);
			convertView.setTag(holder);
		} else {
			holder = (ReviewViewHolder) convertView.getTag();
		}
		ReviewModel review = reviews.get(position);
		holder.nickname.setText(review.getNickName());
		// The floor number gets a leading "#", so floor 12 shows as "#12".
		holder.floor.setText("#" + review.getReviewFloor());
		holder.time.setText(review.getReviewTime());
		// Html.fromHtml turns markup in the review text into styled text instead of showing the
		// tags.
		holder.content.setText(Html.fromHtml(review.getReviewContent()));
		bitmapUtils.a(holder.head, review.getUserHeadImage());

		// Only reviews that quote earlier floors have a reply list.
		holder.replyLayout.removeAllViews();
		// The removeAllViews call just above stops a recycled row from showing the replies of its
		// previous review.
		List<ReplyModel> replies = review.getReplyList();
		if (replies != null && replies.size() > 0) {
			for (ReplyModel reply : replies) {
				// Inflating with attachToRoot false keeps the parent's layout params while addView
				// does the attaching; the layout's root must be a TextView for the cast.
				TextView replyText = (TextView) inflater.inflate(R.layout.item_review_reply,
						holder.replyLayout, false);
				// TextUtils.concat keeps the HTML styling of the reply text after the plain
				// "nickname: " prefix.
				replyText.setText(TextUtils.concat(reply.getFloorNickname() + ": ",
						Html.fromHtml(reply.getFloorReviewContent())));
				holder.replyLayout.addView(replyText);
			}
			holder.replyLayout.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so an empty reply block takes no space.
			holder.replyLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	public static class ReviewViewHolder {
		public ImageView head;
		public TextView nickname;
		public TextView floor;
		public TextView time;
		public TextView content;
		public LinearLayout replyLayout;
	}

}
