package stubs.webservice;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubs.webservice.Store.param;

/**
 * Web methods of the replacement server about malls and what they offer: the mall list, menus, push
 * tags, promotions, and the gifts and coupons members can exchange.
 */
final class MallMethods {

	static final String[] MALL_FIELDS = { "MallUrl", "MallName", "EngMallName", "MallImage", "GiftCount" };
	static final String[] MENU_FIELDS = { "MenuName", "MenuUrl", "MenuTitle", "#MenuType" };
	static final String[] PROMOTION_FIELDS = { "StartTime", "EndTime", "ProName", "ProWebsite", "ProImage", "MallName" };
	/** QuanModel's fields; "#" marks the int ones. */
	static final String[] GIFT_FIELDS = { "#GiftStatus", "#ReduceScore", "#ReduceGold", "GiftID", "GiftName", "GiftContent",
			"Discounts", "StartTime", "EndTime", "GiftImage", "GiftType", "MallUrl", "MallName", "MallLetter", "MallCatName",
			"MallCatUrl", "MallNation", "GiftTotal", "GiftCount" };

	private final Store store;

	MallMethods(Store store) {
		this.store = store;
	}

	void register(Map<String, Function<Map<String, String>, String>> methods) {
		methods.put("GetMallListQuery", this::mallList);
		methods.put("GetCouponMallListQuery", this::couponMallList);
		methods.put("GetMenuListQuery", this::menuList);
		methods.put("GetMenuListQueryForChildApp", this::menuList);
		methods.put("GetPushTagListQuery", this::pushTagList);
		methods.put("GetPromotionsList", this::promotions);
		methods.put("GetPromotionsListWithInfoNationForAndroid", this::promotions);
		methods.put("GetGiftListQuery", this::giftList);
		methods.put("GetGiftDetail", this::giftDetail);
	}

	/** A mall with the names of its own and the number of gifts it offers among the given ones. */
	private JSONObject mallView(JSONObject mall, List<JSONObject> gifts) {
		JSONObject view = new JSONObject();
		view.putAll(mall);
		view.put("GiftCount", String.valueOf(Store.where(gifts, "MallUrl", mall.getString("MallUrl")).size()));
		return view;
	}

	/**
	 * Malls ranked up to i_mallRank (all when it isn't a positive number), each with just the fields
	 * QueryField names (comma list; all when empty); [{}] for none. i_showFlag and i_mobileFlag select nothing here.
	 */
	String mallList(Map<String, String> p) {
		long rank = Store.toLong(param(p, "i_mallRank"), 0);
		String query = param(p, "QueryField");
		String[] fields = query.isEmpty() ? MALL_FIELDS : query.split("\\s*,\\s*");
		List<JSONObject> models = new ArrayList<>();
		for (JSONObject mall : store.malls) {
			if (rank <= 0 || mall.getLongValue("MallRank") <= rank) {
				models.add(Store.pick(mallView(mall, store.gifts), fields));
			}
		}
		return store.list(models);
	}

	/** Malls offering gifts of i_giftType, i_mallLetter and i_mallNation (each where given), with how many; [{}] for none. */
	String couponMallList(Map<String, String> p) {
		List<JSONObject> gifts = giftsFor(p);
		List<JSONObject> models = new ArrayList<>();
		for (JSONObject mall : store.malls) {
			JSONObject view = mallView(mall, gifts);
			if (!"0".equals(view.getString("GiftCount"))) {
				models.add(Store.pick(view, MALL_FIELDS));
			}
		}
		return store.list(models);
	}

	/** The menu rows of channel Chanel; [{}] for none. */
	String menuList(Map<String, String> p) {
		return store.list(Store.pickAll(Store.where(store.menus, "Chanel", param(p, "Chanel")), MENU_FIELDS));
	}

	/** Every push tag, with IsDefault 1 for those set on a new install; [{}] for none. */
	String pushTagList(Map<String, String> p) {
		return store.list(Store.pickAll(store.pushTags, "MenuName", "MenuUrl", "MenuTitle", "#MenuType", "#IsDefault"));
	}

	/**
	 * Promotions, newest first: of mall mallUrl where given, and at most i_promotionsCount where that is a
	 * positive number; [{}] for none (i_promotionsType and infoNation select nothing here).
	 */
	String promotions(Map<String, String> p) {
		String mall = param(p, "mallUrl");
		List<JSONObject> rows = Store.newestFirst(Store.given(mall) ? Store.where(store.promotions, "MallUrl", mall) : store.promotions,
				"StartTime");
		long count = Store.toLong(param(p, "i_promotionsCount"), 0);
		if (count > 0 && count < rows.size()) {
			rows = rows.subList(0, (int) count);
		}
		List<JSONObject> models = new ArrayList<>();
		for (JSONObject promotion : rows) {
			JSONObject row = new JSONObject();
			row.putAll(promotion);
			JSONObject owner = store.mall(promotion.getString("MallUrl"));
			row.put("MallName", owner == null ? "" : owner.getString("MallName"));
			models.add(Store.pick(row, PROMOTION_FIELDS));
		}
		return store.list(models);
	}

	/** Gifts matching i_giftType, i_mallUrl, i_mallLetter and i_mallNation (each where given). */
	private List<JSONObject> giftsFor(Map<String, String> p) {
		List<JSONObject> rows = store.gifts;
		for (String[] filter : new String[][] { { "i_giftType", "GiftType" }, { "i_mallUrl", "MallUrl" },
				{ "i_mallLetter", "MallLetter" }, { "i_mallNation", "MallNation" } }) {
			if (Store.given(param(p, filter[0]))) {
				rows = Store.where(rows, filter[1], param(p, filter[0]));
			}
		}
		return rows;
	}

	private JSONObject giftModel(JSONObject gift) {
		JSONObject row = new JSONObject();
		row.putAll(gift);
		JSONObject mall = store.mall(gift.getString("MallUrl"));
		row.put("MallName", mall == null ? "" : mall.getString("MallName"));
		return Store.pick(row, GIFT_FIELDS);
	}

	/** Matching gifts, newest first, paged; [{}] for none. */
	String giftList(Map<String, String> p) {
		List<JSONObject> models = new ArrayList<>();
		for (JSONObject gift : Store.page(Store.newestFirst(giftsFor(p), "GiftID"), param(p, "i_pageIndex"), param(p, "i_pageSize"))) {
			models.add(giftModel(gift));
		}
		return store.list(models);
	}

	/** [{gift}] for gift i_giftID; [{}] for no such gift. */
	String giftDetail(Map<String, String> p) {
		JSONObject gift = Store.find(store.gifts, "GiftID", param(p, "i_giftID"));
		return gift == null ? Store.EMPTY : store.one(giftModel(gift));
	}
}
