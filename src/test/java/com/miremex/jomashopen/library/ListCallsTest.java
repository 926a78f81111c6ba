package com.miremex.jomashopen.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.MenuModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.library.model.PushTagModel;

import java.util.List;

import org.junit.Test;

/** Group (b) of issue 14: promotions, server menus, the push-tag list and the home lists. */
public class ListCallsTest extends LibraryTestBase {

	@Test
	public void promotionsListGivesTheNewestUpToTheCountAndTheCachedOnesWhenTheServiceFails() throws Exception {
		assertEquals(3, list(call(h -> helper.getPromotionsList("1", "0", h)), 6).size());
		List<PromotionModel> two = list(call(h -> helper.getPromotionsList("1", "2", h)), 6);
		assertEquals("New Season", two.get(0).getProName());
		assertEquals(2, two.size());
		useHosts(deadHost());
		assertEquals(2, list(call(h -> helper.getPromotionsList("1", "0", h)), 700).size());
	}

	@Test
	public void promotionsWithInfoNationGivesTheMallsPromotions() {
		List<PromotionModel> gear = list(call(h -> helper.getPromotionsListWithInfoNation("www.gearshop.example", "1", h)), 6);
		assertEquals("Outdoor Week", gear.get(0).getProName());
		assertEquals("Gear Shop", gear.get(0).getMallName());
		assertEquals(3, list(call(h -> helper.getPromotionsListWithInfoNation("", "1", h)), 6).size());
	}

	@Test
	public void menuListGivesTheMenusOfTheChannel() {
		List<MenuModel> menus = list(call(h -> helper.getMenuList(1, 0, h)), 86);
		assertEquals(6, menus.size());
		assertEquals("Watches", menus.get(1).getMenuName());
		assertEquals(85, call(h -> helper.getMenuList(2, 0, h)).what);
	}

	@Test
	public void childAppMenuListGivesTheMenusOfTheChannel() {
		assertEquals("acme", this.<MenuModel> list(call(h -> helper.getMenuListForChildApp(1, 0, h)), 86).get(4).getMenuUrl());
	}

	@Test
	public void pushTagListIsKeptForADay() throws Exception {
		List<PushTagModel> tags = list(call(h -> helper.getPushTagList(h)), 88);
		assertEquals(1, tags.get(3).getIsDefault());
		useHosts(deadHost());
		assertEquals("Daily deals", this.<PushTagModel> list(call(h -> helper.getPushTagList(h)), 88).get(3).getMenuName());
	}

	@Test
	public void homeListPagesTheMallsDeals() {
		List<InfoListModel> page = list(call(h -> helper.getInfoListWithHomeshow(1, 2, 5, 1, 0, "", "", "", "www.homemall.example",
				"", "1", h)), 70);
		assertEquals(2, page.size());
		assertEquals("Acme Diver Watch, 17% off", page.get(0).getEngInfoTitle());
		assertEquals(1, call(h -> helper.getInfoListWithHomeshow(1, 2, 5, 1, 0, "", "", "no such deal", "", "", "1", h)).what);
	}

	@Test
	public void homeListDeprecatedGivesTheNextPage() {
		assertEquals(2, list(call(h -> helper.getInfoListWithHomeshowDeprecated(1, 2, 5, 1, 0, "", "", "", "", "", null, h)), 73).size());
		assertEquals("Acme Running Shoes, 31% off", this.<InfoListModel> list(call(h -> helper.getInfoListWithHomeshowDeprecated(2, 2,
				5, 1, 0, "", "", "", "", "", null, h)), 73).get(0).getEngInfoTitle());
		assertEquals(5, call(h -> helper.getInfoListWithHomeshowDeprecated(99, 2, 5, 1, 0, "", "", "", "", "", null, h)).what);
	}

	@Test
	public void homeListExceptMallUrlLeavesOutTheNamedMalls() {
		List<InfoListModel> others = list(call(h -> helper.getInfoListWithHomeshowExceptMallUrl(1, 50, 5, 1, 0, "", "", "", "others",
				"www.homemall.example", "", "1", h)), 70);
		assertEquals(8, others.size());
		for (InfoListModel deal : others) {
			assertFalse("www.homemall.example".equals(deal.getMallUrl()));
		}
		assertEquals("Gear Shop", this.<InfoListModel> list(call(h -> helper.getInfoListWithHomeshowExceptMallUrl(1, 50, 5, 1, 0, "",
				"", "", "www.gearshop.example", "", "", "1", h)), 70).get(0).getMallName());
	}

	@Test
	public void homeListExceptMallUrlDeprecatedGivesTheMallsDeals() {
		List<InfoListModel> style = list(call(h -> helper.getInfoListWithHomeshowExceptMallUrlDeprecated(1, 50, 5, 1, 0, "", "", "",
				"www.stylehub.example", "", "", "1", h)), 73);
		assertEquals("Style Hub", style.get(0).getMallName());
		assertEquals(5, call(h -> helper.getInfoListWithHomeshowExceptMallUrlDeprecated(1, 50, 5, 1, 0, "", "", "",
				"www.nomall.example", "", "", "1", h)).what);
	}
}
