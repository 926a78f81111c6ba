/*
 * Puts the counts from a SearchCountModel in msg.obj into the three tab labels, whatever msg.what
 * is; for example, 12 becomes "海淘\n( 12 )".
 */
package com.miremex.jomashopen.view;

import android.os.Handler;
import android.os.Message;

import com.miremex.library.model.SearchCountModel;

/**
 * 描述:搜索结果数量回调函数
 *
 */
class SearchCountHandler extends Handler
{
	final SearchActivity activity;
	
	SearchCountHandler(SearchActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		SearchCountModel m=(SearchCountModel)msg.obj;
		activity.tabRadioA.setText("优惠\n( " + m.getRecommendCount()+" )");
		activity.tabRadioB.setText("发现\n( " + m.getDiscoveryCount()+" )");
		activity.tabRadioC.setText("海淘\n( "+m.getHaitaoCount()+" )");
		
	}
}
