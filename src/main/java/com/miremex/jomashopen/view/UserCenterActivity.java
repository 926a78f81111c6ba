/*
 * Shows the logged-in user's profile from UserPrefs, with nickname, rank, score, gold and avatar,
 * and sends taps on to favorites, sharing, push settings, messages, check-in and logout. onCreate
 * registers the activity with AppManager and takes the shared AppDataHelper state. It then sets up
 * bitmap loading and builds views, listeners and data in that order. The re-login and check-in
 * requests report to requestHandler. Package-private fields can be reached from classes in the
 * same package.
 */
package com.miremex.jomashopen.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.AppManager;
import com.miremex.jomashopen.util.BitmapHelp;
import com.miremex.library.AppDataHelper;
import com.miremex.library.AppSettings;
import com.miremex.library.LogUtils;
import com.miremex.library.UserPrefs;
import com.miremex.library.widget.CircularImage;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户主页 包括用户的基本信息、签到、我的收藏、分享、推送设置、评论及消息和退出登录
 */

public class UserCenterActivity extends Activity implements View.OnClickListener
{
	private ImageView backView;
	
	private TextView titleView;
	private RelativeLayout collectLayout;// 我的收藏
	private RelativeLayout postInfoLayout;// 分享
	private RelativeLayout pushSettingLayout;// 设置推送
	private RelativeLayout messageLayout;
	private Button logoutButton;// 退出登录

	CircularImage avatarView;
	TextView nicknameView;
	TextView rankView;
	TextView scoresView;
	TextView goldView;
	// 签到
	Button checkinButton;

	private TextView checkinDetailView;

	private AppManager appManager;
	private AppDataHelper dataManager;
	private AppSettings appSettings;
	UserPrefs userInfo;

	BitmapUtils bitmapUtils;

	/**
	 * Built with this activity; it receives the results of the login and checkIn requests started
	 * here.
	 */
	private Handler requestHandler = new UserCenterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_usercenter);

		appManager = AppManager.getAppManager();
		appManager.addActivity(this);

		dataManager = AppDataHelper.getInstance(getApplicationContext());
		appSettings = dataManager.getAppSettings();
		userInfo = dataManager.getUserPrefs();

		bitmapUtils = BitmapHelp.getBitmapUtils(getApplicationContext());
		bitmapUtils.a(R.color.transcolor);
		bitmapUtils.b(R.drawable.scrollerviewdefaultimage);
		// RGB_565 uses two bytes per pixel, half of ARGB_8888, and drops the alpha channel.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);

		// Keep this order: initData and initListeners use the views that initViews looks up, and
		// setting the click listener makes the button clickable again, so initData locks it after.
		initViews();
		initListeners();
		initData();
	}

	private void initViews()
	{
		backView = (ImageView) findViewById(R.id.back_iv);
		titleView = (TextView) findViewById(R.id.title_backbase);

		nicknameView = (TextView) findViewById(R.id.nickname_tv_usercenter);
		rankView = (TextView) findViewById(R.id.rank_tv);
		scoresView = (TextView) findViewById(R.id.scores_tv);
		goldView = (TextView) findViewById(R.id.gold_tv);
		checkinDetailView = (TextView) findViewById(R.id.checkin_detail);
		checkinButton = (Button) findViewById(R.id.checkin_bn);

		collectLayout = (RelativeLayout) findViewById(R.id.collect_layout_usercenter);
		postInfoLayout = (RelativeLayout) findViewById(R.id.postinfo_layout);
		logoutButton = (Button) findViewById(R.id.logout_bn);
		avatarView = (CircularImage) findViewById(R.id.touxiang);

		pushSettingLayout = (RelativeLayout) findViewById(R.id.pushsetting_layout);
		messageLayout = (RelativeLayout) findViewById(R.id.message_layout_usercenter);
	}

	private void initData()
	{
		titleView.setText("User");
		nicknameView.setText(userInfo.getNickname());
		rankView.setText(" " + userInfo.getUserRank());
		scoresView.setText(userInfo.getUserScore());
		goldView.setText(userInfo.getUserGold());

		LogUtils.logInfo("HeadImage", userInfo.getHeadImage());
		// A null or blank head image URL falls back to the bundled user_head drawable; any other
		// value goes to bitmapUtils.display.
		if (userInfo.getHeadImage() == null || "".equals(userInfo.getHeadImage().trim()))
		{
			avatarView.setImageDrawable(getResources().getDrawable(R.drawable.user_head));
		}
		else
		{
			bitmapUtils.display(avatarView, userInfo.getHeadImage());
		}

		Bundle data = this.getIntent().getExtras();

		if (data != null)
		{
			// Only a launch with isfrommorefragment true logs in again with the stored username
			// and password; no extras or no flag skips it.
			if (data.getBoolean("isfrommorefragment", false))
				dataManager.login(userInfo.getLoginUsername(), userInfo.getPassword(), requestHandler);
		}

		// 是否已签到
		if (userInfo.getCheckInDay() == dataManager.getDayOfYear())
		{
			// A stored check-in day equal to today's day of the year means today is done, so the
			// button is greyed and made unclickable.
			checkinButton.setClickable(false);
			checkinButton.setTextColor(getResources().getColor(R.color.deepgrey));
			checkinButton.setText("Checkin already");
		}
	}

	private void initListeners()
	{
		backView.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		postInfoLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		checkinButton.setOnClickListener(this);
		pushSettingLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;

		switch (v.getId())
		{
		// 返回
			case R.id.back_iv:
				// Finishes through AppManager, where onCreate registered this activity.
				appManager.finishActivity();
				break;
			// 我的分享
			case R.id.postinfo_layout:
				intent = new Intent(this, PostInfoActivity.class);
				startActivity(intent);
				break;
			// 设置推送
			case R.id.pushsetting_layout:
				startActivity(new Intent(this, PushConfigActivity.class));
				break;
			// 签到
			case R.id.checkin_bn:
				// The button is not changed here; the outcome arrives in requestHandler.
				dataManager.checkIn(userInfo.getUserId(), userInfo.getLoginUsername(), requestHandler);
				break;
			// 我的收藏
			case R.id.collect_layout_usercenter:
				intent = new Intent(this, UserCollectActivity.class);
				startActivity(intent);
				break;
			// 我的评论及消息
			case R.id.message_layout_usercenter:
				// Messages need a login; logged-out users go to LoginActivity instead.
				if (userInfo.isLoggedIn())
				{
					intent = new Intent(this, UserReViewAndMessageActivty.class);

					startActivity(intent);
				}
				else
				{
					intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				}

				break;
			// 退出登录
			case R.id.logout_bn:
				// LoginActivity is started first, then the stored user state is cleared and this
				// screen is finished.
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);

				// 修改登录状态，清空数据，结束当前Activity
				userInfo.setLoginState(false);
				// Resets the marker that initData compares with today's day of the year.
				userInfo.setCheckInDay(0);
				userInfo.clearAll();
				appManager.finishActivity();
				break;
		}
	}

}
