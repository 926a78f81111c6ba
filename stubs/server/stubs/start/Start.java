package stubs.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.view.MainActivity;
import com.miremex.jomashopen.view.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.webservice.WebServiceStub;

/**
 * The README's start command: Robolectric is the app's host here. It starts the web-service replacement,
 * points the app at it through the stored host list (the "api" key of the "bybconfig" preferences that
 * SplashActivity reads), starts SplashActivity, follows it to MainActivity, prints the mall tabs and the
 * first page of deal titles, and saves a screenshot to target/main-screen.png.
 * Run: mvn -q test -Dtest=stubs.start.Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		WebServiceStub server = WebServiceStub.start(0);
		try {
			MainActivity main = launch(server.getHost());
			waitFor(() -> !titles(main).isEmpty());
			System.out.println("Mall tabs: " + tabs(main));
			System.out.println("Deals: " + titles(main));
			screenshot(main, new File("target/main-screen.png"));
			System.out.println("Screenshot: target/main-screen.png");
		} finally {
			server.stop();
		}
	}

	/** Stores host as the app's API host, runs SplashActivity and returns the MainActivity it starts. */
	public static MainActivity launch(String host) {
		storeHosts(host);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = waitForStart(splash);
		return Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
	}

	/** Stores the comma-separated host list where SplashActivity reads it. */
	public static void storeHosts(String hosts) {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("bybconfig", Context.MODE_PRIVATE).edit().putString("api", hosts).commit();
	}

	/** Idles the main looper until the activity starts another one, and returns that intent. */
	public static Intent waitForStart(Activity activity) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Idles the main looper, letting background requests run, until the condition holds (10 s at most). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The labels of the mall tabs. */
	public static List<String> tabs(MainActivity main) {
		List<String> names = new ArrayList<>();
		LinearLayout strip = (LinearLayout) main.findViewById(R.id.mRadioGroup_content);
		for (int i = 0; i < strip.getChildCount(); i++) {
			names.add(((TextView) strip.getChildAt(i)).getText().toString());
		}
		return names;
	}

	/** The pager page of the mall tab that shows. */
	public static View currentPage(MainActivity main) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.mViewPager);
		int left = pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == left) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page at " + left);
	}

	/** The deal titles in the list of the mall page that shows (also those scrolled out of sight). */
	public static List<String> titles(MainActivity main) {
		return shown(currentPage(main), R.id.title_discoverlist);
	}

	/** The deal titles shown in the activity's window. */
	public static List<String> dealTitles(Activity activity) {
		return shown(activity.getWindow().getDecorView(), R.id.title_discoverlist);
	}

	/** The texts of every shown TextView with the id under root. */
	public static List<String> shown(View root, int id) {
		List<String> texts = new ArrayList<>();
		collect(root, id, texts);
		return texts;
	}

	private static void collect(View root, int id, List<String> out) {
		if (root.getId() == id && root instanceof TextView && root.isShown()) {
			out.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), id, out);
			}
		}
	}

	/** Draws the activity's window into a PNG file. */
	public static void screenshot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
