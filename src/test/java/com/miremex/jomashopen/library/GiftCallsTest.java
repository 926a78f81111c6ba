/*
 * Drives AppDataHelper's gift calls against the replacement server through LibraryTestBase.call,
 * which idles the main looper until the Handler gets a message, then checks each message's what
 * code and the model in obj. The order of the last three calls matters: the pending list is read
 * after userExchangeApply, so its first row must be the coupon that apply just created.
 */
package com.miremex.jomashopen.library;

import static org.junit.Assert.assertEquals;

import com.miremex.library.model.ApplyQuanModel;
import com.miremex.library.model.MenuModel;
import com.miremex.library.model.QuanModel;
import com.miremex.library.model.UserExChangeModel;

import java.util.List;

import org.junit.Test;

/** The gift calls no screen makes: gift lists and details, the coupon malls, exchanging and the exchange records. */
public class GiftCallsTest extends LibraryTestBase {

	@Test
	public void eachGiftCallAnswersItsCodeAndObjectAndAnUnknownGiftGetsItsCode() {
		assertEquals("$25 off camping gear", this.<QuanModel> list(call(h -> helper.getGiftList(1, 10, 1, "", "", 1, h)), 42)
				.get(0).getGiftName());
		assertEquals("H", this.<QuanModel> list(call(h -> helper.getGiftListMore(1, 10, 1, "www.homemall.example", "", 1, h)), 45)
				.get(0).getMallLetter());
		Reply camping = call(h -> helper.getGiftDetail("2", "", "1", h));
		assertEquals(51, camping.what);
		assertEquals(200, ((QuanModel) camping.obj).getReduceScore());
		// A gift id the server does not hold answers 52 instead of the 51 a found gift gets.
		assertEquals(52, call(h -> helper.getGiftDetail("99", "", "1", h)).what);

		// the menu starts with an entry for all malls
		List<MenuModel> malls = list(call(h -> helper.getCouponMallList(1, null, 1, h)), 48);
		assertEquals("", malls.get(0).getMenuUrl());
		assertEquals("Gear Shop", malls.get(2).getMenuName());

		assertEquals("HM10-0001", this.<UserExChangeModel> list(call(h -> helper.getUserExchangeList(1, 10, "1", "", "", "2", h)), 55)
				.get(0).getCouponCode());
		Reply coupon = call(h -> helper.userExchangeApply("1", "alice", "Alice", "1", "$10 off orders over $100", "$10", "", "", "1",
				"50", "0", "www.homemall.example", "Home Mall", h));
		assertEquals(53, coupon.what);
		// StatusCode "1" is the server's success answer; 2 and 3 would mean too little score or
		// gold, or a gift all given out.
		assertEquals("1", ((ApplyQuanModel) coupon.obj).getStatusCode());
		List<UserExChangeModel> pending = list(call(h -> helper.getUserExchangeListPending(1, 10, "1", "", "", "2", h)), 58);
		// The pending list is compared on the apply's own coupon code, not on a fixed string.
		assertEquals(((ApplyQuanModel) coupon.obj).getCouponCode(), pending.get(0).getCouponCode());
	}
}
