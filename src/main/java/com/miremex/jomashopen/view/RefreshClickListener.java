/*
 * Reloads the first page of reviews: it shows the progress bar, resets pageIndex to 1 and requests
 * 20 reviews, with detailHandler receiving the result.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{

	final NewDetailActivity activity;
	RefreshClickListener(NewDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.reviewListProgress.setVisibility(View.VISIBLE);
		// ScrollLoadListener increments this same index, so after a refresh the next load-more
		// asks for page 2.
		activity.pageIndex = 1;
		activity.dataService.getInfoReview(
				activity.infoDetail.getInfoID(),
				activity.pageIndex+"", "20",
				activity.detailHandler);
	}

}
