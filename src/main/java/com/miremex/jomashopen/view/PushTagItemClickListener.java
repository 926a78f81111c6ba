package com.miremex.jomashopen.view;

import android.view.View;
import android.widget.AdapterView;

import com.miremex.jomashopen.adapter.PushTagAdapter;
import com.miremex.library.model.MenuModel;

class PushTagItemClickListener implements AdapterView.OnItemClickListener {
    final PushTagActivity activity;

    PushTagItemClickListener(PushTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Each row view must carry its PushTagAdapter.ViewHolder as its tag.
        PushTagAdapter.ViewHolder holder = (PushTagAdapter.ViewHolder) view
                .getTag();

        holder.checkBox.toggle();
        // The new state is stored under position i, the same index used to read activity.menus.
        PushTagAdapter.ViewHolder.put(i, holder.checkBox.isChecked());

        // Checking a row adds the menu's URL as a push tag. Unchecking it removes that tag.
        if (holder.checkBox.isChecked()) {
            activity.pushSettings.addPushTag(((MenuModel) activity.menus.get(i)).getMenuUrl());

        } else {
            activity.pushSettings.removePushTag(((MenuModel) activity.menus.get(i)).getMenuUrl());
        }



    }
}
