/*
 * Updates the user-center screen from replies, using state held in the activity. Code 13 fills
 * nickname, rank, score, gold and avatar from userInfo. Code 16 carries a CheckInModel with the
 * new total score and check-in count, and code 19 reports a check-in already made. Both 16 and 19
 * end with the check-in button disabled and greyed out.
 */
package com.miremex.jomashopen.view;

import android.os.Handler;
import android.os.Message;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.model.CheckInModel;

class UserCenterHandler extends Handler {

	final UserCenterActivity activity;

	UserCenterHandler(UserCenterActivity userCenterActivity) {
		activity = userCenterActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 13:
			activity.nicknameView.setText(activity.userInfo.getNickname());
			activity.rankView.setText(" " + activity.userInfo.getUserRank());
			activity.scoresView.setText(activity.userInfo.getUserScore());
			activity.goldView.setText(activity.userInfo.getUserGold());
			// A null or blank head image URL falls back to the bundled user_head drawable instead
			// of a load through bitmapUtils.
			if (activity.userInfo.getHeadImage() != null
					&& !"".equals(activity.userInfo.getHeadImage().trim())) {
				activity.bitmapUtils.display(activity.avatarView,
						activity.userInfo.getHeadImage());
			} else {
				activity.avatarView.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.user_head));
			}

			break;
		case 16:
			CheckInModel checkInModel = (CheckInModel) msg.obj;
			// Any non-numeric value ends the try block early and skips the later updates, while
			// the button below is still disabled.
			try {
				int score = Integer.parseInt(checkInModel.getUserScore());
				int iniScore = Integer.parseInt(activity.userInfo.getUserScore());
				// The gain is the difference from the score held before check-in: a reply of "120"
				// against a stored "100" gives 20.
				int gainScore = score - iniScore;

				activity.scoresView.setText(String.valueOf(score));

				activity.userInfo.setCheckInCount(Integer.parseInt(checkInModel
						.getCheckInCount()));
				activity.userInfo.setAddScore(gainScore);
				String successTips = "连续签到" + "<font color=\"red\">"
						+ checkInModel.getCheckInCount() + "</font>" + "天"
						+ "，" + "可获得" + "<font color=\"red\">" + gainScore
						+ "</font>" + "积分";
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			activity.checkinButton.setText("Checkin already");
			activity.checkinButton.setClickable(false);
			activity.checkinButton.setTextColor(activity.getResources()
					.getColor(R.color.deepgrey));
			UIHelper.showToast(activity.getApplicationContext(),
					"Checkin Success!");
			break;
		case 19:
			UIHelper.showToast(activity.getApplicationContext(),
					"Checkin already");
			activity.checkinButton.setText("Checkin already");
			activity.checkinButton.setClickable(false);
			activity.checkinButton.setTextColor(activity.getResources()
					.getColor(R.color.deepgrey));
			break;
		default:
			break;
		}
	}
}
