package com.miremex.jomashopen.view;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final MoreFragment fragment;


    SearchClickListener(MoreFragment paramMoreFragment) {
        this.fragment = paramMoreFragment;
    }

    public void onClick(View paramView) {
        // Uses the host activity as context, so the fragment must be attached when clicked.
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), SearchBaseActivity.class));
    }
}
