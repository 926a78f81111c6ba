/*
 * Routes away from the registration screen after a login reply. Code 13 opens UserCenterActivity,
 * while codes 14 and 15 return to LoginActivity with a network-error toast. In each case the next
 * activity is started before appManager.finishActivity() is called, and other codes are ignored.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.UIHelper;

class RegisterNavigationHandler extends Handler {
	
	final RegisterActivity activity;
	
	RegisterNavigationHandler(RegisterActivity registerActivity) {
		activity = registerActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {		
		super.handleMessage(msg);
		
		switch(msg.what){
    	case 13:
    		UIHelper.showToast(activity.getApplicationContext(), "Login Success！");
    		activity.startActivity(new Intent(activity,
    				UserCenterActivity.class));
			activity.appManager.finishActivity();
    		break;	
    	case 14:
    		activity.startActivity(new Intent(activity,
    				LoginActivity.class));
			activity.appManager.finishActivity();
    		UIHelper.showToast(activity.getApplicationContext(), R.string.neterror);
    		break;
    	// 15 is handled exactly like 14.
    	case 15:

    		activity.startActivity(new Intent(activity,
    				LoginActivity.class));
			activity.appManager.finishActivity();
			UIHelper.showToast(activity.getApplicationContext(),
					R.string.neterror);
    		break;
	  }
	}
}
