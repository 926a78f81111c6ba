package stubs.webservice;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static stubs.webservice.Store.FALSE;
import static stubs.webservice.Store.param;

/**
 * Web methods of the replacement server about deals: list pages and search counts, details, votes,
 * favourites, members' tips, and reviews with their replies.
 */
final class InfoMethods {

	/** InfoListModel's fields; "#" marks the int ones. */
	static final String[] LIST_FIELDS = { "#InfoID", "#IsTop", "#InfoType", "#SaleStatus", "InfoTitle", "CommodityPrice",
			"MainImage", "MallName", "BrightUrl", "BrightName", "InfoTime", "InfoReview", "UpdateTime", "InfoUrl", "IsGood", "IsBad",
			"EngInfoTitle", "EngPrice", "EngContent", "EngMallName", "MallUrl" };
	static final String[] DETAIL_FIELDS = { "#InfoID", "#IsGood", "#IsBad", "#InfoCollection", "#InfoReview", "#SaleStatus",
			"#HitCount", "#InfoType", "InfoTitle", "Subtitle", "Nickname", "EditorName", "CommodityPrice", "MainImage",
			"InfoContent", "MallName", "RedirectUrl", "UpdateTime", "InfoTime", "InfoUrl", "EngInfoTitle", "EngPrice", "EngContent",
			"CatUrl", "EngMallName", "MallUrl" };
	static final String[] REVIEW_FIELDS = { "ReviewID", "UserID", "UserName", "NickName", "UserRank", "UserHeadImage",
			"ReviewContent", "ReviewTime", "ReviewFloor", "IsGood", "IsBad", "#CiteReviewID", "FloorReviewID", "FloorUserID",
			"FloorUserName", "FloorNickname", "FloorReviewContent", "FloorIsGood", "FloorIsBad" };
	/** UserReceiveReviewModel's fields, which hold all of UserSendReviewModel's. */
	static final String[] USER_REVIEW_FIELDS = { "ReviewID", "InfoID", "InfoTitle", "InfoImage", "InfoUrl", "CommodityPrice",
			"EngInfoTitle", "EngPrice", "ReviewContent", "ReviewTime", "ReviewFloor", "IsGood", "IsBad", "UserID", "UserName",
			"NickName", "UserRank", "UserHeadImage", "CiteReviewID", "CiteUserID", "CiteUserName", "CiteNickname" };
	static final String[] FLOOR_KEYS = { "FloorReviewID", "FloorUserID", "FloorUserName", "FloorNickname",
			"FloorReviewContent", "FloorIsGood", "FloorIsBad" };

	private final Store store;

	InfoMethods(Store store) {
		this.store = store;
	}

	void register(Map<String, Function<Map<String, String>, String>> methods) {
		methods.put("GetInfoListEnglishWithexceptMallUrl", this::infoList);
		methods.put("GetInfoListEnglish", this::infoList);
		methods.put("GetInfoListWithHomeshowAndIstop", this::infoList);
		methods.put("GetInfoListWithHomeshowAndIstop_exceptMallUrl", this::infoList);
		methods.put("GetSearchCount", this::searchCount);
		methods.put("GetInfoDetailEnglish", this::infoDetail);
		methods.put("GetInfoDetail", this::infoDetail);
		methods.put("Vote", this::vote);
		methods.put("SetCollectInfo", this::setCollect);
		methods.put("GetCollectInfo", this::collectList);
		methods.put("GetCollectInfo_English", this::collectList);
		methods.put("PostInfoInsertWithDeviceName", this::postInfo);
		methods.put("ReviewInfoInsert", this::reviewInsert);
		methods.put("ReviewInfoInsertWithReply", this::reviewInsertWithReply);
		methods.put("GetInfoReview", this::infoReviews);
		methods.put("GetUserReview", this::userReviews);
		methods.put("GetUserReview_English", this::userReviews);
		methods.put("GetUserReceiveReview", this::receivedReviews);
	}

	// ---------------- deals ----------------

	/**
	 * Deals, newest first, paged, filtered where given: i_mallUrl (the mall "others" means every mall not
	 * named in i_exceptMallUrl, which applies to it only), i_catUrl, i_brightUrl and i_keyWord (in the titles).
	 * The other flags the app sends (info type, home show, is-top, tag, nation) select nothing here.
	 */
	String infoList(Map<String, String> p) {
		String mall = param(p, "i_mallUrl");
		String cat = param(p, "i_catUrl");
		String bright = param(p, "i_brightUrl");
		String keyword = param(p, "i_keyWord");
		Set<String> except = new HashSet<>(Arrays.asList(param(p, "i_exceptMallUrl").toLowerCase().split("[,|;\\s]+")));
		List<JSONObject> rows = Store.filter(store.deals, d -> {
			String dealMall = d.getString("MallUrl").toLowerCase();
			if ("others".equalsIgnoreCase(mall) ? except.contains(dealMall) : Store.given(mall) && !mall.equalsIgnoreCase(dealMall)) {
				return false;
			}
			return (!Store.given(cat) || cat.equalsIgnoreCase(d.getString("CatUrl")))
					&& (!Store.given(bright) || bright.equalsIgnoreCase(d.getString("BrightUrl")))
					&& matches(d, keyword);
		});
		return dealList(Store.page(Store.newestFirst(rows, "InfoTime"), param(p, "i_pageIndex"), param(p, "i_pageSize")));
	}

	/** True when keyword is blank or found, in any case, in the deal's English or own title. */
	private static boolean matches(JSONObject deal, String keyword) {
		String k = keyword.toLowerCase();
		return k.isEmpty() || "null".equals(k) || deal.getString("EngInfoTitle").toLowerCase().contains(k)
				|| deal.getString("InfoTitle").toLowerCase().contains(k);
	}

	private String dealList(List<JSONObject> deals) {
		List<JSONObject> models = new ArrayList<>();
		for (JSONObject deal : deals) {
			models.add(Store.pick(store.dealView(deal), LIST_FIELDS));
		}
		return store.list(models);
	}

	/**
	 * The number of deals the search list holds for i_keyword, as RecommendCount (the label of the tab that shows
	 * that list) and HaitaoCount; the site has no items of the discovery kind.
	 */
	String searchCount(Map<String, String> p) {
		String keyword = param(p, "i_keyword");
		String deals = String.valueOf(Store.filter(store.deals, d -> matches(d, keyword)).size());
		JSONObject counts = new JSONObject(true);
		counts.put("RecommendCount", deals);
		counts.put("DiscoveryCount", "0");
		counts.put("HaitaoCount", deals);
		return store.one(counts);
	}

	/** [{detail}] of deal InfoID, counting the view in HitCount; [{}] for no such deal. */
	String infoDetail(Map<String, String> p) {
		JSONObject deal = store.deal(param(p, "InfoID"));
		if (deal == null) {
			return Store.EMPTY;
		}
		deal.put("HitCount", deal.getIntValue("HitCount") + 1);
		return store.one(Store.pick(store.dealView(deal), DETAIL_FIELDS));
	}

	/** 1 after counting the member's vote (rate 1 in IsGood, any other in IsBad); 0 when the member has voted on it; false for no such member or deal. */
	String vote(Map<String, String> p) {
		JSONObject deal = store.deal(param(p, "i_infoID"));
		JSONObject user = store.user(param(p, "i_userID"));
		if (deal == null || user == null) {
			return FALSE;
		}
		if (!Store.where(Store.where(store.votes, "UserID", user.getString("UserID")), "InfoID", deal.getString("InfoID")).isEmpty()) {
			return "0";
		}
		JSONObject vote = new JSONObject();
		vote.put("UserID", user.getString("UserID"));
		vote.put("InfoID", deal.getIntValue("InfoID"));
		store.votes.add(vote);
		String counter = "1".equals(param(p, "i_voteRate")) ? "IsGood" : "IsBad";
		deal.put(counter, deal.getIntValue(counter) + 1);
		return "1";
	}

	// ---------------- favourites and tips ----------------

	/** Toggles the deal in the member's favourites: 0 now collected, 1 removed; false for no such member or deal. */
	String setCollect(Map<String, String> p) {
		JSONObject deal = store.deal(param(p, "infoID"));
		JSONObject user = store.user(param(p, "userID"));
		if (deal == null || user == null) {
			return FALSE;
		}
		List<JSONObject> existing = Store.where(Store.where(store.collects, "UserID", user.getString("UserID")), "InfoID",
				deal.getString("InfoID"));
		if (!existing.isEmpty()) {
			store.collects.removeAll(existing);
			return "1";
		}
		JSONObject collect = new JSONObject();
		collect.put("UserID", user.getString("UserID"));
		collect.put("InfoID", deal.getIntValue("InfoID"));
		collect.put("CollectTime", Store.now());
		store.collects.add(collect);
		return "0";
	}

	/** The member's favourites, newest first, paged; [{}] for none. */
	String collectList(Map<String, String> p) {
		List<JSONObject> mine = Store.newestFirst(Store.where(store.collects, "UserID", param(p, "i_userID")), "CollectTime");
		List<JSONObject> models = new ArrayList<>();
		for (JSONObject collect : Store.page(mine, param(p, "i_collectPageIndex"), param(p, "i_collectPageSize"))) {
			JSONObject deal = store.deal(collect.getString("InfoID"));
			JSONObject row = new JSONObject();
			row.putAll(deal);
			row.put("InfoImage", deal.getString("MainImage"));
			row.put("CollectTime", collect.getString("CollectTime"));
			models.add(Store.pick(row, "#InfoID", "InfoTitle", "InfoImage", "CollectTime", "CommodityPrice", "EngInfoTitle", "EngPrice"));
		}
		return store.list(models);
	}

	/** Stores a member's tip for the editors and answers its new id; false for no such member. */
	String postInfo(Map<String, String> p) {
		JSONObject user = store.user(param(p, "i_userID"));
		if (user == null) {
			return FALSE;
		}
		JSONObject post = new JSONObject(true);
		post.put("PostID", String.valueOf(Store.nextId(store.posts, "PostID")));
		post.put("UserID", user.getString("UserID"));
		for (String key : new String[] { "i_userName", "i_nickname", "i_postInfoTitle", "i_commodityUrl", "i_infoContent", "i_deviceName" }) {
			post.put(key.substring(2), param(p, key));
		}
		post.put("PostTime", Store.now());
		store.posts.add(post);
		return post.getString("PostID");
	}

	// ---------------- reviews ----------------

	/** Adds a review by the member (quoting review i_citeReviewID when there is one) and answers its new ReviewID; 0 for no such member or deal. */
	String reviewInsert(Map<String, String> p) {
		JSONObject cited = Store.find(store.reviews, "ReviewID", param(p, "i_citeReviewID"));
		JSONObject floor = new JSONObject();
		if (cited != null) {
			floor.put("CiteReviewID", cited.getIntValue("ReviewID"));
			floor.put("CiteUserID", cited.getString("UserID"));
			floor.put("CiteUserName", cited.getString("UserName"));
			floor.put("CiteNickname", cited.getString("NickName"));
			String[] citedKeys = { "ReviewID", "UserID", "UserName", "NickName", "ReviewContent", "IsGood", "IsBad" };
			for (int i = 0; i < FLOOR_KEYS.length; i++) {
				floor.put(FLOOR_KEYS[i], cited.getString(citedKeys[i]));
			}
		}
		return addReview(param(p, "i_infoID"), param(p, "i_userID"), p.get("i_reviewContent"), floor);
	}

	/**
	 * Adds a review that replies to the chain of reviews in the floor* fields (comma lists, contents split by
	 * ||biyabi||, the way the app's ReviewReplyBuilder reads them; the last one is the review replied to) and
	 * answers its new ReviewID; 0 for no such member or deal.
	 */
	String reviewInsertWithReply(Map<String, String> p) {
		JSONObject floor = new JSONObject();
		for (String key : FLOOR_KEYS) {
			floor.put(key, param(p, Character.toLowerCase(key.charAt(0)) + key.substring(1)));
		}
		floor.put("IsGood", param(p, "isGood"));
		floor.put("IsBad", param(p, "isBad"));
		floor.put("CiteReviewID", Store.toLong(last(floor.getString("FloorReviewID")), 0));
		floor.put("CiteUserID", last(floor.getString("FloorUserID")));
		floor.put("CiteUserName", last(floor.getString("FloorUserName")));
		floor.put("CiteNickname", param(p, "citeNickname"));
		return addReview(param(p, "infoID"), param(p, "userID"), p.get("reviewContent"), floor);
	}

	private static String last(String commaList) {
		String[] parts = commaList.split(",");
		return parts.length == 0 ? "" : parts[parts.length - 1];
	}

	private String addReview(String infoId, String userId, String content, JSONObject floor) {
		JSONObject deal = store.deal(infoId);
		JSONObject user = store.user(userId);
		if (deal == null || user == null) {
			return "0";
		}
		JSONObject review = new JSONObject();
		long id = Store.nextId(store.reviews, "ReviewID");
		review.put("ReviewID", String.valueOf(id));
		review.put("InfoID", deal.getIntValue("InfoID"));
		review.put("UserID", user.getString("UserID"));
		review.put("UserName", user.getString("UserName"));
		review.put("NickName", user.getString("Nickname"));
		review.put("UserRank", user.getString("UserRank"));
		review.put("UserHeadImage", user.getString("HeadImage"));
		review.put("ReviewContent", content == null ? "" : content);
		review.put("ReviewTime", Store.now());
		review.put("ReviewFloor", String.valueOf(Store.where(store.reviews, "InfoID", deal.getString("InfoID")).size() + 1));
		review.put("IsGood", "0");
		review.put("IsBad", "0");
		review.putAll(floor);
		store.reviews.add(review);
		return String.valueOf(id);
	}

	/** Reviews of deal InfoID, newest first, paged (PageIndex 0 is page 1); [{}] for none. */
	String infoReviews(Map<String, String> p) {
		List<JSONObject> rows = Store.where(store.reviews, "InfoID", String.valueOf(Store.toLong(param(p, "InfoID"), -1)));
		rows = Store.page(Store.newestFirst(rows, "ReviewID"), param(p, "PageIndex"), param(p, "PageSize"));
		return store.list(Store.pickAll(rows, REVIEW_FIELDS));
	}

	/** Reviews the member wrote, with the reviewed deal's title, image and price, newest first, paged; [{}] for none. */
	String userReviews(Map<String, String> p) {
		return userReviewList(Store.where(store.reviews, "UserID", param(p, "i_userID")), p);
	}

	/** Reviews that reply to the member's reviews, as userReviews shows them; [{}] for none. */
	String receivedReviews(Map<String, String> p) {
		return userReviewList(Store.where(store.reviews, "CiteUserID", param(p, "i_userID")), p);
	}

	private String userReviewList(List<JSONObject> reviews, Map<String, String> p) {
		List<JSONObject> models = new ArrayList<>();
		for (JSONObject review : Store.page(Store.newestFirst(reviews, "ReviewID"), param(p, "PageIndex"), param(p, "PageSize"))) {
			JSONObject deal = store.deal(review.getString("InfoID"));
			JSONObject row = new JSONObject();
			row.putAll(review);
			for (String key : new String[] { "InfoTitle", "InfoUrl", "CommodityPrice", "EngInfoTitle", "EngPrice" }) {
				row.put(key, deal.getString(key));
			}
			row.put("InfoImage", deal.getString("MainImage"));
			models.add(Store.pick(row, USER_REVIEW_FIELDS));
		}
		return store.list(models);
	}
}
