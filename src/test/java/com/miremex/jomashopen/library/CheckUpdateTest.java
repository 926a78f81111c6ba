/*
 * Checks checkUpdate through the JVM-wide HTTP proxy properties, which clearProxy removes after
 * each test so they do not reach other tests. The check runs on its own thread through a
 * FutureTask, and get blocks until the result is back. A failing check moves ApiConfig to the next
 * stored host and sets a flag in the "bybconfig" preferences.
 */
package com.miremex.jomashopen.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miremex.library.ApiConfig;

import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;

import stubs.start.Start;

/**
 * checkUpdate fetches its fixed URL, here through Java's HTTP proxy setting pointed at the replacement, on a
 * worker thread as the method asks; a failed check switches to the next host.
 */
public class CheckUpdateTest extends LibraryTestBase {

	@After
	public void clearProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private void proxyTo(String host) {
		System.setProperty("http.proxyHost", host.substring(0, host.indexOf(':')));
		System.setProperty("http.proxyPort", host.substring(host.indexOf(':') + 1));
	}

	private String checkUpdate() throws Exception {
		FutureTask<String> check = new FutureTask<>(helper::checkUpdate);
		new Thread(check).start();
		// get rethrows any exception of the check wrapped in an ExecutionException.
		return check.get();
	}

	@Test
	public void checkUpdateReturnsTheServedVersionAndAFailedCheckSwitchesToTheNextHost() throws Exception {
		proxyTo(server.getHost());
		// The reply is a JSON array whose first object names the app and its version.
		JSONObject version = JSON.parseArray(checkUpdate()).getJSONObject(0);
		PackageInfo app = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		assertEquals(context.getPackageName(), version.getString("AppName"));
		assertEquals(app.versionName, version.getString("VersionName"));

		String next = deadHost();
		// The stored list puts the live host first and next second.
		Start.storeHosts(server.getHost() + "," + next);
		proxyTo(deadHost());
		// The proxy now points at another dead host, so the check returns null, moves to next and
		// sets ISshouldCheckApiInfo.
		assertNull(checkUpdate());
		assertEquals(next, ApiConfig.getHostName());
		assertTrue(context.getSharedPreferences("bybconfig", Context.MODE_PRIVATE).getBoolean("ISshouldCheckApiInfo", false));
	}
}
