/*
 * Form for posting a title, source URL and reason. onCreate inflates the layout into the base
 * activity, finds the fields, refills them from draft values kept in the session, then attaches
 * save, clear, submit and text-change listeners. submitPost checks the session user and all three
 * fields, then either shows a failure toast or sends the post through getProvider() with
 * submitHandler receiving the reply. Analytics is paused and resumed with the activity.
 */
package com.miremex.jomashopen.view;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.UIHelper;
import com.umeng.analytics.MobclickAgent;

public class PostInfoActivity extends BackBnBaseActivity {

	EditText			titleEdit;
	EditText		 	urlEdit;
	EditText			reasonEdit;
	Button				submitButton;
	private Button		saveButton;
	private Button		clearButton;
	private TextView	whatIsBaoliaoText;
	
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.main_postinfo);
		showTitle("爆料");

		initViews();
		// Filling drafts before bindListeners means these setText calls do not fire the text
		// watchers.
		fillDraft();
		bindListeners();
	}

	private void initViews() {
		whatIsBaoliaoText = (TextView) findViewById(R.id.whatisbaoliao_tv);
		titleEdit = (EditText) findViewById(R.id.baoliao_title);
		urlEdit = (EditText) findViewById(R.id.baoliao_url);
		reasonEdit = (EditText) findViewById(R.id.baoliao_reason);
		submitButton = (Button) findViewById(R.id.baoliao_submit_bn);
		saveButton = (Button) findViewById(R.id.baoliao_save_bn);
		clearButton = (Button) findViewById(R.id.baoliao_clear_bn);
	}

	private void fillDraft() {
		String title = getSession().getPostInfoTitle();
		String website = getSession().getSourceUrl();
		String reason = getSession().getInfoContent();
		// Empty draft values leave the field as the layout defines it.
		if (!title.equals("")) {
			titleEdit.setText(title);
		}
		if (!website.equals("")) {
			urlEdit.setText(website);
		}
		if (!reason.equals("")) {
			reasonEdit.setText(reason);
		}
	}

	private void bindListeners() {
		
		saveButton.setOnClickListener(new PostInfoSaveClickListener(this));
		clearButton.setOnClickListener(new ClearClickListener(this));
		whatIsBaoliaoText.setOnClickListener(new BaoliaoDeclarationClickListener(this));
		submitButton.setOnClickListener(new PostInfoActionListener(this));
		titleEdit.addTextChangedListener(new PostTitleWatcher(this));
		urlEdit.addTextChangedListener(new PostSummaryWatcher(this));
		reasonEdit.addTextChangedListener(new PostContentWatcher(this));
		
	}

	public void submitPost() {
		String userId = getSession().getUserId();
		String loginName = getSession().getLoginUsername();
		String nickName = getSession().getString("nickname", "");
		String infoTitle = titleEdit.getText().toString();
		String sourceUrl = urlEdit.getText().toString();
		String infoSummary = reasonEdit.getText().toString();

		int checkCounter = 0;

		if (!infoTitle.toLowerCase().contains("script") && !infoTitle.equals("")) {
			checkCounter++;
		}

		if (!sourceUrl.toLowerCase().contains("script") && !sourceUrl.equals("")) {
			checkCounter++;
		}

		if (!infoSummary.toLowerCase().contains("script")&& !infoSummary.equals("")) {
			checkCounter++;
		}

		// Also requires a non-empty user ID, login name and nickname from the session.
		if (userId.equals("") || loginName.equals("")
				|| nickName.equals("") || checkCounter != 3) {
			UIHelper.ToastMessage(getApplicationContext(), "提交失败，请检查输入内容");
		} else {
			// Passes values read from the session again, not the locals checked above; the
			// nickname comes from getNickname() rather than getString("nickname").
			getProvider().postInfo(getSession().getUserId(),
					getSession().getLoginUsername(), getSession().getNickname(), infoTitle,
					sourceUrl, infoSummary, submitHandler);
		}

	}

	private Handler submitHandler = new PostInfoSubmitHandler(this);
	
}
