/*
 * Reacts to the Umeng update check: status 0 opens Umeng's update dialog with the response, and
 * every other status shows a latest-version toast.
 */
package com.miremex.jomashopen.view;

import com.miremex.jomashopen.util.UIHelper;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {

    final MoreFragment fragment;


    UpdateListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    public void onUpdateReturned(int status, UpdateResponse response) {
        switch (status) {

            // an update is available
            case 0:
                UmengUpdateAgent.showUpdateDialog(this.fragment.getActivity(), response);
                break;

            // Every status other than 0, including failed checks, produces the same toast.
            default:
                UIHelper.showToast(this.fragment.getActivity(), "Latest Version");
        }


    }
}
