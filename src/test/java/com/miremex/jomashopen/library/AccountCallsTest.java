/*
 * Calls the library helper's account methods directly, each through call, which hands back the
 * reply's what code and obj. The codes and objects the stub's replies produce are compared as the
 * helper posts them; list reads a list reply against its expected code.
 */
package com.miremex.jomashopen.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.miremex.library.ApiConfig;
import com.miremex.library.model.UserInfoModel;
import com.miremex.library.model.UserSendReviewModel;

import java.util.List;

import org.junit.Test;

/** The account calls no screen makes: OAuth login, profile update, password reset, review reply, sent reviews. */
public class AccountCallsTest extends LibraryTestBase {

	@Test
	public void eachAccountCallAnswersItsCodeAndObjectAndAnUnknownUserGetsNoName() {
		// A QQ login with nickname Penguin answers with a UserInfoModel that carries that
		// nickname.
		Reply qq = call(h -> helper.oAuthLogin("1001", ApiConfig.QqLoginType, "Penguin", h));
		assertEquals(76, qq.what);
		assertEquals("Penguin", ((UserInfoModel) qq.obj).getNickname());
		assertEquals(78, call(h -> helper.updateUser("alice", "Ally", "ally@mail.example", h)).what);
		Reply reset = call(h -> helper.resetPassword("alice", h));
		assertEquals(61, reset.what);
		assertEquals("alice", reset.obj);
		// An unknown user gets a different code from a known one and no user name as the object.
		Reply unknown = call(h -> helper.resetPassword("nobody", h));
		assertEquals(62, unknown.what);
		assertNull(unknown.obj);

		assertEquals(31, call(h -> helper.reviewInfoInsertWithReply(1, "2", "bob", "Bob", "1", "", "", "Which strap?", 0, 0,
				"Alice", "Android", "1", "1", "alice", "Alice", "Great price", 0, 0, h)).what);
		// User 2's first page of sent reviews starts with the reply just inserted, citing alice.
		List<UserSendReviewModel> sent = list(call(h -> helper.getUserReview("2", "1", "10", h)), 70);
		assertEquals("Which strap?", sent.get(0).getReviewContent());
		assertEquals("alice", sent.get(0).getCiteUserName());
		assertEquals(2, list(call(h -> helper.getUserReviewMore("1", "1", "2", h)), 73).size());
	}

	@Test
	public void aReplyThatIsNotXmlOrHoldsNoTextReadsAsNoValue() {
		// Text that is not XML and an empty string element both read as null.
		assertNull(helper.parseXmlValue("Service Unavailable"));
		assertNull(helper.parseXmlValue("<string xmlns=\"http://tempuri.org/\" />"));
	}
}
