/*
 * Drives the search screens from the side menu to check the keyword history that
 * SearchBaseActivity lists. Keywords searched from the search screen, or from the result screen's
 * own box, both join the list with the newest on top, and a repeated keyword keeps its place.
 * Tapping a row starts a new search with that keyword. The clear button empties the list, hides
 * itself and removes "search_history" from DataCache. The SearchTest helpers do the typing and
 * tapping, and rows waits for layout before reading the list.
 */
package com.miremex.jomashopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.miremex.jomashopen.view.MainActivity;
import com.miremex.jomashopen.view.SearchActivity;
import com.miremex.jomashopen.view.SearchBaseActivity;
import com.miremex.library.DataCache;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import stubs.start.Start;

/** Search history: kept per keyword, listed newest first on the search screen, searched again on a tap, cleared. */
public class SearchHistoryTest extends AppTestBase {

	@Test
	public void keywordsAreListedSearchedAgainAndCleared() {
		MainActivity main = launch();
		SearchBaseActivity base = SearchTest.openSearchBase(main);
		// Before any search there is no history, so the clear button starts hidden.
		assertEquals(View.GONE, base.findViewById(R.id.clearbn_search_history).getVisibility());
		SearchActivity result = SearchTest.search(base, "watch", false);
		SearchTest.type(result, R.id.search_et_searchview, "boots");
		result.findViewById(R.id.search_bn).performClick();

		// A search screen opened anew from the main screen must list both searches, including the
		// one made from the result screen.
		SearchBaseActivity again = SearchTest.openSearchBase(main);
		assertEquals(Arrays.asList("boots", "watch"), rows(again));
		ListView list = (ListView) again.findViewById(R.id.search_history_listview);
		// Row 1 is the older keyword, "watch", because the newest keyword is listed first.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent search = nextStarted(again);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("watch", search.getStringExtra("keyword"));

		View clear = again.findViewById(R.id.clearbn_search_history);
		assertTrue(clear.isShown());
		clear.performClick();
		assertTrue(rows(again).isEmpty());
		assertEquals(View.GONE, clear.getVisibility());
		assertNull(DataCache.get(again).getObject("search_history"));
	}

	@Test
	public void aRepeatedKeywordIsNotAddedAgainNorMoved() {
		MainActivity main = launch();
		SearchBaseActivity base = SearchTest.openSearchBase(main);
		for (String keyword : new String[] { "watch", "boots", "watch" }) {
			SearchTest.search(base, keyword, false);
		}
		assertEquals(Arrays.asList("boots", "watch"), rows(SearchTest.openSearchBase(main)));
	}

	private static List<String> rows(SearchBaseActivity base) {
		// The rows are read only once the list has no pending layout, so rows that were just added
		// are already drawn.
		waitFor(() -> !base.findViewById(R.id.search_history_listview).isLayoutRequested());
		return Start.shown(base.findViewById(R.id.search_history_listview), R.id.content_item_search_history_listview);
	}
}
