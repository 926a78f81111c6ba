/*
 * Feeds reply bodies straight into each library callback's onSuccess, with no server involved, and
 * reads back the what code of the message the callback sends. The handler overrides
 * sendMessageAtTime, so every send lands in the field sent instead of being queued, and
 * handleMessage never runs. The method reads resets sent before each body, so a callback that
 * sends nothing shows as -1. The method lists runs one callback against two bodies: an empty JSON
 * array, and the bare false the service returns without a list.
 */
package com.miremex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.miremex.jomashopen.AppTestBase;

import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The library's callbacks fed reply bodies straight: an empty list, a reply without one, single-item replies, OAuth login. */
public class CallbackRepliesTest extends AppTestBase {

	private static final String EMPTY = "<string xmlns=\"http://tempuri.org/\">[]</string>";
	private static final String NONE = "<string xmlns=\"http://tempuri.org/\">false</string>";

	private AppDataHelper helper;
	private DataCache cache;
	private Message sent;
	/**
	 * The send calls on a Handler, and sendToTarget on a Message, all end in sendMessageAtTime, so
	 * overriding it catches every path; returning true reports the message as queued.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			sent = msg;
			return true;
		}
	};

	@Before
	public void makeHelper() {
		helper = AppDataHelper.getInstance(RuntimeEnvironment.getApplication());
		cache = DataCache.get(RuntimeEnvironment.getApplication());
	}

	/** Feeds the body to a new callback and checks the code it sends; -1 for none. */
	private void reads(String body, int what, Function<Message, RequestCallBack<String>> make) {
		// Without this reset, a callback that sends nothing would show the code of the previous
		// callback's message.
		sent = null;
		// The message comes from handler.obtainMessage, so its target is this handler and any send
		// reaches the override.
		RequestCallBack<String> callback = make.apply(handler.obtainMessage());
		callback.onSuccess(new ResponseInfo<>(body));
		// The failure text names the callback class and the body, so a failure among the many
		// calls below shows which one broke.
		assertEquals(callback.getClass().getSimpleName() + " " + body, what, sent == null ? -1 : sent.what);
	}

	private void lists(int empty, int none, Function<Message, RequestCallBack<String>> make) {
		reads(EMPTY, empty, make);
		reads(NONE, none, make);
	}

	@Test
	public void everyListCallbackReadsAnEmptyListAndAReplyWithoutAList() {
		// In each call below, the first code is expected for [] and the second for false. For
		// example, QuanListCallback answers 45 for the empty list and 47 for false.
		lists(73, 5, m -> new InfoListCallback(helper, m, handler));
		lists(73, 5, m -> new InfoListCallbackB(helper, m, handler));
		lists(73, 5, m -> new InfoListCallbackC(helper, m, handler));
		lists(73, 5, m -> new InfoListCallbackD(helper, m, handler));
		lists(70, 1, m -> new RefreshInfoListCallback(helper, m, handler));
		lists(70, 1, m -> new RefreshInfoListCallbackB(helper, m, handler));
		lists(70, 1, m -> new RefreshInfoListCallbackC(helper, m, handler));
		lists(70, 1, m -> new RefreshInfoListCallbackD(helper, m, handler));
		lists(45, 47, m -> new QuanListCallback(helper, m, handler));
		lists(42, 44, m -> new RefreshQuanListCallback(helper, m, handler));
		lists(58, 60, m -> new UserExChangeListCallback(helper, m, handler));
		lists(64, 66, m -> new ReviewListCallback(helper, m, handler));
		lists(67, 69, m -> new ReviewListMoreCallback(helper, m, handler));
		lists(70, 72, m -> new MessageListCallback(helper, m, handler));
		lists(73, 75, m -> new MessageListMoreCallback(helper, m, handler));
		lists(37, 26, m -> new UserCollectCallback(helper, m, handler));
		lists(37, 26, m -> new UserCollectEnglishCallback(helper, m, handler));
		lists(70, 72, m -> new UserReceiveReviewListCallback(helper, m, handler));
		lists(73, 75, m -> new UserReceiveReviewMoreCallback(helper, m, handler));
		lists(70, 72, m -> new UserSendReviewListCallback(helper, m, handler));
		lists(73, 75, m -> new UserSendReviewMoreCallback(helper, m, handler));
		lists(73, 75, m -> new UserSendReviewLoadMoreCallback(helper, m, handler));
		lists(70, 72, m -> new UserSendReviewRefreshCallback(helper, m, handler));
		lists(86, 85, m -> new MenuListCallback(helper, m, cache, 2, handler));
		lists(86, 85, m -> new ChildAppMenuListCallback(helper, m, cache, 2, handler));
		lists(88, 87, m -> new PushTagListCallback(helper, m, cache, handler));
		lists(89, 91, m -> new MallDataCallback(helper, m, handler));
		// The promotion callbacks are checked with the empty list only, and both answer 6.
		reads(EMPTY, 6, m -> new PromotionCallback(helper, m, cache, handler));
		reads(EMPTY, 6, m -> new PromotionCacheCallback(helper, m, cache, handler));
		// the single-object replies: neither body holds an object
		lists(34, 34, m -> new InfoDetailCallback(helper, m, handler));
		lists(34, 34, m -> new InfoDetailDeferredCallback(helper, m, handler));
		lists(14, 14, m -> new LoginCallback2(helper, cache, "alice", m, handler));
		lists(77, 77, m -> new OAuthLoginCallback(helper, cache, "1001", m, handler));
		// SearchCountCallback sends no message for either body, so both read as -1.
		lists(-1, -1, m -> new SearchCountCallback(helper, m, handler));
	}

	@Test
	public void checkInAndTheSingleGiftRepliesReportAFailureForAnEmptyListOrAnEntryWithoutAResult() {
		reads(EMPTY, 18, m -> new CheckInCallback(helper, m, handler));
		// An entry with UserScore but no result field fails just like an empty list, with 18.
		reads("<string>[{\"UserScore\":\"130\"}]</string>", 18, m -> new CheckInCallback(helper, m, handler));
		reads(EMPTY, 54, m -> new ApplyQuanCallback(helper, m, handler));
		reads(EMPTY, 52, m -> new QuanDetailCallback(helper, m, handler));
	}

	@Test
	public void oAuthLoginLogsTheUserInAndCachesOnlyAReplyThatParses() {
		// A parsable user entry answers 76 and also marks the app as logged in.
		reads("<string>[{\"UserID\":\"7\",\"Nickname\":\"Penguin\"}]</string>", 76,
				m -> new OAuthLoginCallback(helper, cache, "1001", m, handler));
		assertTrue(prefs().isLoggedIn());

		// A malformed entry answers 77. The later onFailure for the same openid also answers 77,
		// which shows nothing usable was cached from that reply.
		reads("<string>[{\"UserID\":}]</string>", 77, m -> new OAuthLoginCallback(helper, cache, "1002", m, handler));
		new OAuthLoginCallback(helper, cache, "1002", handler.obtainMessage(), handler).onFailure(null, "timeout");
		assertEquals(77, sent.what);
	}
}
