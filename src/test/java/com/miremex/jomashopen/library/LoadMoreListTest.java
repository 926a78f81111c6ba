package com.miremex.jomashopen.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.miremex.library.widget.MyListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The load-more list as a screen builds it in code: touches, a load-more each time its end rests, the caller's scroll listener. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreListTest {

	@Test
	public void aListMadeInCodeLoadsMoreAtEachRestAtItsEndAndPassesScrollsOn() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyListView list = new MyListView(activity);
		int[] loads = new int[1];
		// a listener with nothing more to fetch finishes at once
		list.setOnLoadMoreListener(l -> {
			loads[0]++;
			l.finishLoading();
		});
		// the total of the last scroll, and the rests seen
		int[] seen = new int[2];
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				seen[1]++;
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				seen[0] = total;
			}
		});
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
		list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));

		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, loads[0]);
		// two rows and the footer
		assertEquals(3, seen[0]);
		assertEquals(2, seen[1]);
	}
}
