/*
 * Opens the search screen from the more fragment, using the fragment's activity as context and the
 * fragment to start it.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final MoreFragment fragment;


    SearchClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), SearchBaseActivity.class));
    }
}
