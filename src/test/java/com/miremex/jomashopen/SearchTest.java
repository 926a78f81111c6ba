package com.miremex.jomashopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miremex.jomashopen.view.NewDetailActivity;
import com.miremex.jomashopen.view.SearchActivity;
import com.miremex.jomashopen.view.SearchBaseActivity;
import com.miremex.library.DataCache;
import com.miremex.library.widget.MyListView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.start.Start;

/**
 * Search: from the side menu to the result screen with its tab counts and deals, a new search there, and the
 * rules it rests on (no-result tip, blank keyword, Enter, the next page, the tabs that have no list).
 */
public class SearchTest extends AppTestBase {

	@Test
	public void sideMenuSearchShowsCountsAndDealsAndSearchesAgain() {
		SearchActivity search = search(openSearchBase(), "watch", false);
		waitFor(() -> label(search, R.id.tab_rb_a).contains("( 11 )") && Start.dealTitles(search).size() >= 3);
		assertTrue(label(search, R.id.tab_rb_c).contains("( 11 )"));
		assertEquals("Acme Diver Watch, 17% off", Start.dealTitles(search).get(0));
		for (String title : Start.dealTitles(search)) {
			assertTrue(title, title.contains("Watch"));
		}
		MyListView list = (MyListView) search.findViewById(R.id.listview_haitao);
		assertEquals("2024-06-30\n20:00", ((TextView) list.getStickyHeader()).getText().toString());

		type(search, R.id.search_et_searchview, "boots");
		pressEnter(search, R.id.search_et_searchview);
		waitFor(() -> label(search, R.id.tab_rb_a).contains("( 3 )"));
		// the count can come before the new list, so wait for the new deals themselves
		waitFor(() -> Start.dealTitles(search).contains("Nova Leather Boots, 52% off"));
		assertEquals(3, Start.dealTitles(search).size());
		assertEquals("Nova Leather Boots, 52% off", Start.dealTitles(search).get(0));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = nextStarted(search);
		assertEquals(NewDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(6, detail.getIntExtra("infoid", 0));
	}

	@Test
	public void keywordWithoutMatchShowsTheNoResultTip() throws Exception {
		SearchActivity search = search(openSearchBase(), "umbrella", false);
		View tip = search.findViewById(R.id.hai_tips_tv);
		waitFor(tip::isShown);
		assertEquals(View.GONE, search.findViewById(R.id.listview_haitao).getVisibility());
		waitFor(() -> label(search, R.id.tab_rb_a).contains("( 0 )"));
		// an empty list for a first page shows no deals either
		deliver(search.fragments.get(0), 70, new ArrayList<>());
		assertTrue(Start.dealTitles(search).isEmpty());
	}

	@Test
	public void blankKeywordIsIgnoredAndEnterSearchesOnce() {
		SearchBaseActivity base = openSearchBase();
		type(base, R.id.search_et_searchbase, "   ");
		base.findViewById(R.id.search_bn_searchbase).performClick();
		pressEnter(base, R.id.search_et_searchbase);
		assertNull(shadowOf(base).getNextStartedActivity());
		assertNull(DataCache.get(base).getObject("search_history"));

		search(base, "watch", true);
		assertNull(shadowOf(base).getNextStartedActivity());
	}

	@Test
	public void scrollingToTheEndAppendsTheNextPageThenSaysLoaded() throws Exception {
		SearchActivity search = search(openSearchBase(), "off", false);
		MyListView list = (MyListView) search.findViewById(R.id.listview_haitao);
		waitFor(() -> deals(list) == 20);
		// a next page that fails is asked for again by the next scroll to the end
		offline(() -> scrollToEnd(list));
		waitFor(() -> search.getString(R.string.neterror).equals(ShadowToast.getTextOfLatestToast()));
		scrollToEnd(list);
		waitFor(() -> deals(list) == 33);
		scrollToEnd(list);
		waitFor(() -> "Loaded".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(33, deals(list));

		search.findViewById(R.id.backtop_hai).performClick();
		waitFor(() -> list.getFirstVisiblePosition() == 0);
	}

	@Test
	public void tabsWithoutAListShowTheirCountAndIgnoreTaps() {
		SearchActivity search = search(openSearchBase(), "watch", false);
		waitFor(() -> label(search, R.id.tab_rb_c).contains("( 11 )"));
		for (int id : new int[] { R.id.tab_rb_b, R.id.tab_rb_c }) {
			View tab = search.findViewById(id);
			assertTrue(tab.isShown());
			tap(tab);
			assertFalse(((RadioButton) tab).isChecked());
		}
		assertTrue(((RadioButton) search.findViewById(R.id.tab_rb_a)).isChecked());
		assertTrue(search.findViewById(R.id.listview_haitao).isShown());
	}

	private SearchBaseActivity openSearchBase() {
		return openSearchBase(launch());
	}

	/** Opens SearchBaseActivity the way the user does: the side menu's search entry on the main screen. */
	static SearchBaseActivity openSearchBase(Activity main) {
		main.findViewById(R.id.search_layout_menu).performClick();
		return open(SearchBaseActivity.class, nextStarted(main));
	}

	/** Types the keyword on the search screen, presses Search (or Enter) and opens the result screen it starts. */
	static SearchActivity search(SearchBaseActivity base, String keyword, boolean enter) {
		type(base, R.id.search_et_searchbase, keyword);
		if (enter) {
			pressEnter(base, R.id.search_et_searchbase);
		} else {
			base.findViewById(R.id.search_bn_searchbase).performClick();
		}
		return open(SearchActivity.class, nextStarted(base));
	}

	/** Puts the text into the field and the focus on it, as typing does. */
	static void type(Activity activity, int id, String text) {
		TextView field = (TextView) activity.findViewById(id);
		field.requestFocus();
		shadowOf(activity).setCurrentFocus(field);
		field.setText(text);
	}

	/** A key press: the down and the up event. */
	static void pressEnter(Activity activity, int id) {
		View field = activity.findViewById(id);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	private static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static int deals(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private static String label(SearchActivity search, int id) {
		return ((RadioButton) search.findViewById(id)).getText().toString();
	}
}
