/*
 * Opens the registration screen, then finishes the login screen through the app manager.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;


    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, RegisterActivity.class));
        this.activity.appManager.finishActivity();
    }
}
