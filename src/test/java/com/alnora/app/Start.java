/*
 * Not a check: it boots the stub server and the app, then prints which screen ends up on top and
 * what its WebView loaded, for reading by hand.
 */
package com.alnora.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alnora.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric, its host here: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Activity top = Device.launch();
		WebView webView = (WebView) top.findViewById(R.id.webView);
		System.out.println("On top: " + top.getClass().getName());
		System.out.println("Loaded: " + shadowOf(webView).getLastLoadedUrl());
	}
}
