package com.miremex.jomashopen.library;

import static org.junit.Assert.assertEquals;

import com.miremex.library.model.ApplyQuanModel;
import com.miremex.library.model.MenuModel;
import com.miremex.library.model.QuanModel;
import com.miremex.library.model.UserExChangeModel;

import java.util.List;

import org.junit.Test;

/** Group (c) of issue 14: gift lists and details, the coupon malls, exchanging and the exchange records. */
public class GiftCallsTest extends LibraryTestBase {

	@Test
	public void giftListGivesTheGiftsOfTheType() {
		List<QuanModel> coupons = list(call(h -> helper.getGiftList(1, 10, 1, "", "", 1, h)), 42);
		assertEquals("$25 off camping gear", coupons.get(0).getGiftName());
		assertEquals(2, coupons.size());
		assertEquals("Style Hub", this.<QuanModel> list(call(h -> helper.getGiftList(1, 10, 2, "", "", 1, h)), 42).get(0).getMallName());
	}

	@Test
	public void giftListAltGivesTheMallsGiftsOrNone() {
		assertEquals("H", this.<QuanModel> list(call(h -> helper.getGiftListAlt(1, 10, 1, "www.homemall.example", "", 1, h)), 45)
				.get(0).getMallLetter());
		assertEquals(47, call(h -> helper.getGiftListAlt(1, 10, 1, "www.cornerstore.example", "", 1, h)).what);
	}

	@Test
	public void giftDetailGivesTheOneGift() {
		Reply camping = call(h -> helper.getGiftDetail("2", "", "1", h));
		assertEquals(51, camping.what);
		assertEquals(200, ((QuanModel) camping.obj).getReduceScore());
		assertEquals("Free canvas tote", ((QuanModel) call(h -> helper.getGiftDetail("3", "", "2", h)).obj).getGiftName());
		assertEquals(52, call(h -> helper.getGiftDetail("99", "", "1", h)).what);
	}

	@Test
	public void couponMallListMenusTheMallsWithGiftsOfTheType() {
		List<MenuModel> coupons = list(call(h -> helper.getCouponMallList(1, null, 1, h)), 48);
		assertEquals(3, coupons.size());
		assertEquals("", coupons.get(0).getMenuUrl());
		assertEquals("Gear Shop", coupons.get(2).getMenuName());
		assertEquals("www.stylehub.example", this.<MenuModel> list(call(h -> helper.getCouponMallList(2, null, 1, h)), 48).get(1).getMenuUrl());
		assertEquals(50, call(h -> helper.getCouponMallList(9, null, 1, h)).what);
	}

	@Test
	public void exchangeApplyGivesACouponOrSaysWhyNot() {
		Reply coupon = call(h -> helper.userExchangeApply("1", "alice", "Alice", "1", "$10 off orders over $100", "$10", "", "", "1",
				"50", "0", "www.homemall.example", "Home Mall", h));
		assertEquals(53, coupon.what);
		assertEquals("1", ((ApplyQuanModel) coupon.obj).getStatusCode());
		Reply tooDear = call(h -> helper.userExchangeApply("2", "bob", "Bob", "2", "$25 off camping gear", "$25", "", "", "1", "200", "0",
				"www.gearshop.example", "Gear Shop", h));
		assertEquals("2", ((ApplyQuanModel) tooDear.obj).getStatusCode());
		assertEquals(54, call(h -> helper.userExchangeApply("2", "bob", "Bob", "99", "", "", "", "", "1", "0", "0", "", "", h)).what);
	}

	@Test
	public void pendingExchangeListShowsANewCoupon() {
		assertEquals(60, call(h -> helper.getUserExchangeListPending(1, 10, "1", "", "", "2", h)).what);
		Reply coupon = call(h -> helper.userExchangeApply("1", "alice", "Alice", "1", "$10 off orders over $100", "$10", "", "", "1",
				"50", "0", "www.homemall.example", "Home Mall", h));
		List<UserExChangeModel> pending = list(call(h -> helper.getUserExchangeListPending(1, 10, "1", "", "", "2", h)), 58);
		assertEquals(((ApplyQuanModel) coupon.obj).getCouponCode(), pending.get(0).getCouponCode());
	}

	@Test
	public void userExchangeListGivesTheMembersExchanges() {
		assertEquals("HM10-0001", this.<UserExChangeModel> list(call(h -> helper.getUserExchangeList(1, 10, "1", "", "", "2", h)), 55)
				.get(0).getCouponCode());
		assertEquals(57, call(h -> helper.getUserExchangeList(1, 10, "2", "", "", "", h)).what);
	}
}
