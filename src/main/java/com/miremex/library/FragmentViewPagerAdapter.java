/*
 * Shows a fixed list of support-library fragments as ViewPager pages, and each page's key object
 * is the fragment's root view. The constructor installs the adapter both as the pager's adapter
 * and as its page-change listener. instantiateItem adds a fragment to the FragmentManager on first
 * use and flushes the transaction at once, so its view exists before it is placed in the
 * container. onPageSelected calls onPause and onResume directly and forwards every page event to
 * an optional PageChangeListener.
 */
package com.miremex.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 可供ViewPager使用的Adapter
 *
 */
public class FragmentViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{
	// 装fragment的容器
	private List<Fragment> fragments; 
	/**
	 * Fragments are added without a container id, so the adapter itself adds and removes their
	 * views in the pager.
	 */
	private FragmentManager fragmentManager;
	// 当前的page索引（用于标记前一个page的位置）
	private int currentPosition = 0;
	/**
	 * May be null; every forwarding call checks for null first.
	 */
	private PageChangeListener listener;
	private ViewPager viewPager;

	public FragmentViewPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments) {
		super();
		this.fragments = fragments;
		this.fragmentManager = fm;
		this.viewPager = viewPager;
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
	}
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the fragment's view, so a page matches only that same view
		// object.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is detached; the fragment stays added, so a later instantiateItem skips
		// the transaction and re-adds only the view.
		container.removeView(fragments.get(position).getView());
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// 初始化item
		Fragment fragment = fragments.get(position);
		if (!fragment.isAdded()) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			// The tag is the class's simple name, so two fragments of the same class get the same
			// tag.
			ft.add(fragment, fragment.getClass().getSimpleName());
			ft.commit();
			/*
			 * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
			 * 会在进程的主线程中，用异步的方式来执行。 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
			 * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
			 */
			fragmentManager.executePendingTransactions();
		}

		// A view that already has a parent is not added again, since addView would throw
		// IllegalStateException for it.
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView());
		}
		return fragment.getView();


	}
	public int getCurrentPosition() {
		return currentPosition;
	}
	public PageChangeListener getListener() {
		return listener;
	}
	public void setListener(PageChangeListener listener) {
		this.listener = listener;
	}
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled2(position, positionOffset, positionOffsetPixels);
		}
	}
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int position) {
		// currentPosition starts at 0, so the first selection calls onPause on fragment 0. These
		// are direct method calls, not FragmentManager lifecycle changes.
		fragments.get(currentPosition).onPause(); // 调用切换前Fargment的onPause()
		// A fragment that is not yet added gets no onResume here.
		if (fragments.get(position).isAdded()) {
			fragments.get(position).onResume(); // 调用切换后Fargment的onResume()
		}
		currentPosition = position;
		if (listener != null) {
			listener.onPageSelected2(position);
		}

	}
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged2(state);
		}
	}
	// 页面切换的回调，按需覆写
	public  static class PageChangeListener{
		public void onPageScrollStateChanged2(int state){
		}
		public void onPageScrolled2( int position, float positionOffset,int positionOffsetPixels ){
		}
		public void onPageSelected2(int position){
		}
	}



}
