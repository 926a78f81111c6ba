/*
 * Applies review loading and posting results to ReviewActivity, choosing the action by msg.what. A
 * first-page result (64) builds a new reviews list and adapter, and later pages (67) append to
 * that list. Because of this, 67 relies on 64 having run first. Posting results (30, 31, 32) bring
 * back the button in place of the progress bar. Loading results end the list's loading state or
 * the pull-to-refresh.
 */
package com.miremex.jomashopen.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.miremex.jomashopen.adapter.ReviewAdapter2;
import com.miremex.jomashopen.util.UIHelper;

import java.util.ArrayList;

/**
 * 描述:评论页面信息回调类
 * 
 */
class ReviewActivityHandler extends Handler
{
	final ReviewActivity activity;
	
	ReviewActivityHandler(ReviewActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		switch (msg.what)
		{
			// 发表评论失败
			case 30:
				activity.reviewProgressBar.setVisibility(View.GONE);
				activity.reviewButton.setVisibility(View.VISIBLE);
				activity.reviewButton.setClickable(true);
				UIHelper.ToastMessage(activity.getApplicationContext(), "网络错误");
				break;
				// 首页评论加载成功
				case 64:
					// msg.obj is cast to a raw ArrayList. reviews becomes a new list holding the
					// same items, so a first page replaces what was shown instead of adding to it.
					activity.loadedReviews=(ArrayList)msg.obj;
					
					activity.reviews=new ArrayList<>();
					
					activity.reviews.addAll(activity.loadedReviews);
					
					// The new adapter wraps reviews itself, so case 67's notifyDataSetChanged sees
					// the items it appends.
					activity.reviewAdapter=new ReviewAdapter2(activity.getApplicationContext(),
							activity.reviews);
					
					activity.reviewListView.setAdapter(activity.reviewAdapter);
					
					activity.reviewListView.finishLoading();
					
					activity.refreshView.onRefreshComplete();
					// A first page hides the no-reviews tip that case 66 may have shown.
					activity.tipsText.setVisibility(View.GONE);
					
					break;
				// 发表评论成功
				case 31:
					activity.reviewProgressBar.setVisibility(View.GONE);
					activity.reviewButton.setVisibility(View.VISIBLE);
					activity.reviewButton.setText("已发表");
					// After a successful post the button stays unclickable, and reviewCount is
					// raised locally before updateHeader is called.
					activity.reviewButton.setClickable(false);
					activity.reviewCount++;
					activity.reviewContent.setText("");
					
					if (activity.reviewPopup.isShowing())
						activity.reviewPopup.dismiss();
					
					activity.updateHeader();
					
					break;
				
				// 评论内容为空
				case 32:
					activity.reviewProgressBar.setVisibility(View.GONE);
					activity.reviewButton.setVisibility(View.VISIBLE);
					UIHelper.ToastMessage(activity.getApplicationContext(), "评论内容不能为空");
					
					break;
				// 没有更多评论
				case 69:
					UIHelper.ToastMessage(activity.getApplicationContext(), "已加载全部信息");
					activity.reviewListView.showNoMore();
					break;
				// 加载更多失败
				case 68:
					UIHelper.ToastMessage(activity.getApplicationContext(), "网络不给力");
					activity.reviewListView.hideFooter();
					break;
				// 加载更多成功
				case 67:
					activity.loadedReviews=(ArrayList)msg.obj;
					// The page is appended to the list made in case 64; if that case never ran,
					// reviews is still null here.
					activity.reviews.addAll(activity.loadedReviews);
					
					activity.reviewAdapter.notifyDataSetChanged();
					activity.reviewListView.finishLoading();
					break;
				// 网络错误
				case 65:
					
					UIHelper.showToast(activity.getApplicationContext(), "貌似网络不给力", Toast.LENGTH_LONG);
					activity.refreshView.onRefreshComplete();
					// The error image appears only when nothing is listed yet; with reviews
					// present, only the toast shows.
					if (activity.reviews == null
							|| activity.reviews.size() == 0)
						activity.netErrorImage.setVisibility(View.VISIBLE);
					break;
				// 没有评论
				case 66:
					activity.tipsText.setVisibility(View.VISIBLE);
					activity.refreshView.onRefreshComplete();
					break;
		}
	}
	
}
