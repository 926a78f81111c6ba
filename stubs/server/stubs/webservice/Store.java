package stubs.webservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The web-service replacement's data: the tables of the seed JSON, read once with fastjson and kept in
 * memory, so that what the web methods change lasts while the server runs. Rows are plain JSONObjects with
 * the PascalCase keys of the app's models. Also holds the helpers the method handlers share: look-ups,
 * paging, the derived deal fields, and the JSON form of an answer.
 */
final class Store {

	/** The app counts check-in days in GMT+8, so the server does too. */
	static final ZoneId ZONE = ZoneId.of("GMT+08:00");
	/** The answer every slicing callback reads as "nothing", with its invalid code ([] reads as an empty list). */
	static final String EMPTY = "[{}]";
	/** The answer the DOM- and strip-parsing callbacks read as "failed". */
	static final String FALSE = "false";

	final String host;
	final List<JSONObject> users, malls, deals, reviews, collects, votes, messages, menus, pushTags, promotions, gifts,
			exchanges, posts, appVersions;

	Store(Path seed, String host) throws IOException {
		this.host = host;
		JSONObject root = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
		users = table(root, "users");
		malls = table(root, "malls");
		deals = table(root, "deals");
		reviews = table(root, "reviews");
		collects = table(root, "collects");
		votes = table(root, "votes");
		messages = table(root, "messages");
		menus = table(root, "menus");
		pushTags = table(root, "pushTags");
		promotions = table(root, "promotions");
		gifts = table(root, "gifts");
		exchanges = table(root, "exchanges");
		posts = table(root, "posts");
		appVersions = table(root, "appVersions");
	}

	private static List<JSONObject> table(JSONObject root, String name) {
		List<JSONObject> rows = new ArrayList<>();
		JSONArray array = root.getJSONArray(name);
		for (int i = 0; array != null && i < array.size(); i++) {
			rows.add(array.getJSONObject(i));
		}
		return rows;
	}

	// ---------------- look-ups ----------------

	/** Rows whose key holds value (compared as text, so 5 matches "5"). */
	static List<JSONObject> where(List<JSONObject> rows, String key, String value) {
		return filter(rows, r -> String.valueOf(r.get(key)).equals(value));
	}

	static JSONObject find(List<JSONObject> rows, String key, String value) {
		List<JSONObject> found = where(rows, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	static List<JSONObject> filter(List<JSONObject> rows, Predicate<JSONObject> test) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject row : rows) {
			if (test.test(row)) {
				found.add(row);
			}
		}
		return found;
	}

	/** A copy sorted on key, highest first (times in yyyy-MM-dd HH:mm sort as text; ids as numbers). */
	static List<JSONObject> newestFirst(List<JSONObject> rows, String key) {
		List<JSONObject> sorted = new ArrayList<>(rows);
		Comparator<JSONObject> order = key.endsWith("ID")
				? Comparator.comparingLong(r -> toLong(r.getString(key), 0))
				: Comparator.comparing(r -> String.valueOf(r.get(key)));
		sorted.sort(order.reversed());
		return sorted;
	}

	/** The next free number in an id column. */
	static long nextId(List<JSONObject> rows, String key) {
		long max = 0;
		for (JSONObject row : rows) {
			max = Math.max(max, toLong(row.getString(key), 0));
		}
		return max + 1;
	}

	JSONObject user(String userId) {
		return find(users, "UserID", userId);
	}

	JSONObject deal(String infoId) {
		return find(deals, "InfoID", String.valueOf(toLong(infoId, -1)));
	}

	JSONObject mall(String mallUrl) {
		return find(malls, "MallUrl", mallUrl);
	}

	/** A deal with the fields that other tables decide: mall names and the review and collector counts. */
	JSONObject dealView(JSONObject deal) {
		JSONObject view = new JSONObject(new HashMap<>(deal));
		JSONObject mall = mall(deal.getString("MallUrl"));
		view.put("MallName", mall == null ? "" : mall.getString("MallName"));
		view.put("EngMallName", mall == null ? "" : mall.getString("EngMallName"));
		view.put("InfoReview", where(reviews, "InfoID", deal.getString("InfoID")).size());
		view.put("InfoCollection", where(collects, "InfoID", deal.getString("InfoID")).size());
		view.put("UpdateTime", deal.getString("InfoTime"));
		return view;
	}

	// ---------------- request values ----------------

	/** A parameter's value, "" when absent. */
	static String param(Map<String, String> params, String key) {
		String value = params.get(key);
		return value == null ? "" : value.trim();
	}

	/** True when a filter parameter asks for something: not empty, not the text "null" a null turns into, and not "0". */
	static boolean given(String value) {
		return !(value.isEmpty() || "null".equals(value) || "0".equals(value));
	}

	static long toLong(String s, long fallback) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	/** Page pageIndex (1-based; 0 or less is page 1) of pageSize rows (20 when not a positive number). */
	static List<JSONObject> page(List<JSONObject> rows, String pageIndex, String pageSize) {
		long index = Math.max(1, toLong(pageIndex, 1));
		long size = toLong(pageSize, 20);
		if (size <= 0) {
			size = 20;
		}
		long from = (index - 1) * size;
		if (from >= rows.size()) {
			return Collections.emptyList();
		}
		return rows.subList((int) from, (int) Math.min(rows.size(), from + size));
	}

	static String now() {
		return LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
	}

	// ---------------- answers ----------------

	/**
	 * A model object of the given fields taken from row: a field named "#X" is sent as the JSON number X
	 * (the model's int fields), every other one as a string, "" when the row lacks it (the app trims and
	 * compares many of them, so none is null).
	 */
	static JSONObject pick(JSONObject row, String... fields) {
		JSONObject model = new JSONObject(true);
		for (String field : fields) {
			if (field.startsWith("#")) {
				String name = field.substring(1);
				model.put(name, row.get(name) == null ? 0 : toLong(row.getString(name), 0));
			} else {
				model.put(field, row.get(field) == null ? "" : row.getString(field));
			}
		}
		return model;
	}

	static List<JSONObject> pickAll(List<JSONObject> rows, String... fields) {
		List<JSONObject> models = new ArrayList<>();
		for (JSONObject row : rows) {
			models.add(pick(row, fields));
		}
		return models;
	}

	/** A list answer: the rows as a JSON array, or [{}] when there are none. */
	String list(List<JSONObject> rows) {
		return rows.isEmpty() ? EMPTY : json(rows);
	}

	/** A one-object answer, array-wrapped as the object-slicing callbacks need, or [{}] for none. */
	String one(JSONObject row) {
		return row == null ? EMPTY : json(Collections.singletonList(row));
	}

	/**
	 * JSON text with this server's host put in place of {host}, and the brackets inside string values
	 * written as \\u escapes, so that the app's slicing at the first "[" and "}]" cuts only at the array's
	 * own brackets. The XML envelope escapes &, < and > afterwards.
	 */
	String json(Object value) {
		String text = JSON.toJSONString(value).replace("{host}", host);
		StringBuilder out = new StringBuilder(text.length());
		boolean inString = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (inString && c == '\\') {
				out.append(c).append(text.charAt(++i));
				continue;
			}
			if (c == '"') {
				inString = !inString;
			}
			if (inString && "[]{}".indexOf(c) >= 0) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
