/*
 * Each receiver is bound to one WebView and decides, per broadcast, whether that view reloads.
 */
package com.alnora.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

/** On the reloadPage broadcast reloads its page; when it names a url, only a page whose address holds it. */
public class ReloadPageReceiver extends BroadcastReceiver {

	private WebView webView;

	public ReloadPageReceiver(WebView webView) {
		this.webView = webView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String url = intent.getStringExtra("url");
		String current = webView.getUrl();
		// A blank or missing url reloads every page; "b.html" reloads only a view whose address
		// contains it, and a view with no address yet is skipped.
		if (!StringUtils.isObjectNotEmpty(url) || (current != null && current.contains(url))) {
			webView.reload();
		}
	}
}
