/*
 * Launch screen that prepares stored settings before moving on to MainActivity. onCreate seeds the
 * mall data from a string resource when the stored value is empty. It then either hands the
 * built-in host list to ApiManager when no API list is saved, or points ApiConfig at the first
 * saved host, and starts SplashDelayThread. startMainActivity opens the main screen and finishes
 * this one, so back does not return here.
 */
package com.miremex.jomashopen.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.miremex.jomashopen.R;
import com.miremex.library.ApiConfig;
import com.miremex.library.ApiManager;
import com.miremex.library.AppSettings;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {

	private AppSettings prefs;

	/**
	 * Used only when no API list has been saved yet.
	 */
	private String[] hosts = { "203.0.113.10:8089", "mws2.shop.example",
			"mws.shop.example" };
	@SuppressLint("HandlerLeak")
	Handler handler = new SplashHandler(this);

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.updateOnlineConfig(getApplicationContext());
		prefs = new AppSettings(getApplicationContext());
		// The resource data is written only when the stored value is empty, so a saved value is
		// never overwritten.
		if (prefs.getMallData().equals("")) {
			String data = getApplicationContext().getResources().getString(
					R.string.mall_data);
			prefs.setMallData(data);
		}
		if (prefs.getApiList() == null) {
			ApiManager.setApiList(getApplicationContext(), hosts);
		} else {
			// The first saved entry becomes the host; an empty saved array would throw here.
			ApiConfig.setHostName(prefs.getApiList()[0]);
		}
		new SplashDelayThread(this).start();
	}

	final void startMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	// 监听Back键按下事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key sends message 0 to the SplashHandler, and false is still returned.
			handler.sendEmptyMessage(0);
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
