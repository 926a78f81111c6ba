package stubs.webservice;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import static stubs.webservice.Store.EMPTY;
import static stubs.webservice.Store.FALSE;
import static stubs.webservice.Store.param;

/**
 * Web methods of the replacement server about members: log-in, sign-up, profile, password reset,
 * daily check-in, messages, and exchanging score or gold for gifts.
 */
final class AccountMethods {

	/** UserInfoModel's fields; "#" marks the int ones. The password never leaves the server. */
	static final String[] USER_FIELDS = { "UserID", "UserName", "Nickname", "Email", "HeadImage", "UserDescription", "Sex",
			"Birthday", "SignContent", "FansCount", "CheckInDate", "#UserRank", "#UserScore", "#UserExperience", "#UserGold",
			"#CheckInCount", "#UserPrestige" };
	static final String[] MESSAGE_FIELDS = { "MessageID", "ReceiveUserID", "ReceiveUserName", "ReceiveNickname",
			"MessageContent", "MessageTime", "MessageType", "SendUserID", "SendUserName", "SendNickname", "ReadStatus" };
	static final String[] EXCHANGE_FIELDS = { "ExID", "UserID", "UserName", "Nickname", "GiftID", "GiftName", "Discounts",
			"CouponCode", "CouponPwd", "StartTime", "EndTime", "GiftType", "ReduceScore", "ReduceGold", "MallUrl", "MallName",
			"PaymentAccount", "AccountType", "AccountName", "Mobile", "ExchangeTime" };
	/** Score and experience a daily check-in earns. */
	static final int CHECK_IN_POINTS = 5;

	private final Store store;
	private final Random random = new Random();

	AccountMethods(Store store) {
		this.store = store;
	}

	void register(Map<String, Function<Map<String, String>, String>> methods) {
		methods.put("Login", this::login);
		methods.put("OAuthLogin", this::oAuthLogin);
		methods.put("Register", this::signUp);
		methods.put("UserUpdate", this::userUpdate);
		methods.put("ResetPassWord", this::resetPassword);
		methods.put("CheckIn", this::checkIn);
		methods.put("GetMessageList", this::messageList);
		methods.put("UserExchangeApply", this::exchangeApply);
		methods.put("GetUserExChangeListQuery", this::exchangeList);
	}

	private String userAnswer(JSONObject user) {
		JSONObject model = Store.pick(user, USER_FIELDS);
		model.put("Loginok", true);
		return store.one(model);
	}

	/** [{user}] when UserName and Password match a member, else [{}]. */
	String login(Map<String, String> p) {
		JSONObject user = Store.find(store.users, "UserName", param(p, "UserName"));
		boolean ok = user != null && user.getString("Password") != null && user.getString("Password").equals(p.get("Password"));
		return ok ? userAnswer(user) : EMPTY;
	}

	/** [{user}] for the member bound to platform + openid, made on first use with the platform's nickname; [{}] without an openid. */
	String oAuthLogin(Map<String, String> p) {
		String openid = param(p, "openid");
		String platform = param(p, "platform");
		if (openid.isEmpty()) {
			return EMPTY;
		}
		JSONObject user = Store.find(Store.where(store.users, "Platform", platform), "OpenID", openid);
		if (user == null) {
			user = newUser(platform.toLowerCase() + "_" + openid, param(p, "platformNickname"), "");
			user.put("Platform", platform);
			user.put("OpenID", openid);
		}
		return userAnswer(user);
	}

	/** 0 and a new member; else the sum of 1 (name taken), 2 (nickname taken) and 4 (e-mail taken). */
	String signUp(Map<String, String> p) {
		String name = param(p, "UserName");
		String nickname = param(p, "Nickname");
		String email = param(p, "Email");
		int clash = (taken("UserName", name, null) ? 1 : 0) + (taken("Nickname", nickname, null) ? 2 : 0)
				+ (taken("Email", email, null) ? 4 : 0);
		if (clash == 0) {
			newUser(name, nickname, email).put("Password", p.get("Password"));
		}
		return String.valueOf(clash);
	}

	private boolean taken(String key, String value, JSONObject except) {
		for (JSONObject user : store.users) {
			if (user != except && value.equalsIgnoreCase(user.getString(key))) {
				return true;
			}
		}
		return false;
	}

	private JSONObject newUser(String name, String nickname, String email) {
		JSONObject user = new JSONObject();
		user.put("UserID", String.valueOf(Store.nextId(store.users, "UserID")));
		user.put("UserName", name);
		user.put("Nickname", nickname);
		user.put("Email", email);
		user.put("UserRank", 1);
		store.users.add(user);
		return user;
	}

	/** 0 after changing the member's nickname and e-mail; 1 nickname or 2 e-mail used by another member; false for no such member. */
	String userUpdate(Map<String, String> p) {
		JSONObject user = Store.find(store.users, "UserName", param(p, "username"));
		String nickname = param(p, "nickname");
		String email = param(p, "email");
		if (user == null) {
			return FALSE;
		}
		if (taken("Nickname", nickname, user)) {
			return "1";
		}
		if (taken("Email", email, user)) {
			return "2";
		}
		user.put("Nickname", nickname);
		user.put("Email", email);
		return "0";
	}

	/** "name,True" when the member found by name or e-mail has an e-mail to be sent to, "name,False" when not; "userNull" for no member. */
	String resetPassword(Map<String, String> p) {
		String key = param(p, "UserNameOrEmail");
		for (JSONObject user : store.users) {
			if (key.equalsIgnoreCase(user.getString("UserName")) || key.equalsIgnoreCase(user.getString("Email"))) {
				String email = user.getString("Email");
				return user.getString("UserName") + "," + (email == null || email.isEmpty() ? "False" : "True");
			}
		}
		return "userNull";
	}

	/**
	 * Once a day (GMT+8): adds the points and answers the new totals, counting consecutive days;
	 * [{"result":"0"}] when already checked in today; false for no such member.
	 */
	String checkIn(Map<String, String> p) {
		JSONObject user = store.user(param(p, "i_userID"));
		if (user == null) {
			return FALSE;
		}
		LocalDate today = LocalDate.now(Store.ZONE);
		String last = user.getString("CheckInDate");
		if (today.toString().equals(last)) {
			return "[{\"result\":\"0\"}]";
		}
		int count = today.minusDays(1).toString().equals(last) ? user.getIntValue("CheckInCount") + 1 : 1;
		user.put("CheckInDate", today.toString());
		user.put("CheckInCount", count);
		user.put("UserScore", user.getIntValue("UserScore") + CHECK_IN_POINTS);
		user.put("UserExperience", user.getIntValue("UserExperience") + CHECK_IN_POINTS);
		JSONObject answer = new JSONObject(true);
		answer.put("CheckInCount", String.valueOf(count));
		answer.put("UserScore", user.getString("UserScore"));
		answer.put("UserExperience", user.getString("UserExperience"));
		return store.one(answer);
	}

	/** The member's messages of i_messageType (1 system, 2 from members), newest first, paged; [{}] for none. */
	String messageList(Map<String, String> p) {
		List<JSONObject> mine = Store.where(Store.where(store.messages, "ReceiveUserID", param(p, "i_userID")),
				"MessageType", param(p, "i_messageType"));
		List<JSONObject> rows = Store.page(Store.newestFirst(mine, "MessageID"), param(p, "i_PageIndex"), param(p, "i_PageSize"));
		return store.list(Store.pickAll(rows, MESSAGE_FIELDS));
	}

	/**
	 * Exchanges the gift's ReduceScore and ReduceGold (as the server's gift says) for a coupon:
	 * statusCode 1 with the coupon's code and password, recorded for GetUserExChangeListQuery;
	 * 2 when the member lacks score or gold; 3 when the gift is all given out. false for no such member or gift.
	 */
	String exchangeApply(Map<String, String> p) {
		JSONObject user = store.user(param(p, "i_userID"));
		JSONObject gift = Store.find(store.gifts, "GiftID", param(p, "i_giftID"));
		if (user == null || gift == null) {
			return FALSE;
		}
		JSONObject answer = new JSONObject(true);
		int score = gift.getIntValue("ReduceScore");
		int gold = gift.getIntValue("ReduceGold");
		int given = gift.getIntValue("GiftCount");
		if (given >= gift.getIntValue("GiftTotal")) {
			answer.put("statusCode", "3");
			answer.put("result", "This gift has all been given out");
		} else if (user.getIntValue("UserScore") < score || user.getIntValue("UserGold") < gold) {
			answer.put("statusCode", "2");
			answer.put("result", "Not enough score or gold");
		} else {
			user.put("UserScore", user.getIntValue("UserScore") - score);
			user.put("UserGold", user.getIntValue("UserGold") - gold);
			gift.put("GiftCount", String.valueOf(given + 1));
			long id = Store.nextId(store.exchanges, "ExID");
			JSONObject exchange = Store.pick(gift, "GiftID", "GiftName", "Discounts", "StartTime", "EndTime", "GiftType",
					"ReduceScore", "ReduceGold", "MallUrl");
			JSONObject mall = store.mall(gift.getString("MallUrl"));
			exchange.put("MallName", mall == null ? "" : mall.getString("MallName"));
			exchange.put("ExID", String.valueOf(id));
			exchange.put("UserID", user.getString("UserID"));
			exchange.put("UserName", user.getString("UserName"));
			exchange.put("Nickname", user.getString("Nickname"));
			exchange.put("CouponCode", "C" + gift.getString("GiftID") + "-" + String.format("%04d", id));
			exchange.put("CouponPwd", String.format("%06d", random.nextInt(1000000)));
			exchange.put("Mobile", param(p, "i_mobile"));
			exchange.put("ExchangeTime", Store.now());
			exchange.put("AuditType", "1");
			store.exchanges.add(exchange);
			answer.put("statusCode", "1");
			answer.put("result", "ok");
			answer.put("CouponCode", exchange.getString("CouponCode"));
			answer.put("CouponPwd", exchange.getString("CouponPwd"));
		}
		answer.putIfAbsent("CouponCode", "");
		answer.putIfAbsent("CouponPwd", "");
		return store.one(answer);
	}

	/** Exchanges filtered by member, gift, gift type and audit type (1 pending, 2 approved) where given, newest first, paged; [{}] for none. */
	String exchangeList(Map<String, String> p) {
		List<JSONObject> rows = store.exchanges;
		for (String[] filter : new String[][] { { "i_userID", "UserID" }, { "i_giftID", "GiftID" }, { "i_giftType", "GiftType" },
				{ "i_auditType", "AuditType" } }) {
			if (Store.given(param(p, filter[0]))) {
				rows = Store.where(rows, filter[1], param(p, filter[0]));
			}
		}
		rows = Store.page(Store.newestFirst(rows, "ExID"), param(p, "i_userPageIndex"), param(p, "i_userPageSize"));
		return store.list(Store.pickAll(rows, EXCHANGE_FIELDS));
	}
}
