/*
 * run fetches and parses the version JSON on the calling thread and compares it with the installed
 * versionCode. When the server's code is newer, it posts ask to the UI thread, which shows a tip
 * dialog whose OK opens the download address.
 */
package com.alnora.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.alnora.app.Constant;

import org.jsoup.Jsoup;

/** Asks the server for the newest version; when it is above the installed one, offers the download. */
public class HaveNewVersion implements Runnable {

	private Activity activity;

	public HaveNewVersion(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Any failure, whether network, parse or package lookup, is swallowed, so the check simply
		// ends without a dialog.
		try {
			String body = Jsoup.connect(Constant.BASE_PATH + "version.jsp").ignoreContentType(true)
					.timeout(5 * 1000).execute().body();
			final Version version = new Gson().fromJson(body, Version.class);
			int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
			// Strictly greater: server 2 over installed 1 offers the update, equal codes show
			// nothing, and a null parse result is skipped.
			if (version != null && version.versionCode > installed) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ask(version.url);
					}
				});
			}
		} catch (Exception e) {
		}
	}

	private void ask(final String url) {
		final TextProgressDialog tpd = new TextProgressDialog(activity, "发现新版本", "有新版本可以更新，是否现在下载？");
		tpd.show();
		tpd.showCancel_btn();
		// This replaces the dialog's own closing listener, so it dismisses the dialog itself
		// before opening the address.
		tpd.getOk_button().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tpd.dismiss();
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}

	private static class Version {
		int versionCode;
		String url;
	}
}
