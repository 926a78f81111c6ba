/*
 * Switches fragments in one container as the user checks radio buttons in a RadioGroup. The
 * constructor adds only the first fragment and registers itself as the group's listener. Each
 * check finds the child's index, pauses the current fragment, then resumes or adds the target.
 * showTab then shows the target, hides all others and records it in currentIndex, and any
 * OnTabChangeListener is told the radio id and the index.
 */
package com.miremex.jomashopen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.miremex.jomashopen.R;
import com.miremex.library.LogUtils;

import java.util.List;

public class FragmentTabAdapter implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {

	private List<Fragment> fragments;
	private RadioGroup radioGroup;

	/**
	 * Index of the fragment last shown; it starts at 0, matching the fragment added in the
	 * constructor. createAnimatedTransaction reads it to choose the slide direction.
	 */
	private int currentIndex;
	private FragmentActivity activity;
	private int containerId;

	public FragmentTabAdapter(FragmentActivity activity,
			List<Fragment> fragments, int containerId,
			RadioGroup radioGroup) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.activity = activity;
		this.containerId = containerId;

		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		// Other fragments are added only when their tab is first checked.
		ft.add(containerId, fragments.get(0));
		ft.commit();

		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		LogUtils.logInfo("FragmentTabAdapter","onCheckedChanged");
		// Radio child i must map to fragments index i, e.g. checking the third button selects
		// fragments.get(2).
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			if (radioGroup.getChildAt(i).getId() == checkedId) {
				Fragment fragment = fragments.get(i);
                // Built before showTab updates currentIndex, so the direction compares the target
                // with the previous tab.
                FragmentTransaction ft = createAnimatedTransaction(i);
                getCurrentFragment().onPause();
                if (fragment.isAdded()) {
                    fragment.onResume();
                }else {
                    ft.add(containerId, fragment);
                }
				showTab(i);
				ft.commit();

                if (onTabChangeListener != null) {
                    onTabChangeListener.onTabChanged(group, checkedId,i);
                }
			}
		}
	}

	public void replaceFragment(int index, Fragment newFragment) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		// Only this tab's fragment leaves the shared container, and the list holds its successor.
		ft.remove(fragments.get(index));
		ft.add(containerId, newFragment);
		// A replacement for a tab that is not showing is hidden, so it does not appear over the
		// current fragment.
		if (index != currentIndex) {
			ft.hide(newFragment);
		}
		ft.commit();
		fragments.set(index, newFragment);
	}

	private void showTab(int idx) {
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
            // Every fragment gets its own transaction and commit, each carrying the same direction
            // animation.
            FragmentTransaction ft = createAnimatedTransaction(idx);
			if (idx == i) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
            ft.commit();
		}
		currentIndex = idx;
	}

    private FragmentTransaction createAnimatedTransaction(int idx){
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Going from tab 0 to tab 2 slides left; moving to a lower or the same index slides right.
        if(idx > currentIndex) {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        }else {
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return ft;
    }

	public int getCurrentIndex() {
		return currentIndex;
	}

	public Fragment getCurrentFragment() {
		return fragments.get(currentIndex);
	}


	public OnTabChangeListener getOnTabChangeListener() {
		return onTabChangeListener;
	}

	private OnTabChangeListener onTabChangeListener;

	public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
		this.onTabChangeListener = onTabChangeListener;
	}

	/**
	 * Concrete class with an empty method, so a listener overrides only onTabChanged, which
	 * receives the radio id and the fragment index.
	 */
	public static class OnTabChangeListener {
        public void onTabChanged(RadioGroup group, int checkedId,int idx) {
		}
	}

	@Override
	public void onClick(View v) {
		LogUtils.logInfo("tabbuttonclick",v.toString());
	}
}
