/*
 * Shows the about screen with no title bar: the app name, the version name prefixed with V, and
 * the introduction text from resources. Views are bound by xUtils ViewUtils.inject from the
 * @ViewInject ids, which must run after setContentView and before any field is used; clicks on the
 * text go to AboutApiVersionListener and the close button to AboutBackClickListener.
 */
package com.miremex.jomashopen.view;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AboutActivity extends Activity {
	@ViewInject(R.id.title_about)
	private TextView titleTv;
	@ViewInject(R.id.version_tv)
	private TextView versionTv;
	@ViewInject(R.id.content_tv)
	private TextView contentTv;
	@ViewInject(R.id.closebn)
	private Button closeButton;
	private int state = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, or Android throws when the feature
		// is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main_about);
		ViewUtils.inject(this);

		populateText();

		bindListeners();
	}

	private void populateText() {
		versionTv
				.setText("V"
						+ this.getVersionName());
		contentTv.setText(R.string.jianjie);
		titleTv.setText(this.getApplicationContext().getResources().getString(R.string.app_name));
	}

	private void bindListeners() {
		contentTv.setOnClickListener(new AboutApiVersionListener(this));
		closeButton.setOnClickListener(new AboutBackClickListener(this));
	}

	/**
	 * Returns the empty string if the package cannot be found, so the label then reads just V.
	 */
	private String getVersionName() {
		String versionName = "";
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
