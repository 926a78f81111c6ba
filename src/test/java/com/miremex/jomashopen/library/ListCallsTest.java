package com.miremex.jomashopen.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.miremex.library.DataCache;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.MenuModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.library.model.PushTagModel;

import org.junit.Test;

/** The list calls no screen makes: promotions, server menus, the push-tag list and the home list. */
public class ListCallsTest extends LibraryTestBase {

	@Test
	public void eachListCallAnswersItsListAndFailuresAreAnsweredFromTheCache() throws InterruptedException {
		assertEquals("Outdoor Week", this.<PromotionModel> list(call(h -> helper.getPromotionsListWithInfoNation("www.gearshop.example",
				"1", h)), 6).get(0).getProName());
		assertEquals("Watches", this.<MenuModel> list(call(h -> helper.getMenuList(1, 0, h)), 86).get(1).getMenuName());
		assertEquals(1, this.<PushTagModel> list(call(h -> helper.getPushTagList(h)), 88).get(3).getIsDefault());
		assertEquals("Acme Diver Watch, 17% off", this.<InfoListModel> list(call(h -> helper.getInfoListWithHomeshow(1, 2, 5, 1, 0,
				"", "", "", "www.homemall.example", "", "1", h)), 70).get(0).getEngInfoTitle());

		// the promotions the mall's call left in the cache, and the push tags kept for a day (here a second
		// left of it), which a hit does not renew
		server.stop();
		assertEquals("Outdoor Week", this.<PromotionModel> list(call(h -> helper.getPromotionsList("1", "0", h)), 700).get(0)
				.getProName());
		DataCache cache = DataCache.get(context);
		cache.put("GetPushTagListQuery", cache.get("GetPushTagListQuery"), 1);
		assertEquals("Daily deals", this.<PushTagModel> list(call(h -> helper.getPushTagList(h)), 88).get(3).getMenuName());
		Thread.sleep(1100);
		assertNull(cache.get("GetPushTagListQuery"));
	}
}
