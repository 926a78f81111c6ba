/*
 * Receives item taps on the system-message list and holds the SysMessageFragment whose footerView
 * it compares against; no state is changed here.
 */
package com.miremex.jomashopen.view;

import android.view.View;
import android.widget.AdapterView;

class SysMessageItemClickListener implements AdapterView.OnItemClickListener {

	final SysMessageFragment fragment;

	SysMessageItemClickListener(SysMessageFragment sysMessageFragment) {
		fragment = sysMessageFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.getActivity();
		// Item clicks trigger no action.
		if (view == fragment.footerView) {

		}
	}

}
