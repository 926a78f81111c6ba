package com.miremex.jomashopen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.miremex.jomashopen.view.MainActivity;
import com.miremex.library.ApiConfig;
import com.miremex.library.AppSettings;

import org.junit.Test;

import stubs.start.Start;

/**
 * Host failover: with a first stored host that does not answer, a failed request moves the app to the
 * next stored host, and the next success takes the host that api_info.txt names for this package.
 */
public class HostFailoverTest extends AppTestBase {

	@Test
	public void aFailureMovesToTheNextHostAndTheNextSuccessUsesTheHostFromApiInfo() throws Exception {
		// The second host names the replacement otherwise than its api_info.txt does (127.0.0.1:PORT).
		String first = deadHost();
		String second = "localhost:" + server.getPort();
		MainActivity main = Start.launch(first + "," + second);
		View retry = main.findViewById(R.id.neterror_iv);
		// Both requests of the start fail, each moving one host on, which brings the app back to the first.
		waitFor(() -> retry.isShown() && first.equals(ApiConfig.getHostName()));
		retry.performClick();
		waitFor(() -> second.equals(ApiConfig.getHostName()) && retry.isShown());
		retry.performClick();
		waitFor(() -> !Start.dealTitles(main).isEmpty());

		AppSettings settings = new AppSettings(main);
		waitFor(() -> !settings.isShouldCheckApiInfo());
		assertEquals(server.getHost(), ApiConfig.getHostName());
		assertArrayEquals(new String[] { server.getHost() }, settings.getApiList());
	}
}
