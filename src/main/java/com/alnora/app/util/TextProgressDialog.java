/*
 * Builds a fixed tip layout in which both buttons just dismiss. A caller that sets its own OK
 * listener replaces that behaviour and must dismiss the dialog itself, as the update check does.
 */
package com.alnora.app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnora.app.R;

/** The tip dialog: a title, a text, OK and, once showCancel_btn is called, cancel. */
public class TextProgressDialog extends Dialog {

	public TextProgressDialog(Context context, String title, String content) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.tip_dialog);
		setCanceledOnTouchOutside(false);
		((TextView) findViewById(R.id.tipTitle)).setText(title);
		((TextView) findViewById(R.id.tipContent)).setText(content);
		View.OnClickListener close = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		// Default behaviour for alerts: either button only closes the dialog.
		getOk_button().setOnClickListener(close);
		getCancel_button().setOnClickListener(close);
	}

	public Button getOk_button() {
		return (Button) findViewById(R.id.tipOk);
	}

	public Button getCancel_button() {
		return (Button) findViewById(R.id.tipCancel);
	}

	/**
	 * The cancel button and its divider start hidden, so a plain alert shows OK alone.
	 */
	public void showCancel_btn() {
		getCancel_button().setVisibility(View.VISIBLE);
		findViewById(R.id.btn_line).setVisibility(View.VISIBLE);
	}
}
