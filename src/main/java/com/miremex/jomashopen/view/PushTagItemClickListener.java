/*
 * Handles a tap on a push tag row. It flips the row's checkbox, stores the new state through the
 * static ViewHolder.put keyed by position, and then adds or removes that menu's URL as a push tag
 * in the activity's pushSettings, following the box's new state.
 */
package com.miremex.jomashopen.view;

import android.view.View;
import android.widget.AdapterView;

import com.miremex.jomashopen.adapter.PushTagAdapter;

class PushTagItemClickListener implements AdapterView.OnItemClickListener {
    final PushTagActivity activity;

    PushTagItemClickListener(PushTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row view must carry its PushTagAdapter.ViewHolder as tag, or this cast fails.
        PushTagAdapter.ViewHolder holder = (PushTagAdapter.ViewHolder) view
                .getTag();

        holder.checkBox.toggle();
        // The new state is stored under position, the same index used to read activity.menus.
        PushTagAdapter.ViewHolder.put(position, holder.checkBox.isChecked());

        if (holder.checkBox.isChecked()) {
            activity.pushSettings.addPushTag(activity.menus.get(position).getMenuUrl());

        } else {
            activity.pushSettings.removePushTag(activity.menus.get(position).getMenuUrl());
        }



    }
}
