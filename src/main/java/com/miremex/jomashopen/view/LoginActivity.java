/*
 * Login screen that lays out the username and password fields, fills in the last saved login name,
 * and wires the login, register and back buttons to listener classes that receive this activity.
 * Its fields are package-private so those listeners, in the same package, can read the inputs,
 * progress bar, session and handler. In onCreate the activity registers itself with the AppManager
 * stack, and it reports pause and resume to Umeng analytics.
 */
package com.miremex.jomashopen.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.AppManager;
import com.miremex.library.AppDataHelper;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity {

	EditText usernameEdit, passwordEdit;
	Button loginButton;
	private Button registerButton;
	ProgressBar progressBar;
	private TextView titleView;
	private ImageView backButton;
	String username, password;
	AppDataHelper session;
	AppManager appManager;
	private final String TAG = "LoginActivity";

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume report so the analytics can track when this page is shown.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 页面开始
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_loginview);
		session = AppDataHelper.getInstance(getApplicationContext());
		appManager = AppManager.getAppManager();
		appManager.addActivity(this);
		findViews();
		// Runs after findViews, since it writes to titleView and usernameEdit.
		fillSavedUsername();
		bindListeners();
	}

	private void findViews() {
		usernameEdit = (EditText) findViewById(R.id.username_et);
		passwordEdit = (EditText) findViewById(R.id.password_et);
		loginButton = (Button) findViewById(R.id.login_bn);
		registerButton = (Button) findViewById(R.id.registernow_bn);
		titleView = (TextView) findViewById(R.id.title_backbase);
		backButton = (ImageView) findViewById(R.id.back_iv);
		progressBar = (ProgressBar) findViewById(R.id.login_pb);
	}

	private void fillSavedUsername() {
		titleView.setText("Login");
		// A null stored name also passes this test, because "".equals(null) is false.
		if (!"".equals(session.getUserPrefs().getLoginUsername())) {
			usernameEdit.setText(session.getUserPrefs().getLoginUsername());
		}
	}

	private void bindListeners() {
		loginButton.setOnClickListener(new LoginButtonListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));
		backButton.setOnClickListener(new LoginCloseListener(this));
	}

	/**
	 * Created when the activity object is constructed, before onCreate, so it already exists when
	 * any listener uses it.
	 */
	Handler handler = new LoginResultHandler(this);
}
