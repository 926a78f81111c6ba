/*
 * ViewPager adapter over a replaceable list of fragments. setFragments removes the old fragments
 * from the FragmentManager before swapping the list. Together with POSITION_NONE, this makes the
 * pager build its pages again from the new list.
 */
package com.miremex.jomashopen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;

public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    /**
     * Leaves fragments null, so setFragments must run before the pager calls getCount.
     */
    public NewsFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    public NewsFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes the ViewPager destroy and recreate all pages on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        // Removal is executed immediately. Otherwise FragmentPagerAdapter.instantiateItem would
        // still find the old fragment under the same position tag and reuse it instead of calling
        // getItem on the new list.
        if (this.fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments){
                ft.remove(f);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
