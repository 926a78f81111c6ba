/*
 * Applies the results of the detail screen's background requests to NewDetailActivity's views and
 * fields, chosen by the message's what code. The codes form groups: 33 and 34 for the item detail
 * load, 21 to 23 for voting, 27 to 29 for collecting, 30 to 32 for submitting a review, and 64 to
 * 69 for the inline review list and its paging. Most branches hide a progress bar, restore the
 * icon or button, and make the control clickable again so another request can start.
 */
package com.miremex.jomashopen.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.ReviewAdapter2;
import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.model.InfoDetailModel;

import java.util.ArrayList;

class DetailHandler extends Handler
{
	
	final NewDetailActivity activity;
	
	DetailHandler(NewDetailActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		switch (msg.what) 
		{
			// Detail loaded: msg.obj must be an InfoDetailModel, stored in infoDetail before
			// showDetail and before any later branch reads it.
			case 33:
				activity.detailPageLayout.setVisibility(View.GONE);
				activity.infoDetail = (InfoDetailModel) msg.obj;
				activity.showDetail(activity.infoDetail);
				// Loads the first inline review page, as the retry button does.
				activity.reviewListErrorButton.performClick();
				break;
			
			// Detail failed: the loading page is hidden and the network error view is shown.
			case 34:
				activity.detailPageLayout.setVisibility(View.GONE);
				activity.netErrorLayout.setVisibility(View.VISIBLE);
				break;
			
			// Vote succeeded: the label shows the loaded count plus one, so 7 becomes 8, while
			// infoDetail itself keeps 7.
			case 21:
				activity.voteText.setText("" + (activity.infoDetail.getIsGood() + 1));
				activity.voteIcon.setImageResource(R.drawable.goodbuttonselected);
				activity.progressBarVote.setVisibility(View.GONE);
				activity.voteIcon.setVisibility(View.VISIBLE);
				activity.voteLayout.setClickable(true);
				break;
			
			case 22:
				activity.progressBarVote.setVisibility(View.GONE);
				activity.voteIcon.setVisibility(View.VISIBLE);
				activity.voteLayout.setClickable(true);
				break;
			
			// Already voted: the control is restored as in 22 and the user is told.
			case 23:
				activity.progressBarVote.setVisibility(View.GONE);
				activity.voteIcon.setVisibility(View.VISIBLE);
				activity.voteLayout.setClickable(true);
				UIHelper.ToastMessage(activity.getApplicationContext(), "already vote");
				break;
				
			// Collected: shows the loaded count plus one and stores the item id as a key set to
			// true in userInfo; case 28 removes that key again.
			case 27:
				activity.collectText.setText(""	+ (activity.infoDetail.getInfoCollection() + 1));
				activity.collectIcon.setImageResource(R.drawable.collectselected);
				activity.userInfo.putBoolean(""	+ activity.infoDetail.getInfoID(), true);
				activity.collectIcon.setVisibility(View.VISIBLE);
				activity.progressBarCollect.setVisibility(View.GONE);
				activity.collectLayout.setClickable(true);
				break;
				
			// Collection cancelled: the label goes back to the loaded count and the default icon.
			case 28:
				activity.collectText.setText("" + activity.infoDetail.getInfoCollection());
				activity.collectIcon.setImageResource(R.drawable.collectdefault);
				activity.userInfo.removeKey("" + activity.infoDetail.getInfoID());
				activity.collectIcon.setVisibility(View.VISIBLE);
				activity.progressBarCollect.setVisibility(View.GONE);
				activity.collectLayout.setClickable(true);
				UIHelper.ToastMessage(activity.getApplicationContext(), "cancel");
				break;
				
			case 29:
				UIHelper.ToastMessage(activity.getApplicationContext(), activity.neterrorMessage);
				activity.progressBarCollect.setVisibility(View.GONE);
				activity.collectIcon.setVisibility(View.VISIBLE);
				activity.collectLayout.setClickable(true);
				break;
				
			// Review submit failed: the button returns and the network error message is shown.
			case 30:
				activity.reviewProgress.setVisibility(View.GONE);
				activity.reviewSubmitButton.setVisibility(View.VISIBLE);
				activity.reviewSubmitButton.setClickable(true);
				UIHelper.ToastMessage(activity.getApplicationContext(), activity.neterrorMessage);
				break;
				
			// Review posted: the button stays visible reading Success but is no longer clickable,
			// the input is cleared, the popup is closed if open, and the current page of 20
			// reviews is asked for again through this same handler.
			case 31:
				activity.reviewProgress.setVisibility(View.GONE);
				activity.reviewSubmitButton.setVisibility(View.VISIBLE);
				activity.reviewSubmitButton.setText("Success");
				activity.reviewContentEdit.setText("");
				activity.reviewSubmitButton.setClickable(false);
					
				if (activity.reviewPopup.isShowing())
				{
					activity.reviewPopup.dismiss();
				}
					
				activity.dataService.getInfoReview(activity.infoDetail.getInfoID(), activity.pageIndex + "", "20", activity.detailHandler);
				UIHelper.ToastMessage(activity.getApplicationContext(), "success！");
					
				break;
				
			// Empty review text: shows the message and brings the submit button back.
			case 32:
				UIHelper.ToastMessage(activity.getApplicationContext(), "not null");
				activity.reviewProgress.setVisibility(View.GONE);
				activity.reviewSubmitButton.setVisibility(View.VISIBLE);
				break;
				
			// First review page: msg.obj is copied into a fresh pendingReviews list that the new
			// adapter shares, so pages appended later by 67 appear after notifyDataSetChanged.
			case 64:
				activity.reviewList = (ArrayList) msg.obj;
				activity.pendingReviews = new ArrayList<>();
				activity.pendingReviews.addAll(activity.reviewList);
				activity.reviewAdapter = new ReviewAdapter2(activity.getApplicationContext(), activity.pendingReviews);
				activity.reviewListView.setAdapter(activity.reviewAdapter);
				activity.reviewCountBottomLayout.setVisibility(View.VISIBLE);
				activity.reviewCountText.setText("comment (" + activity.pendingReviews.size() + ")");
				activity.reviewListView.setVisibility(View.VISIBLE);
				activity.reviewListErrorButton.setVisibility(View.GONE);
				activity.reviewListProgress.setVisibility(View.GONE);
				
				break;
				
			// The error button shown here is the one case 33 clicks to start the first load.
			case 65:
				activity.reviewListErrorButton.setVisibility(View.VISIBLE);
				activity.reviewListProgress.setVisibility(View.GONE);
				break;
				
			// Shows no comments in the count label and leaves the list and error button as they
			// are.
			case 66:
				activity.reviewListProgress.setVisibility(View.GONE);
				activity.reviewCountBottomLayout.setVisibility(View.VISIBLE);
				activity.reviewCountText.setText("no comments");
				break;
				
			// Next page: appended to pendingReviews, which case 64 must already have created;
			// clearing loadingFlag allows the next page request.
			case 67:
				activity.reviewList = (ArrayList) msg.obj;
				activity.pendingReviews.addAll(activity.reviewList);
				activity.reviewAdapter.notifyDataSetChanged();
				activity.reviewCountText.setText("comment (" + activity.pendingReviews.size() + ")");
				activity.loadingFlag = false;
				activity.reviewListProgress.setVisibility(View.GONE);
				break;
					
			case 68:
				UIHelper.ToastMessage(activity.getApplicationContext(), "貌似网络不给力");
				// The failed page is asked for again on the next drag to the bottom.
				activity.pageIndex--;
				activity.loadingFlag = false;
				activity.reviewListProgress.setVisibility(View.GONE);
				break;
					
			// Sets loadingFlag to true and, unlike 67 and 68, leaves it set.
			case 69:
				activity.loadingFlag = true;
				activity.reviewListProgress.setVisibility(View.GONE);
				break;
		}
	}

}
