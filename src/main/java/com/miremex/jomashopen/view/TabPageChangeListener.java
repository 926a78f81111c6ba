package com.miremex.jomashopen.view;

import com.miremex.library.FragmentViewPagerAdapter;

class TabPageChangeListener extends FragmentViewPagerAdapter.PageChangeListener {

    final MainActivity activity;


    TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Page changes take no action here; PageChangeListener moves the tab selection.
     */
    @Override
    public void onPageSelected2(int position) {

    }
}
