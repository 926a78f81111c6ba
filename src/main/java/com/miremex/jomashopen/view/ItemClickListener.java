/*
 * Opens a detail screen for a tapped item in the fragment's multi-column list, passing the item's
 * id and English title plus a count of 1 in a bundle. Taps on the footer view do nothing, and a
 * null or empty list only produces a toast.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.widget.PLA_AdapterView;

/**
 * Holds the owning fragment and reads its listView and infoList at click time, so it always sees
 * the list the latest load installed.
 */
class ItemClickListener implements PLA_AdapterView.OnItemClickListener {
    final MultiListFragment fragment;


    ItemClickListener(MultiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {

        // ignore clicks on the footer view
        if (view.getId() != this.fragment.listView.getFooterView()
                .getId()) {

            // position indexes infoList directly, assuming adapter positions equal list indices
            // with no header offset.
            if (this.fragment.infoList != null && this.fragment.infoList.size() > 0) {
                int infoid = this.fragment.infoList.get(position).getInfoID();
                String infotitle = this.fragment.infoList.get(position).getEngInfoTitle();

                Bundle bundle = new Bundle();
                bundle.putInt("infoid", infoid);
                bundle.putString("infotitle", infotitle);
                // The collect count sent from this path is always 1.
                bundle.putInt("collectcount", 1);

                // An explicit intent for NewDetailActivity, built with the fragment's activity as
                // context and started through the fragment.
                Intent intent = new Intent(fragment.getActivity(), NewDetailActivity.class);
                intent.putExtras(bundle);
                this.fragment.startActivity(intent);
            } else {
                // Reached when no list has been loaded yet or the loaded list is empty.
                UIHelper.ToastMessage(this.fragment.getActivity(), "貌似网络不给力");
            }
        }

    }
}
