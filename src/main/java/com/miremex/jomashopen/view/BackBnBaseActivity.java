/*
 * Base screen with a back-button title bar whose subclasses fill the body by inflating their own
 * layout into its container. onCreate sets the shared frame layout, registers the activity with
 * AppManager, gets the AppDataHelper singleton and its UserPrefs, and wires the back image to
 * BackBnBaseClickListener. Subclasses call inflateContent and showTitle after super.onCreate and
 * reach the shared objects through the getters.
 */
package com.miremex.jomashopen.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.AppManager;
import com.miremex.library.AppDataHelper;
import com.miremex.library.UserPrefs;

public class BackBnBaseActivity extends Activity 
{
	AppManager appManager;
	private UserPrefs session;
	private AppDataHelper provider;
	private View contentView;
	
	private LinearLayout baseLayout;
	private ImageView backImage;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_backbnbaseactivity);
		
		baseLayout = (LinearLayout) findViewById(R.id.backbn_baselayout);
		titleView = (TextView) findViewById(R.id.title_backbase);
		backImage = (ImageView) findViewById(R.id.back_iv);
				
		appManager = AppManager.getAppManager();
		provider = AppDataHelper.getInstance(getApplicationContext());
		session = provider.getUserPrefs();
		
		appManager.addActivity(this);
		
		backImage.setOnClickListener(new BackBnBaseClickListener(this));
	}
	
	public UserPrefs getSession()
	{
		return session;
	}

	public AppManager getAppManager()
	{
		return appManager;
	}

	public AppDataHelper getProvider()
	{
		return provider;
	}

	/**
	 * Inflates with no parent, so the root's own layout params are dropped and MATCH_PARENT in
	 * both directions is set instead; each call appends another child to baseLayout and
	 * contentView keeps only the latest.
	 */
	public void inflateContent(int layoutID)
	{
		LayoutInflater infService = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = infService.inflate(layoutID, null);
		WindowManager.LayoutParams lParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(lParams);
		// If the layout has no backbn_baselayout view, the inflated content is created but never
		// attached.
		if (baseLayout != null)
		{
			baseLayout.addView(contentView);
		}
	}
	
	public void showTitle(String title)
	{
		// titleView is looked up in onCreate, so this works only after onCreate has run.
		titleView.setText(title);
	}
}
