/*
 * Shared helpers for the activity tests. open builds a WebActivity for a path, and app fetches the
 * object the page calls as app from the WebView's shadow. logIn writes the same preferences a real
 * login would, so bridge calls see a logged-in user.
 */
package com.alnora.app.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alnora.app.Device;
import com.alnora.app.R;
import com.alnora.app.util.MyApplication;
import com.alnora.app.util.StringUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Opens pages in WebActivity and plays the page's side of the bridge. */
class Pages {

	/** Saves demo's login as Login_Activity does. */
	static void logIn(String token) {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.setUserName("demo");
		app.setPassword(token);
	}

	static String demoToken() {
		// The MD5 of the password the stub server accepts for demo.
		return StringUtils.string2MD5("123456");
	}

	static WebActivity open(String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
		// A null path is passed through unchanged; PayShareVersionTest uses that to open the home
		// page.
		intent.putExtra("path", path);
		return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
	}

	static WebView webView(WebActivity page) {
		return (WebView) page.findViewById(R.id.webView);
	}

	/** The interface the page calls as app. */
	static WebActivity.Phone app(WebActivity page) {
		return (WebActivity.Phone) shadowOf(webView(page)).getJavascriptInterface("app");
	}

	/** Waits until the app loads an address starting with prefix into the page, and returns it. */
	static String waitForLoad(WebActivity page, final String prefix) throws Exception {
		final WebView webView = webView(page);
		Device.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Polled on each idle; the last loaded URL covers both page addresses and
				// javascript: calls.
				String url = shadowOf(webView).getLastLoadedUrl();
				return url != null && url.startsWith(prefix);
			}
		});
		return shadowOf(webView).getLastLoadedUrl();
	}
}
