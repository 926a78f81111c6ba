/*
 * Runs the main screen: a row of mall tabs above a pager holding one MultiListFragment per mall,
 * with two sliding menus, MoreFragment behind the content and HaiMenuFragment as the secondary
 * menu. onCreate parses the mall list from AppSettings as JSON, measures the screen, then builds
 * the tabs and the pages in that order, both indexed like the mall list. It also starts the mall
 * list request, the push setup and the analytics and update calls. The menus and pages reach
 * shared state through getSettings, getDatabase, getExceptMallUrl, setListColumnCount and
 * refreshList, and selectColumn keeps selectedIndex and the tab highlight in step with a chosen
 * position.
 */
package com.miremex.jomashopen.view;

import android.app.Notification;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.NewsFragmentPagerAdapter;
import com.miremex.jomashopen.util.AppManager;
import com.miremex.jomashopen.util.BaseTools;
import com.miremex.jomashopen.util.StringUtils;
import com.miremex.library.AppDataHelper;
import com.miremex.library.AppSettings;
import com.miremex.library.FragmentViewPagerAdapter;
import com.miremex.library.LogUtils;
import com.miremex.library.UserPrefs;
import com.miremex.library.model.MallModel;
import com.miremex.library.widget.ColumnHorizontalScrollView;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Timer;

public class MainActivity extends SlidingFragmentActivity {
	/**
	 * Starts as a standalone list added to tab_content in onCreate; refreshList later points it at
	 * the pager's current page.
	 */
	private MultiListFragment currentFragment;
	@ViewInject(R.id.kindmenu_iv)
	private ImageView leftMenuIcon;
	@ViewInject(R.id.setting_iv)
	private ImageView settingIcon;
	private ImageView menuIcon;
	LinearLayout tabIndicatorLayout;
	@ViewInject(R.id.mainbar_layout)
	private RelativeLayout mainBarLayout;
	@ViewInject(R.id.bar_title)
	private TextView titleView;
	ViewPager viewPager;
	private ColumnHorizontalScrollView columnScrollView;
	LinearLayout tabContainer;
	RelativeLayout columnLayout;
	AppSettings settings;
	private AppDataHelper requestHelper;
	public ImageView leftShade;
	public ImageView rightShade;
	private String placeholder = "";
	/**
	 * Built once from the whole mall list in setupPager and given to every page as
	 * "exceptmallurl"; it stays empty until then.
	 */
	private String exceptMallUrl = "";
	/**
	 * Its order fixes tab ids, tab positions and page positions alike, so index i names the same
	 * mall in all three.
	 */
	private ArrayList<MallModel> malls = null;
	/**
	 * buildColumnTabs marks the tab at this index as selected, and selectColumn moves it.
	 */
	private int selectedIndex = 0;
	private int screenWidth = 0;
	private int columnWidth = 0;
	/**
	 * Filled by setupPager in mall order; setListColumnCount and refreshList cast each entry to
	 * MultiListFragment, which holds because only that type is added.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/** The list style chosen in the side menu: the mall pages show their deals in this many columns. */
	int listColumnCount = 2;
	private NewsFragmentPagerAdapter pagerAdapter;
	/**
	 * Passed to requestHelper.getMallList in onCreate to take its result.
	 */
	private Handler handler = new MainHandler(this);
	public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	private AppManager appManager;
	/**
	 * Static, so it is shared by every instance; the first back press sets it, and a press while
	 * it is still true exits the app.
	 */
	static Boolean isExitPending = false;// 是否退出
	private UserPrefs database;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.main);
		ViewUtils.inject(this);
		titleView.setText(getApplicationContext().getResources().getString(
				R.string.app_name));
		settings = new AppSettings(this.getApplicationContext());
		// Must run before initViews, because building the tabs and the pages reads malls.size().
		malls = (ArrayList<MallModel>) JSON.parseArray(settings.getMallData(), MallModel.class);
		// 初始化代码
		if (!isShortcutExists() && settings.isFirstRun()) {
			addDesktopShortcut();
			settings.markFirstRunDone();
		}
		database = new UserPrefs(this.getApplicationContext());
		appManager = AppManager.getAppManager();
		appManager.addActivity(this);
		requestHelper = AppDataHelper.getInstance(this.getApplicationContext());
		// The field list names the columns asked for; the reply comes back through handler.
		requestHelper.getMallList("MallName,EngMallName,MallUrl", 0, 0, 2,
				handler);
		// 静默时间
		this.initPushSilence();
		// 通知栏
		this.configurePush();
		MobclickAgent.updateOnlineConfig(this.getApplicationContext());
		UmengUpdateAgent.update(this);
		// 获取屏幕参数
		screenWidth = BaseTools.getWindowsWidth(this);
		// The screen width is split into seven, e.g. 1080 px gives 154 px.
		columnWidth = screenWidth / 7;
		// screenWidth must be set first: buildColumnTabs hands it to the scroll view and
		// selectColumn centres tabs with it.
		initViews();
		// 主列表区
		currentFragment = new MultiListFragment();
		this.fragmentManager = getSupportFragmentManager();
		FragmentTransaction t = fragmentManager.beginTransaction();
		t.add(R.id.tab_content, currentFragment);
		t.commit();
		// 使用侧滑菜单
		this.setupSlidingMenu(bundle);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Rebuilds the notification builder so sound and vibration changes in settings apply to
		// later pushes, and asks the push library to keep one latest notification.
		if (!JPushInterface.isPushStopped(this.getApplicationContext())) {
			this.configurePush();
			JPushInterface
					.setLatestNotifactionNumber(
							this.getApplicationContext(), 1);
		}
		LogUtils.logInfo("pushID",
				JPushInterface.getRegistrationID(this.getApplicationContext()));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public AppSettings getSettings() {
		return settings;
	}

	public UserPrefs getDatabase() {
		return this.database;
	}

	/**
	 * Picks notification defaults from two settings: both on gives sound plus vibration, one on
	 * gives just that one, neither gives lights only. Auto-cancel removes a notification once it
	 * is tapped.
	 */
	private void configurePush() {
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				this);
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
		boolean soundOn = settings.isSoundsOn();
		boolean vibrationOn = settings.isVibrationOn();
		if (soundOn && vibrationOn) {
			builder.notificationDefaults = Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE;
		} else if (soundOn) {
			builder.notificationDefaults = Notification.DEFAULT_SOUND;
		} else if (vibrationOn) {
			builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
		} else {
			builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
		}
		JPushInterface.setDefaultPushNotificationBuilder(builder);
	}

	/**
	 * Quiet hours are set on whole hours with minute 0, e.g. start 22 and end 8 silence 22:00 to
	 * 08:00. The tag thread starts whether or not quiet time is on.
	 */
	private void initPushSilence() {
		if (settings.isQuietTime())
			JPushInterface.setSilenceTime(this.getApplicationContext(),
					settings.getQuietTimeStart(), 0, settings.getQuietTimeEnd(), 0);
		PushTagThread tags = new PushTagThread(this);
		tags.start();
	}

	public void setTitleVisible(boolean visible) {
		if (visible) {
			// GONE frees the bar's space, unlike INVISIBLE.
			mainBarLayout.setVisibility(View.VISIBLE);
		} else {
			mainBarLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Bound to setting_iv by the annotation once ViewUtils.inject has run in onCreate.
	 */
	@OnClick(R.id.setting_iv)
	public void showLeftMenu(View v) {
		this.getSlidingMenu().f();
	}

	@OnClick(R.id.kindmenu_iv)
	public void showRightMenu(View v) {
		this.getSlidingMenu().g();
	}

	/** Closes the side menu and shows the content, as MoreFragment does before leaving it. */
	public void closeMenu() {
		this.c_();
	}

	/**
	 * 设置左边主页.
	 */
	private void setupSlidingMenu(Bundle bundle) {
		// 设置滑动菜单的属性值
		this.getSlidingMenu().d(0);
		this.getSlidingMenu().l(0);
		this.getSlidingMenu().p(R.dimen.shadow_width);
		this.getSlidingMenu().n(R.color.transcolor);
		this.getSlidingMenu().f(R.dimen.slidingmenu_offset);
		this.getSlidingMenu().b(0.35f);
		// 设置左边滑动的菜单
		this.setBehindContentView(R.layout.menu_frame);
		this.getSupportFragmentManager().beginTransaction()
				.add(R.id.menu_frame, new MoreFragment()).commit();
		// The category menu on the right, opened by kindmenu_iv
		this.getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		this.getSupportFragmentManager().beginTransaction()
				.add(R.id.menu_frame_right, new HaiMenuFragment()).commit();
	}

	/** Shows the mall pages' lists in the given number of columns; pages built later follow it too. */
	public void setListColumnCount(int columnCount) {
		this.listColumnCount = columnCount;
		// Pages built after this call take the stored count from listColumnCount instead.
		for (Fragment fragment : fragments) {
			((MultiListFragment) fragment).setColumnCount(columnCount);
		}
	}

	/**
	 * Points currentFragment at the page the pager shows, then gives it the url and name filter. A
	 * visible page reloads its list at once; a hidden one only stores the filter.
	 */
	public void refreshList(int resId, String url, String name) {
		LogUtils.logError(url, name);
		this.c_();
		// The filter applies to the mall page that shows.
		currentFragment = (MultiListFragment) fragments.get(viewPager.getCurrentItem());
		if (currentFragment.isVisible()) {
			currentFragment.updateUrlFilter(url, name);
			currentFragment.refreshList();
		} else {
			currentFragment.updateUrlFilter(url, name);
		}
	}

	/**
	 * 判断快捷方式是否已经存在
	 */
	public boolean isShortcutExists() {
		// Asks the launcher's favorites provider for rows titled with the trimmed app name; any
		// row means the shortcut exists. API 8 and later use the launcher2 authority. Any
		// exception, such as a missing provider, leaves the result false, and finally closes the
		// cursor on every path.
		boolean isInstallShortcut = false;
		final int sdkVersion = Build.VERSION.SDK_INT;
		String AUTHORITY = "com.android.launcher.settings";
		if (sdkVersion >= Build.VERSION_CODES.FROYO) {
			AUTHORITY = "com.android.launcher2.settings";
		}
		String AUTHORITY_URI = "content://" + AUTHORITY + "/favorites?notify=true";
		final ContentResolver cr = getContentResolver();
		Cursor c = null;
		try {
			c = cr.query(Uri.parse(AUTHORITY_URI), new String[] { "title",
					"iconResource" }, "title=?",
					new String[] { getString(R.string.app_name).trim() }, null);
			if (c != null && c.getCount() > 0) {
				isInstallShortcut = true;
				c.close();
			} else {
				isInstallShortcut = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return isInstallShortcut;
	}

	/**
	 * Sends the launcher install broadcast; "duplicate" false asks the launcher not to add a
	 * second copy. The shortcut opens SplashActivity, not this activity, so a launch goes through
	 * the splash screen.
	 */
	public void addDesktopShortcut() {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式名称
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(
				Intent.EXTRA_SHORTCUT_NAME,
				getString(R.string.app_name));
		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(
				getApplicationContext(), R.drawable.ic_launcher);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		// 设置关联程序
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent
				.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		launcherIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		launcherIntent.setClass(getApplicationContext(), SplashActivity.class);

		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);
		// 发送广播
		sendBroadcast(shortcut);
	}

	/**
	 * 根据activity获取当前应用快捷图标，并直接生成桌面快捷图标
	 */
	public void addDesktopShortcutFull() {
		Intent shortcut = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(
				Intent.EXTRA_SHORTCUT_NAME,
				getResources().getString(R.string.app_name));
		shortcut.putExtra(
				Intent.EXTRA_SHORTCUT_ICON,
				Intent.ShortcutIconResource.fromContext(this.getApplicationContext(),
						R.drawable.ic_launcher));
		shortcut.putExtra("duplicate", false);
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
				.fromContext(this, R.drawable.ic_launcher);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		// 创建快捷方式的intent广播
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent
				.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		launcherIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		launcherIntent.setClass(getApplicationContext(), SplashActivity.class);

		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);
		// 发送广播
		sendBroadcast(shortcut);
	} 

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/** 退出检查 */
	private void handleBackPress() {
		// First press shows a toast and schedules ResetFlagTask after 2000 ms; a press while the
		// flag is still true calls AppExit.
		if (!MainActivity.isExitPending) {
			MainActivity.isExitPending = true;
			Toast.makeText(this, "Presses an exit again",
					Toast.LENGTH_SHORT).show();
			new Timer().schedule(new ResetFlagTask(this), 2000);
		} else {
			appManager.AppExit(this.getApplicationContext());
		}
	}

	/**
	 * Set in onCreate just before the first transaction.
	 */
	private FragmentManager fragmentManager;

	private void initViews() {
		columnScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		tabContainer = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		columnLayout = (RelativeLayout) findViewById(R.id.rl_column);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		leftShade = (ImageView) findViewById(R.id.shade_left);
		rightShade = (ImageView) findViewById(R.id.shade_right);
		// Needs malls and screenWidth already set, as onCreate ensures.
		setupColumns();
	}

	private void setupColumns() {
		// Tabs are built before pages, so the tab count bounds the page positions that
		// selectColumn accepts.
		buildColumnTabs();
		onSetupComplete();
		setupPager();
	}

	private void setupPager() {
		int size = this.malls.size();
		// Computed before the loop so every page gets the same value.
		this.exceptMallUrl = StringUtils.getexceptMallUrl(this.malls);
		for (int i = 0; i < size; i++) {
			Bundle args = new Bundle();
			args.putString("mallurl", this.malls.get(i).getMallUrl());
			// Pages start with no category filter.
			args.putString("caturl", "");
			args.putString("exceptmallurl", this.exceptMallUrl);
			MultiListFragment mFragment = new MultiListFragment();
			mFragment.setArguments(args);
			this.fragments.add(mFragment);
		}
		// The adapter gets the same list object that setListColumnCount and refreshList read.
		FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(
				getSupportFragmentManager(), viewPager, this.fragments);
		adapter.setListener(new TabPageChangeListener(this));
		// Replaces the adapter as the pager's listener; PageChangeListener forwards to it.
		viewPager.setOnPageChangeListener(this.pageChangeListener);
	}

	private void onSetupComplete() {
	}

	private void buildColumnTabs() {
		// Clearing first keeps a rebuild from adding the tabs twice.
		tabContainer.removeAllViews();
		int count = this.malls.size();
		columnScrollView.bind(this, screenWidth, tabContainer, leftShade,
				rightShade, tabIndicatorLayout, columnLayout);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each tab has 20 px on both sides, so neighbouring tabs sit 40 px apart.
			params.leftMargin = 20;
			params.rightMargin = 20;
			TextView columnTextView = new TextView(this);
			columnTextView.setTextAppearance(this,
					R.style.top_category_scroll_view_item_text);
			columnTextView.setBackgroundResource(R.drawable.radio_buttong_bg);
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setPadding(5, 5, 5, 5);
			// The view id equals the mall and page index.
			columnTextView.setId(i);
			columnTextView.setText(malls.get(i).getEngMallName());
			columnTextView.setTextColor(getResources().getColorStateList(
					R.drawable.top_category_scroll_text_color_day));
			if (this.selectedIndex == i) {
				columnTextView.setSelected(true);
			}
			columnTextView.setOnClickListener(new TabClickListener(this));
			tabContainer.addView(columnTextView, i, params);
		}
	}

	/**
	 * 当栏目项发生变化时候调用
	 */
	final void selectColumn(int position) {
		// Positions at or past the tab count are ignored; below it, fragments has an entry too,
		// since both lists come from malls.
		if (position < tabContainer.getChildCount()) {
			MultiListFragment fragment = (MultiListFragment) this.fragments
					.get(position);
			this.selectedIndex = position;
			for (int i = 0; i < tabContainer.getChildCount(); i++) {
				View checkView = tabContainer.getChildAt(position);
				int tabWidth = checkView.getMeasuredWidth();
				int tabLeft = checkView.getLeft();
				// Centres the tab on screen, e.g. left 900 and width 120 on a 1080 px screen give
				// 900 + 60 − 540 = 420.
				int scrollX = tabLeft + tabWidth / 2 - screenWidth / 2;
				columnScrollView.smoothScrollTo(scrollX, 0);
			}
			// 判断是否选中
			for (int j = 0; j < tabContainer.getChildCount(); j++) {
				View checkView = tabContainer.getChildAt(j);
				boolean ischeck;
				if (j == position) {
					ischeck = true;
				} else {
					ischeck = false;
				}
				checkView.setSelected(ischeck);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back runs the exit check only when getSlidingMenu().j() returns false.
			if (!this.getSlidingMenu().j()) {
				// 退出
				handleBackPress();
			}
		}
		return false;
	}

	/**
	 * Empty until setupPager has run.
	 */
	public String getExceptMallUrl() {
		return this.exceptMallUrl;
	}
}
