/*
 * Broadcast receiver that, on every broadcast it receives, creates a WeChat API for
 * Constant.APP_ID and registers the app with WeChat under that ID.
 */
package com.alnora.app.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnora.app.Constant;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, Constant.APP_ID, true);
		// 将该app注册到微信
		msgApi.registerApp(Constant.APP_ID);
	}
}
