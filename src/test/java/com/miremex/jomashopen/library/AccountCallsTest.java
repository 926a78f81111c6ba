package com.miremex.jomashopen.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.miremex.library.ApiConfig;
import com.miremex.library.model.UserInfoModel;
import com.miremex.library.model.UserSendReviewModel;

import java.util.List;

import org.junit.Test;

/** Group (a) of issue 14: OAuth login, profile update, password reset, review reply, sent reviews. */
public class AccountCallsTest extends LibraryTestBase {

	@Test
	public void oAuthLoginAnswersTheMemberOfEachPlatformButNotWithoutOpenid() {
		Reply qq = call(h -> helper.oAuthLogin("1001", ApiConfig.QqLoginType, "Penguin", h));
		assertEquals(76, qq.what);
		assertEquals("Penguin", ((UserInfoModel) qq.obj).getNickname());
		Reply weibo = call(h -> helper.oAuthLogin("2002", ApiConfig.SinaWeiboLoginType, "Fan", h));
		assertEquals(76, weibo.what);
		assertEquals("sinaweibo_2002", ((UserInfoModel) weibo.obj).getUserName());
		assertEquals(77, call(h -> helper.oAuthLogin("", ApiConfig.QqLoginType, "Penguin", h)).what);
	}

	@Test
	public void updateUserSavesOrReportsATakenNickname() {
		assertEquals(78, call(h -> helper.updateUser("alice", "Ally", "ally@mail.example", h)).what);
		assertEquals(81, call(h -> helper.updateUser("alice", "Bob", "ally@mail.example", h)).what);
		assertEquals(79, call(h -> helper.updateUser("nobody", "Nobody", "nobody@mail.example", h)).what);
	}

	@Test
	public void resetPasswordNamesTheMemberFoundByNameOrEmailElseUserNull() {
		Reply byName = call(h -> helper.resetPassword("alice", h));
		assertEquals(61, byName.what);
		assertEquals("alice", byName.obj);
		assertEquals("bob", call(h -> helper.resetPassword("bob@mail.example", h)).obj);
		Reply unknown = call(h -> helper.resetPassword("nobody", h));
		assertEquals(62, unknown.what);
		assertNull(unknown.obj);
	}

	@Test
	public void replyToAReviewIsStoredAndShowsInTheSentReviews() {
		assertEquals(31, call(h -> helper.reviewInfoInsertWithReply(1, "2", "bob", "Bob", "1", "", "", "Which strap?", 0, 0,
				"Alice", "Android", "1", "1", "alice", "Alice", "Great price", 0, 0, h)).what);
		assertEquals(30, call(h -> helper.reviewInfoInsertWithReply(9999, "2", "bob", "Bob", "1", "", "", "Lost", 0, 0,
				"Alice", "Android", "1", "1", "alice", "Alice", "Great price", 0, 0, h)).what);
		List<UserSendReviewModel> sent = list(call(h -> helper.getUserReview("2", "1", "10", h)), 70);
		assertEquals("Which strap?", sent.get(0).getReviewContent());
		assertEquals("alice", sent.get(0).getCiteUserName());
	}

	@Test
	public void userReviewListsEachMembersReviews() {
		assertEquals("Good value for a first diver watch.",
				this.<UserSendReviewModel> list(call(h -> helper.getUserReview("1", "1", "10", h)), 70).get(0).getReviewContent());
		assertEquals(4, this.<UserSendReviewModel> list(call(h -> helper.getUserReview("2", "1", "10", h)), 70).size());
		assertEquals(72, call(h -> helper.getUserReview("99", "1", "10", h)).what);
	}

	@Test
	public void userReviewAltPagesTheReviews() {
		assertEquals(2, this.<UserSendReviewModel> list(call(h -> helper.getUserReviewAlt("1", "1", "2", h)), 73).size());
		assertEquals("Great price, I bought two of these already.",
				this.<UserSendReviewModel> list(call(h -> helper.getUserReviewAlt("1", "2", "2", h)), 73).get(0).getReviewContent());
		assertEquals(75, call(h -> helper.getUserReviewAlt("1", "3", "2", h)).what);
	}
}
