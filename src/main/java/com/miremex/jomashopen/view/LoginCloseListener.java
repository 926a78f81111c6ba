package com.miremex.jomashopen.view;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {

    final LoginActivity activity;


    LoginCloseListener(LoginActivity paramLoginActivity) {
        this.activity = paramLoginActivity;
    }

    /**
     * Closes through the app manager, as the other login exits do.
     */
    public void onClick(View paramView) {
        this.activity.appManager.finishActivity();
    }
}
