package com.miremex.jomashopen.library;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.miremex.jomashopen.AppTestBase;
import com.miremex.library.ApiConfig;
import com.miremex.library.AppDataHelper;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubs.start.Start;

/**
 * Calls AppDataHelper's public requests the way a screen would: with the app's host list pointed at the
 * replacement (as SplashActivity leaves it) and a main-thread Handler that records the message the
 * request's callback sends.
 */
abstract class LibraryTestBase extends AppTestBase {

	/** The what and obj of a message a callback sent. */
	static final class Reply {
		int what;
		Object obj;
	}

	protected Context context;
	protected AppDataHelper helper;

	@Before
	public void pointAppAtServer() {
		context = RuntimeEnvironment.getApplication();
		Start.storeHosts(server.getHost());
		ApiConfig.setHostName(server.getHost());
		helper = AppDataHelper.getInstance(context);
	}

	/** Makes the request with a main-thread Handler and returns the message it receives. */
	protected static Reply call(Consumer<Handler> request) {
		Reply reply = new Reply();
		boolean[] received = new boolean[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				reply.what = msg.what;
				reply.obj = msg.obj;
				received[0] = true;
			}
		};
		request.accept(handler);
		waitFor(() -> received[0]);
		return reply;
	}

	/** The list a reply carries, after checking its code. */
	@SuppressWarnings("unchecked")
	protected <T> List<T> list(Reply reply, int what) {
		assertEquals(what, reply.what);
		return (List<T>) reply.obj;
	}
}
