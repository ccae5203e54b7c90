/*
 * Checks the cold start end to end: the manifest's launcher is the splash screen, which leads to
 * WebActivity loading the home page.
 */
package com.alnora.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alnora.app.activity.SplashActivity;
import com.alnora.app.activity.WebActivity;
import com.alnora.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenTheHomePage() throws Exception {
		StubServer.start();
		// Reads the launcher from the manifest, so a changed launcher entry fails here before
		// anything runs.
		assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.alnora.app").getComponent().getClassName());
		Activity top = Device.launch();
		assertTrue(top instanceof WebActivity);
		WebView webView = (WebView) top.findViewById(R.id.webView);
		assertEquals(Constant.WEB_BASE_PATH + "app/wx/WebLife/index/index.jsp", shadowOf(webView).getLastLoadedUrl());
		// A dialog is still showing once the home page is on top.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
