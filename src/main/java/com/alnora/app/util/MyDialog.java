/*
 * Built fully in the constructor, so show(text) only swaps the text before showing; outside taps
 * never close it, which leaves dismissal to the caller.
 */
package com.alnora.app.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.alnora.app.R;

/** The loading dialog: a spinner and a line of text. */
public class MyDialog extends Dialog {

	private TextView tvText;

	public MyDialog(Context context) {
		super(context, R.style.loadingDialogStyle);
		setContentView(R.layout.dialog_loading);
		setCanceledOnTouchOutside(false);
		tvText = (TextView) findViewById(R.id.tvText);
	}

	public void show(String text) {
		tvText.setText(text);
		show();
	}
}
