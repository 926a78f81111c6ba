package com.miremex.jomashopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miremex.jomashopen.view.MainActivity;

import org.junit.Test;

import stubs.start.Start;

/** The start: splash, then the main screen with a tab per mall and the first page of deals. */
public class StartTest extends AppTestBase {

	@Test
	public void splashLeadsToMallTabsAndDeals() {
		MainActivity main = launch();
		assertEquals("Home Mall", Start.tabs(main).get(0));
		assertEquals("Others", Start.tabs(main).get(1));
		waitFor(() -> Start.titles(main).size() >= 2);
		assertTrue(Start.titles(main).contains("Acme Diver Watch, 17% off"));
	}
}
