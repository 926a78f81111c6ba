/*
 * Builds the settings menu page: it inflates the settings layout, injects its views and binds its
 * click handlers by annotation. On each resume it shows either the logged-in user's head image and
 * nickname or a login prompt, read from MainActivity's database. Clicks open other screens,
 * external links, a store search, feedback or an update check, or hand a list-style change to
 * MainActivity. Several of them close MainActivity's menu first. onActivityCreated must run before
 * onResume and any click, since it sets the mainActivity and bitmapUtils fields those paths use.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.BitmapHelp;
import com.miremex.library.DateUtils;
import com.miremex.library.widget.CircularImage;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;

/**
 * 更多的fragment页
 */
public class MoreFragment extends Fragment {

	@ViewInject(R.id.more_layout)
	private RelativeLayout moreLayout;  //更多页面布局
	@ViewInject(R.id.usercenter_iv)
	private CircularImage userCenterIv; //用户中心图标
	@ViewInject(R.id.usercenter_tv)
	private TextView userCenterTv;  //用户中心提示文本
	@ViewInject(R.id.usercenter_layout)
	private LinearLayout userCenterLayout; //用户中心布局
	@ViewInject(R.id.pushsetting_layout)
	private RelativeLayout pushSettingLayout;  //推送控制布局
	@ViewInject(R.id.checkupdate_layout)
	private RelativeLayout checkUpdateLayout;  //检查更新布局
	@ViewInject(R.id.aboutus_layout)
	private RelativeLayout aboutUsLayout;  //关于我们布局
	@ViewInject(R.id.haitaonav_layout)
	private RelativeLayout haitaoNavLayout; //海淘导航页面
	@ViewInject(R.id.changeview_layout)
	private RelativeLayout changeViewLayout;  //样式切换布局
	@ViewInject(R.id.style_iv)
	private ImageView styleIv;  //双列/单列切换图标
	@ViewInject(R.id.moredeals_layout)
	private RelativeLayout moreDealsLayout; //更多优惠布局
	/**
	 * Host activity, set in onActivityCreated; the cast there requires this fragment to sit in
	 * MainActivity.
	 */
	private MainActivity mainActivity;
	private BitmapUtils bitmapUtils;  //图片下载工具
	/**
	 * Toggled only by onStyleClick, where true is sent to MainActivity as 2 columns and false as
	 * 1.
	 */
	private boolean isMultiColumn=true;  //是否多列展示
	/**
	 * Used by both onResume and onPause so the analytics page start and end calls pair up under
	 * the same name.
	 */
	private static final String pageName="SettingFragment";  //页面名称
	private RelativeLayout searchLayoutMenu;   //搜索布局
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view=inflater.inflate(R.layout.main_setting, container, false);
		// Must run before any @ViewInject field or @OnClick handler is used, since it both fills
		// the fields and wires the click methods.
		ViewUtils.inject(this, view); //将类中的view对象与当前节点进行互动
		return view;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();	
		//记录页面开始
		MobclickAgent.onPageStart(pageName);
		// onResume comes after onActivityCreated in the fragment lifecycle, so mainActivity is set
		// here. Re-reading the login state on each resume makes the header match after the user
		// returns from the login or user center screens.
		if(mainActivity.getDatabase().isLoggedIn()){  //若已经登录
			//从数据库获取信息
			String iconUrl=mainActivity.getDatabase().getHeadImage();
			//若图标链接不为空，则加载图标，否则显示默认图标
			if(null!=iconUrl&&!("".equals(iconUrl.trim()))){
				bitmapUtils.display(userCenterIv, mainActivity.getDatabase().getHeadImage());
			}else{
				userCenterIv.setImageDrawable(getResources().getDrawable(R.drawable.user_head));
			}
			userCenterTv.setText(mainActivity.getDatabase().getNickname()); //设置提示文本为当前昵称			
		}else{ //如果尚未登录
			userCenterTv.setText("Login");  //用户中心提示文本显示登录
			userCenterIv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_head));
		}
	
		 
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Has to come before the image setup below and before any handler that uses mainActivity.
		mainActivity=(MainActivity)this.getActivity();
		bitmapUtils=BitmapHelp.getBitmapUtils(mainActivity); //图片下载工具
		bitmapUtils.a(R.color.transcolor); //设置默认颜色,透明色
		bitmapUtils.b(R.drawable.scrollerviewdefaultimage);
		// RGB_565 takes 2 bytes per pixel instead of 4, halving image memory at the cost of
		// transparency.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);  //设置图片显示配置
		// Looked up by hand because it has no @ViewInject; getView() is non-null here because
		// onCreateView has already returned the view.
		searchLayoutMenu=(RelativeLayout)this.getView().findViewById(R.id.search_layout_menu);
		searchLayoutMenu.setOnClickListener(new SearchClickListener(this));
		
	}




	@Override
	public void onPause() {
		super.onPause();
		//记录页面关闭
		MobclickAgent.onPageEnd(pageName);
	}




	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		 
		 // The setter is static, so each new view replaces the update listener with one bound to
		 // this fragment instance.
		 UmengUpdateAgent.setUpdateListener(new UpdateListener(this));  //友盟更新监听
	
	}


	//点击下载我们的应用
	@OnClick(R.id.moredeals_layout)
	public void onDownloadClick(View view){
		
		HashMap<String,String>map=new HashMap<String,String>();
		map.put("time", DateUtils.getCurrentDateTime());  //事件中的时间
		MobclickAgent.onEvent(this.getActivity().getApplicationContext(), "download_miremex",map );  //记录事件
		mainActivity.closeMenu();
		Uri uri=Uri.parse("https://play.google.com/store/apps/details?id=com.example.dealfinder");
		Intent downLoadIntent=new Intent(Intent.ACTION_VIEW,uri);
		// NEW_TASK lets the browser or store open in its own task rather than on top of this app's
		// back stack.
		downLoadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(downLoadIntent);	 
		
	}
	
	//样式切换
	@OnClick(R.id.changeview_layout)
	public void onStyleClick(View view) {
		mainActivity.closeMenu();
		// The flag starts true, as the lists start in two columns; MainActivity hands the style on
		// to them.
		if(isMultiColumn){ //若是多列,切换到单列
			styleIv.setImageResource(R.drawable.listviewicon);
			isMultiColumn=false;
		}else{  //若是单列,切换到多列
			styleIv.setImageResource(R.drawable.multicolumnlistviewicon);
			isMultiColumn=true;
		}
		// Example: from the starting true, the first click sets false and passes 1; the next click
		// passes 2.
		mainActivity.setListColumnCount(isMultiColumn?2:1);
	}

    //海淘导航页面
	@OnClick(R.id.haitaonav_layout)
	public void onHaitaoNavClick(View view) {
		mainActivity.closeMenu();
		Uri uri=Uri.parse("http://haitao.shop.example/nav/");
		Intent intent=new Intent(Intent.ACTION_VIEW,uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
    
	//意见反馈
	@OnClick(R.id.feedback_layout)
	public void onFeedbackClick(View view) {
		// A new agent is made for each click; nothing is kept between clicks.
		FeedbackAgent feedbackAgent=new FeedbackAgent(getActivity());  //意见反馈对象
		feedbackAgent.startFeedbackActivity();  //开启意见反馈
		
	}
	//检查更新
	@OnClick(R.id.checkupdate_layout)
	     public void onCheckUpdateClick(View view){
		// Any result is reported to the listener registered in onViewCreated.
		UmengUpdateAgent.update(this.getActivity());
	}
	
	//在应用市场搜索下载
	@OnClick(R.id.download_layout)
	public void onDownloadAppClick(View view){
		mainActivity.closeMenu();
		Uri uri=Uri.parse("market://search?q=DealFinder");
		Intent downLoadIntent=new Intent(Intent.ACTION_VIEW,uri);
		downLoadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(downLoadIntent);
		// Unlike onDownloadClick, this event is logged with no parameter map.
		MobclickAgent.onEvent(getActivity(), "ClickDownloadMiremex");
	}
	
	//关于我们
	@OnClick(R.id.aboutus_layout)
	public void onAboutClick(View view) {
		Intent gotoAbountIntent=new Intent(getActivity(),AboutActivity.class);
		startActivity(gotoAbountIntent);
	}
	
	
	//用户中心
	@OnClick(R.id.usercenter_layout)
	public void onUserCenterClick(View view) {
		
		// Login state is read again at click time rather than taken from what onResume last
		// showed.
		if(mainActivity.getDatabase().isLoggedIn()){//若已经登录，进入用户中心页面
			Intent gotoUserCenterIntent=new Intent(this.getActivity(),UserCenterActivity.class);
			Bundle bundle=new Bundle();
			// Tells UserCenterActivity that it was opened from this page.
			bundle.putBoolean("isfrommorefragment", true);
			gotoUserCenterIntent.putExtras(bundle);
			startActivity(gotoUserCenterIntent);
		}else{ //若尚未登录，进入登录页面
			Intent gotoLoginIntent=new Intent(this.getActivity(),LoginActivity.class);
			startActivity(gotoLoginIntent);	
		}
		
	}
	
	//推送控制
	@OnClick(R.id.pushsetting_layout)
	public void onPushSettingClick(View view) {
		
		Intent gotoPushConfigIntent=new Intent(getActivity(),PushConfigActivity.class);
		startActivity(gotoPushConfigIntent);
	}
	
	
}
