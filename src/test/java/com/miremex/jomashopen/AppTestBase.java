package com.miremex.jomashopen;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.miremex.jomashopen.view.LoginActivity;
import com.miremex.jomashopen.view.MainActivity;
import com.miremex.jomashopen.view.UserCenterActivity;
import com.miremex.library.ApiConfig;
import com.miremex.library.UserPrefs;
import com.miremex.library.widget.MyListView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.start.Start;
import stubs.webservice.WebServiceStub;

/**
 * Runs each test against a fresh web-service replacement on a loopback port. The app keeps process-wide
 * singletons (AppDataHelper, AppManager, the shared image loader, the host index...) that would outlive a test
 * inside Robolectric's sandbox, so they are cleared first, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected WebServiceStub server;

	@Before
	public void startServer() throws Exception {
		clear("com.miremex.library.AppDataHelper", "instance", null);
		clear("com.miremex.jomashopen.util.AppManager", "instance", null);
		clear("com.miremex.library.BitmapLoader", "bitmapUtils", null);
		clear("com.miremex.library.ApiManager", "apiIndex", 1);
		clear("com.miremex.jomashopen.view.MainActivity", "isExitPending", false);
		clear("com.umeng.update.UmengUpdateAgent", "listener", null);
		server = WebServiceStub.start(0);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void clear(String className, String fieldName, Object value) throws Exception {
		Field field = Class.forName(className).getDeclaredField(fieldName);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Starts the app from SplashActivity against the replacement and returns its main screen. */
	protected MainActivity launch() {
		return Start.launch(server.getHost());
	}

	/** Creates, starts and shows an activity with the intent. */
	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().visible().get();
	}

	/** Idles the main looper until the condition holds, letting requests to the replacement finish. */
	protected static void waitFor(BooleanSupplier condition) {
		Start.waitFor(condition);
	}

	/** The intent the activity started last, after idling until there is one. */
	protected static Intent nextStarted(Activity activity) {
		return Start.waitForStart(activity);
	}

	/** Taps the card of the deal on the mall page that shows. */
	protected static void tapDeal(MainActivity main, String title) {
		ArrayList<View> found = new ArrayList<>();
		Start.currentPage(main).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
		View card = found.get(0);
		while (!card.hasOnClickListeners()) {
			card = (View) card.getParent();
		}
		card.performClick();
	}

	/** A loopback host:port where nothing listens, so requests to it fail. */
	protected static String deadHost() throws IOException {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return "127.0.0.1:" + socket.getLocalPort();
		}
	}

	/** Runs the step with the app's requests sent to a host where nothing listens, so those it starts fail. */
	protected void offline(Runnable step) throws IOException {
		ApiConfig.setHostName(deadHost());
		step.run();
		ApiConfig.setHostName(server.getHost());
	}

	/** The value of the object's own field with the name, however declared. */
	protected static Object field(Object owner, String name) throws ReflectiveOperationException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Hands the screen's (or screen part's) handler the result its request's callback sends, and runs it. */
	protected static void deliver(Object owner, int what, Object result) throws ReflectiveOperationException {
		((Handler) field(owner, "handler")).obtainMessage(what, result).sendToTarget();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the activity's TextView with the id. */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts of every shown TextView with the id under the activity's window. */
	protected static List<String> shown(Activity activity, int id) {
		return Start.shown(activity.getWindow().getDecorView(), id);
	}

	/** The logged-in user's stored state. */
	protected static UserPrefs prefs() {
		return new UserPrefs(RuntimeEnvironment.getApplication());
	}

	/** The login screen the side-menu header opens while logged out. */
	protected static LoginActivity loginFromMenu(MainActivity main) {
		main.findViewById(R.id.setting_iv).performClick();
		main.findViewById(R.id.usercenter_layout).performClick();
		return open(LoginActivity.class, nextStarted(main));
	}

	/** Types the name and password and taps Login. */
	protected static void logIn(LoginActivity login, String user, String password) {
		((TextView) login.findViewById(R.id.username_et)).setText(user);
		((TextView) login.findViewById(R.id.password_et)).setText(password);
		login.findViewById(R.id.login_bn).performClick();
	}

	/** Logs in from the side menu and returns the user centre the login opens. */
	protected static UserCenterActivity userCentre(MainActivity main, String user, String password) {
		LoginActivity login = loginFromMenu(main);
		logIn(login, user, password);
		return open(UserCenterActivity.class, nextStarted(login));
	}

	/** Drags a pull-to-refresh view down by its top, past its header's height, and lets go. */
	protected static void pull(View view) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
		for (int y = 40; y <= 420; y += 20) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, x, 420, 0));
	}

	/** Scrolls the list to its last row and lets it come to rest there, as a fling to the end does. */
	protected static void scrollToEnd(MyListView list) {
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
