package com.miremex.jomashopen.view;

import com.miremex.jomashopen.util.UIHelper;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {

    final MoreFragment fragment;


    UpdateListener(MoreFragment paramMoreFragment) {
        this.fragment = paramMoreFragment;
    }

    /**
     * Every status other than 0 shows "Latest Version", whatever the reason no update was offered.
     */
    public void onUpdateReturned(int paramInt, UpdateResponse paramUpdateResponse) {
        switch (paramInt) {

            // an update is available
            case 0:
                UmengUpdateAgent.showUpdateDialog(this.fragment.getActivity(), paramUpdateResponse);
                break;

            default:
                UIHelper.showToast(this.fragment.getActivity(), "Latest Version");
        }


    }
}
