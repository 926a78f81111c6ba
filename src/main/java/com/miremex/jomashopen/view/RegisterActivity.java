/*
 * Registration form. validateAndRegister checks the username, the nickname, the password with its
 * confirmation, and the email against fixed patterns, showing or hiding one warning per field, and
 * calls api.register only when all four pass. The result goes to RegisterHandler, while submit,
 * agreement and back taps are handled by separate listener classes built with this activity. In
 * onCreate, findViews must run before setListeners, since the listeners attach to the views it
 * looks up.
 */
package com.miremex.jomashopen.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.AppManager;
import com.miremex.library.AppDataHelper;
import com.miremex.library.AppSettings;
import com.miremex.library.LogUtils;
import com.miremex.library.UserPrefs;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册流程
 */
public class RegisterActivity extends Activity 
{

	// titlie栏
	private TextView titleText;
	// 用户名
	private EditText usernameEdit;
	// 昵称
	private EditText nicknameEdit;
	// 邮箱
	private EditText emailEdit;
	// 密码
	private EditText passwordEdit;
	// 确认密码
	private EditText passwordAgainEdit;
	UserPrefs userSession;
	private String TAG = "RegisterActivity";

	Handler checkHandler = new RegisterNavigationHandler(this);
	AppDataHelper api;
	String usernameExistsMessage = "The username is already exist";
	String nicknameExistsMessage = "The uickname is already exist";
	String emailExistsMessage = "The email is already exist";
	

    /**
     * Username and password are kept in fields, unlike nickname and email, so they remain readable
     * after validateAndRegister returns.
     */
    String username = null;
    String password = null;

    AppManager appManager=AppManager.getAppManager();
    
    @Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
    /**
     * Receives the outcome of api.register and is passed in validateAndRegister.
     */
    private Handler registerHandler = new RegisterHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_register);
        api = AppDataHelper.getInstance(getApplicationContext());
        // userSession comes from the data helper's own prefs rather than from a new UserPrefs.
        userSession = api.getUserPrefs();
        appManager.addActivity(this);
        findViews();
        initTitle();
        setListeners();

    }

    private void findViews() 
    {
        titleText = (TextView) findViewById(R.id.title_backbase);
        agreementText = (TextView)this.findViewById(R.id.agreementurl);
        usernameEdit = (EditText) findViewById(R.id.username_reg);
        nicknameEdit = (EditText) findViewById(R.id.nickname_reg);
        passwordEdit = (EditText) findViewById(R.id.password_reg);
        passwordAgainEdit = (EditText) findViewById(R.id.password_reg_again);
        emailEdit = (EditText) findViewById(R.id.email_reg);
        registerButton = (Button) findViewById(R.id.register_reg);
        usernameWarnText = (TextView) findViewById(R.id.usernamewarn);
        nicknameWarnText = (TextView) findViewById(R.id.nicknamewarn);
        passwordWarnText = (TextView) findViewById(R.id.passwordwarn);
        emailWarnText = (TextView) findViewById(R.id.emailwarn);
        progressBar = (ProgressBar) findViewById(R.id.login_pg);
        backImage = (ImageView) findViewById(R.id.back_iv);
    }

    private void initTitle() 
    {
        titleText.setText("Register");
    }

    private void setListeners() 
    {
        registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
        agreementText.setOnClickListener(new RegisterAgreementClickListener(this));
        backImage.setOnClickListener(new RegisterCloseClickListener(this));
    }
    
    final void validateAndRegister() 
    {
        
        
        // 取到注册数据并进行验证，返回注册结果
        username = usernameEdit.getText().toString();
        String nickname = nicknameEdit.getText().toString();
        password = passwordEdit.getText().toString();
        String passwordagain = passwordAgainEdit.getText().toString();
        String email = emailEdit.getText().toString();
        // 用ok计数，ok=4获得全部校验
        int ok = 0;
        // 校验用户名
        if (username.matches("^[a-zA-Z\\d_]{4,15}$")) 
        {
            // Reached for 4 to 15 letters, digits or underscores, e.g. "user_01"; "abc" is too
            // short, and "user-01" fails because of the hyphen.
            ok++;
            usernameWarnText.setVisibility(View.GONE);
        } else {
            usernameWarnText.setText(getResources().getString(
                    R.string.usernamewarn));
            usernameWarnText.setVisibility(View.VISIBLE);
        }
        // 校验昵称，允许中文
        if (nickname.matches("^[a-zA-Z\\d_\\u4e00-\\u9fa5]{2,16}$")) 
        {
            // Nickname allows 2 to 16 characters and adds the common CJK ideograph range to the
            // username set, so "小明" passes while a single character fails.
            ok++;
            nicknameWarnText.setVisibility(View.GONE);
        } else {
            nicknameWarnText.setText(getResources().getString(
                    R.string.nicknamewarn));
            nicknameWarnText.setVisibility(View.VISIBLE);
        }
        // 校验密码和确认密码
        if (password.equals(passwordagain) && password.matches("^[a-zA-Z\\d]{6,21}$")) 
        {
            // Passes only when both entries are identical and the password is 6 to 21 letters or
            // digits; underscores and symbols are rejected, e.g. "abc_123".
            ok++;
            passwordWarnText.setVisibility(View.GONE);
        } else 
        {
            passwordWarnText.setText(getResources().getString(
                    R.string.passwordwarn));
            passwordWarnText.setVisibility(View.VISIBLE);
        }
        // 校验email格式
        if (email
                .matches("(?i)^[0-9a-z][a-z0-9\\._-]*@[a-z0-9-]{1,}[a-z0-9]\\.[a-z\\.]{1,}[a-z]$")) 
        {
            ok++;
            emailWarnText.setVisibility(View.GONE);
        } else 
        {
            emailWarnText.setText(getResources()
                    .getString(R.string.emailwarn));
            emailWarnText.setVisibility(View.VISIBLE);
        }
        LogUtils.logInfo("okcount", ok + "");

        // 如果校验全部成功，则返回注册结果
        if (ok == 4) 
        {
            // Each warning is updated independently above, so every failing field is flagged in
            // one pass. Showing progress and disabling the button block a second submission while
            // the request is pending.
            progressBar.setVisibility(View.VISIBLE);
            registerButton.setClickable(false);
            // 执行api方法提交注册
            api.register(username,nickname, password, email,
                    registerHandler);
        }
    }



    TextView usernameWarnText;
    Button registerButton;
    TextView nicknameWarnText;
    private TextView agreementText;
    private TextView passwordWarnText;
    private ImageView backImage;
    ProgressBar progressBar;
    TextView emailWarnText;
    private AppSettings settings;
}
