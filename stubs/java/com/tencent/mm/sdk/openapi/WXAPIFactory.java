// Stand-in for WeChat's open SDK (com.tencent.mm.sdk), which no registry serves.
// It asks the PackageManager whether WeChat (com.tencent.mm) is installed and hands a
// pay request's fields to that package with an Intent. WeChat's answer never comes back
// paid through this stand-in.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	/**
	 * checkSignature is ignored in this stub.
	 */
	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {

			@Override
			public boolean registerApp(String id) {
				// Ignores the id and only checks that WeChat is installed, whereas WeChat's
				// registerApp registers the app id with WeChat.
				return isWXAppInstalled();
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendReq(PayReq req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				Intent intent = new Intent().setPackage(WECHAT_PACKAGE);
				intent.putExtra("appId", req.appId);
				intent.putExtra("partnerId", req.partnerId);
				intent.putExtra("prepayId", req.prepayId);
				intent.putExtra("packageValue", req.packageValue);
				intent.putExtra("nonceStr", req.nonceStr);
				intent.putExtra("timeStamp", req.timeStamp);
				intent.putExtra("sign", req.sign);
				intent.putExtra("extData", req.extData);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}
		};
	}
}
