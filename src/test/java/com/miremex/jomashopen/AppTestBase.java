package com.miremex.jomashopen;

import android.app.Activity;
import android.content.Intent;

import com.miremex.jomashopen.view.MainActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
