/*
 * Selects the tapped tab among the container's children, deselects every other child, and moves
 * the pager to the tapped tab's index.
 */
package com.miremex.jomashopen.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final MainActivity activity;


    TabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View clicked) {

        // Tab index equals page index: tapping the third child, i = 2, shows page 2.
        for (int i = 0; i < this.activity.tabContainer.getChildCount(); i++) {
            View tab = this.activity.tabContainer.getChildAt(i);

            if (tab != clicked) {
                tab.setSelected(false);
                continue;
            }

            tab.setSelected(true);
            this.activity.viewPager.setCurrentItem(i);

        }

    }
}
