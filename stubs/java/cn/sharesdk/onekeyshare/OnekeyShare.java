// Stand-in for the share kit's OnekeyShare, which no registry serves: show() opens
// Android's own share chooser (ACTION_SEND) with the title, the text and the url.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

	private String title, text, url;

	/**
	 * Does nothing here, whereas the share kit's method turns off single sign-on when authorizing.
	 */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** Android's text share carries no image address. */
	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
		Intent chooser = Intent.createChooser(send, title);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
