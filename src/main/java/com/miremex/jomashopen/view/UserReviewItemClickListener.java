/*
 * Opens the detail screen for a clicked received review. It passes the review's info id and title
 * with collectcount 1, and no bar title, unlike the search list. Clicks on the footer row are
 * ignored. With no reviews loaded, a click turns off load-more and shows a network toast.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.jomashopen.util.UIHelper;

/**
 * 描述:收到的评论点击回调函数
 * 
 */
class UserReviewItemClickListener implements AdapterView.OnItemClickListener
{
	final UserReviewFragment fragment;
	
	UserReviewItemClickListener(UserReviewFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id)
	{
		// ignore clicks on the footer
		if (view!=fragment.listView.getFooterView())
		{
			if (fragment.reviewList!=null&&fragment.reviewList.size()>0)
			{
				// position indexes reviewList directly. infoid goes in as an int, as NewDetailActivity reads
				// it.
				String infoId=fragment.reviewList.get(position).getInfoID();
				String infoTitle=fragment.reviewList.get(position).getInfoTitle();
				
				Bundle bundle=new Bundle();
				// Integer.parseInt throws NumberFormatException when the id is not numeric, for
				// example "12a".
				bundle.putInt("infoid", Integer.parseInt(infoId));
				bundle.putString("infotitle", infoTitle);
				bundle.putInt("collectcount", 1);
				
				Intent intent=new Intent(fragment.getActivity(), NewDetailActivity.class);
				intent.putExtras(bundle);
				fragment.startActivity(intent);
				// The list's loading flags are cleared when leaving for the detail screen.
				fragment.listView.finishLoading();
				fragment.listView.setLoadingMore(false);
			}
			else
			{
				fragment.listView.setLoadingMore(false);
				UIHelper.ToastMessage(fragment.getActivity(), "网络不给力,请刷新重试");
			}
			
		}
		
	}
	
}
