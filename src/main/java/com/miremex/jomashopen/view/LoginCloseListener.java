/*
 * Closes the login screen through the activity's app manager when the close control is tapped.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {

    final LoginActivity activity;


    LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.appManager.finishActivity();
    }
}
