/*
 * Starts a login with the typed credentials, keeping them on the activity and in user prefs. It
 * then locks the button and shows the progress bar until LoginResultHandler undoes both.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.username = this.activity.usernameEdit.getText().toString();
        this.activity.password = this.activity.passwordEdit.getText().toString();

        this.activity.session.login(this.activity.username, this.activity.password, this.activity.handler);

        // Both values are saved on every tap, whatever the login outcome.
        this.activity.session.getUserPrefs().saveUsername(this.activity.username);
        this.activity.session.getUserPrefs().savePassword(this.activity.password);

        this.activity.loginButton.setClickable(false);

        this.activity.progressBar.setVisibility(View.VISIBLE);
    }
}
