/*
 * Exercises WebActivity's WebView shell without loading real pages. The tests call the
 * WebChromeClient and WebViewClient that the activity installed, as the shadow WebView returns
 * them, and check the loading dialog, the title bar, the error image, link handling and the back
 * key.
 */
package com.alnora.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alnora.app.Constant;
import com.alnora.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebShellTest {

	@Test
	public void loadsIndexWithoutAPathAndClosesTheLoadingDialogAt100() {
		WebActivity page = Pages.open(null);
		ShadowWebView web = shadowOf(Pages.webView(page));
		// With no path given, the activity loads index.html under Constant.WEB_BASE_PATH and shows
		// the loading dialog at once.
		assertEquals(Constant.WEB_BASE_PATH + "index.html", web.getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Progress below 100 has to leave the dialog up; only 100 closes it.
		web.getWebChromeClient().onProgressChanged(Pages.webView(page), 50);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		web.getWebChromeClient().onProgressChanged(Pages.webView(page), 100);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void shortPageTitlesShowInTheTitleBar() {
		WebActivity page = Pages.open("a.html");
		WebView webView = Pages.webView(page);
		TextView title = (TextView) page.findViewById(R.id.zx_title_text);
		webView.loadUrl("我的订单"); // Robolectric's WebView takes the address as the title
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "a.html");
		assertEquals("我的订单", title.getText().toString());
		// This second title is expected to clear the title bar, so not every title the WebView
		// reports is shown.
		webView.loadUrl("找不到网页");
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "a.html");
		assertEquals("", title.getText().toString());
	}

	@Test
	public void aFailedPageShowsImgAndATapReloads() {
		WebActivity page = Pages.open("a.html");
		WebView webView = Pages.webView(page);
		View img = page.findViewById(R.id.img);
		assertEquals(View.GONE, img.getVisibility());
		// -2 is WebViewClient.ERROR_HOST_LOOKUP, reported for the page's own URL. The WebView is
		// expected to be hidden and img shown in its place.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net error", Constant.WEB_BASE_PATH + "a.html");
		assertEquals(View.VISIBLE, img.getVisibility());
		assertEquals(View.GONE, webView.getVisibility());
		// A tap on img has to reload exactly once, swap the two views back and show the loading
		// dialog again.
		img.performClick();
		assertEquals(1, shadowOf(webView).getReloadInvocations());
		assertEquals(View.GONE, img.getVisibility());
		assertEquals(View.VISIBLE, webView.getVisibility());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void telAndOutsideLinksGoToOtherAppsAndAppPagesStay() {
		WebActivity page = Pages.open("a.html");
		WebView webView = Pages.webView(page);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// A tel: link returns true and leaves the WebView as an ACTION_VIEW intent, and so does an
		// address outside the app. An address under WEB_BASE_PATH returns false, so the WebView
		// loads it and no activity starts.
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"));
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, call.getAction());
		assertEquals("tel:10086", call.getDataString());
		assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/x"));
		assertEquals("https://elsewhere.example/x", shadowOf(page).getNextStartedActivity().getDataString());
		assertFalse(client.shouldOverrideUrlLoading(webView, Constant.WEB_BASE_PATH + "b.html"));
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void backKeyGoesBackThenFinishesOrExitsOnADoublePress() {
		WebActivity home = Pages.open(null);
		WebActivity other = Pages.open("a.html");
		// While the WebView can go back, the back key only goes back a page.
		shadowOf(Pages.webView(home)).setCanGoBack(true);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(1, shadowOf(Pages.webView(home)).getGoBackInvocations());
		shadowOf(Pages.webView(home)).setCanGoBack(false);
		// Once home cannot go back, the first press only shows the toast. The second press
		// finishes home and also the other open page.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("再按一次返回鍵退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(home.isFinishing());
		assertTrue(other.isFinishing());

		WebActivity jumped = Pages.open("b.html");
		// A page that is not the task root finishes on a single press, with no toast step.
		shadowOf(jumped).setIsTaskRoot(false);
		jumped.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(jumped.isFinishing());
	}

	@Test
	public void zxBackGoesBackThenFinishes() {
		WebActivity page = Pages.open("a.html");
		View back = page.findViewById(R.id.zx_back);
		// The title bar's back view goes back while the WebView can; otherwise it finishes the
		// page at once, without a double press.
		shadowOf(Pages.webView(page)).setCanGoBack(true);
		back.performClick();
		assertEquals(1, shadowOf(Pages.webView(page)).getGoBackInvocations());
		assertFalse(page.isFinishing());
		shadowOf(Pages.webView(page)).setCanGoBack(false);
		back.performClick();
		assertTrue(page.isFinishing());
	}
}
