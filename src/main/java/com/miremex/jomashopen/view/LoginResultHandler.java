/*
 * Handles the login outcome posted to the activity's handler. It first undoes the locked button
 * and progress bar that LoginButtonListener set. It then shows a toast for a network error or
 * wrong credentials. On success it opens the user center, unless the login came from the detail
 * screen, and closes the login screen.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.LogUtils;

class LoginResultHandler extends Handler {

    final LoginActivity activity;


    LoginResultHandler(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // Done before the switch so every code, including unhandled ones, unlocks the form.
        this.activity.loginButton.setClickable(true);
        this.activity.progressBar.setVisibility(View.GONE);

        super.handleMessage(msg);
        LogUtils.logInfo("LoginActivity", msg.what + "");

        switch (msg.what) {

            // network error
            case 15:
                UIHelper.showToast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.neterror));
                break;

            // login succeeded
            case 13:
                // A missing extra counts as false, so by default the user center opens.
                if(! this.activity.getIntent().getBooleanExtra("isfromdetailactivity", false)) {
                    this.activity.startActivity(new Intent(this.activity, UserCenterActivity.class));
                }
                this.activity.appManager.finishActivity();
                break;

            // wrong credentials
            case 14:
                UIHelper.showToast(this.activity.getApplicationContext(), "username or password incorrect");
                break;
        }


    }
}
