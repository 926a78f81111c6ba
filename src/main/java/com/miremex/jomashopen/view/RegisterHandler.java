/*
 * Turns the reply to a registration request into feedback on the RegisterActivity it holds.
 * Message 35 carries a numeric result code as a string, and any other what value is treated as a
 * network error. On success it stores the credentials and starts a login through the activity's
 * api, with checkHandler as the reply target, so registration leads straight into login.
 */
package com.miremex.jomashopen.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.UIHelper;

class RegisterHandler extends Handler {
	
	final RegisterActivity activity;

	RegisterHandler(RegisterActivity registerActivity) {
		activity = registerActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// Every reply ends the pending request, so the spinner is hidden and the submit button is
		// made clickable again before the result is examined.
		activity.progressBar.setVisibility(View.GONE);
		activity.registerButton.setClickable(true);
		if(msg.what == 35){
			// 123 matches no case, so a missing or non-numeric obj leaves only the reset above.
			// parseInt also throws NumberFormatException on null.
			int resultCode = 123;
	    	 try{
	    	 	resultCode = Integer.parseInt((String)msg.obj);
	     	}catch(NumberFormatException e){
	     		resultCode = 123;
	     		e.printStackTrace();	
	     	}
	    	switch (resultCode) {   		 
	    	 // Credentials are saved before login starts, and the spinner is shown again because
	    	 // the login reply is still pending.
	    	 case 0:	//注册成功,现在是直接登录	    		
	    		UIHelper.ToastMessage(activity.getApplicationContext(), "");
	    		activity.userSession.saveUsername(activity.username);
	    		activity.userSession.savePassword(activity.password);
	    		activity.api.login(activity.username, activity.password, activity.checkHandler);
	    		activity.progressBar.setVisibility(View.VISIBLE);
				
	    		break;
	    	 // Codes 1 to 7 add up flags: 1 is username, 2 is nickname and 4 is email. For
	    	 // example, 5 = 4 + 1 shows the email and username warnings.
	    	 case 1:	//用户名重复
	    		activity.usernameWarnText.setText(activity.usernameExistsMessage);
	    		activity.usernameWarnText.setVisibility(View.VISIBLE);
	    		break;
	    	 case 2:	//昵称重复
		    		activity.nicknameWarnText.setText(activity.nicknameExistsMessage);
		    		activity.nicknameWarnText.setVisibility(View.VISIBLE);
		    		break;					
	    	 case 3:	//用户名和昵称重复
		    		activity.usernameWarnText.setText(activity.usernameExistsMessage);
		    		activity.usernameWarnText.setVisibility(View.VISIBLE);
		    		activity.nicknameWarnText.setText(activity.nicknameExistsMessage);
		    		activity.nicknameWarnText.setVisibility(View.VISIBLE);
		    		break;
	    	 case 4:	//邮箱重复
	    		activity.emailWarnText.setText(activity.emailExistsMessage);
	    		activity.emailWarnText.setVisibility(View.VISIBLE);
	    		break;
	    	 case 5:  	//邮箱和用户重复
	    		activity.usernameWarnText.setText(activity.usernameExistsMessage);
	    		activity.usernameWarnText.setVisibility(View.VISIBLE);
	    		activity.emailWarnText.setText(activity.emailExistsMessage);
	    		activity.emailWarnText.setVisibility(View.VISIBLE);
	    		break;
	    	 case 6:  	//邮箱和昵称重复
	    		activity.emailWarnText.setText(activity.emailExistsMessage);
	    		activity.emailWarnText.setVisibility(View.VISIBLE);
	    		activity.nicknameWarnText.setText(activity.nicknameExistsMessage);
	    		activity.nicknameWarnText.setVisibility(View.VISIBLE);
	    		break;
	    	 case 7:	//邮箱、昵称和用户名重复
	    		activity.emailWarnText.setText(activity.emailExistsMessage);
	    		activity.emailWarnText.setVisibility(View.VISIBLE);
	    		activity.nicknameWarnText.setText(activity.nicknameExistsMessage);
	    		activity.nicknameWarnText.setVisibility(View.VISIBLE);
	    		activity.usernameWarnText.setText(activity.usernameExistsMessage);
	    		activity.usernameWarnText.setVisibility(View.VISIBLE);
		    	break;
	    	 // Codes not listed, such as 8, change nothing beyond the reset above.
	    	 case 500:	//网路错误
	    		
	    		UIHelper.ToastMessage(activity.getApplicationContext(), R.string.neterror);
	    	 }

    	}else{
    		UIHelper.showToast(activity.getApplicationContext(), R.string.neterror);
    	}
	}
}
