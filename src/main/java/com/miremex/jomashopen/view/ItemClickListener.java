package com.miremex.jomashopen.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.PLA_AdapterView;

class ItemClickListener implements PLA_AdapterView.OnItemClickListener {
    final MultiListFragment fragment;


    ItemClickListener(MultiListFragment paramBaseListFragment) {
        this.fragment = paramBaseListFragment;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> paramPLA_AdapterView, View paramView, int paramInt, long paramLong) {

        // ignore clicks on the footer view
        if (paramView.getId() != this.fragment.listView.getFooterView()
                .getId()) {

            // paramInt indexes infoList directly, assuming adapter positions equal list indices
            // with no header offset.
            if (this.fragment.infoList != null && this.fragment.infoList.size() > 0) {
                int infoid = ((InfoListModel) this.fragment.infoList.get(paramInt)).getInfoID();
                String infotitle = ((InfoListModel) this.fragment.infoList.get(paramInt)).getEngInfoTitle();

                Bundle bundle = new Bundle();
                bundle.putInt("infoid", infoid);
                bundle.putString("infotitle", infotitle);
                // collectcount is always passed as 1.
                bundle.putInt("collectcount", 1);

                Intent intent = new Intent(fragment.getActivity(), NewDetailActivity.class);
                intent.putExtras(bundle);
                this.fragment.startActivity(intent);
            } else {
                // A null or empty list is reported as a network problem.
                UIHelper.ToastMessage(this.fragment.getActivity(), "貌似网络不给力");
            }
        }

    }
}
