package com.miremex.jomashopen.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.miremex.jomashopen.R;

/**
 * The user agreement, opened from the register screen: a plain text page that Back closes.
 */
public class AgreementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_agreement);
	}
}
