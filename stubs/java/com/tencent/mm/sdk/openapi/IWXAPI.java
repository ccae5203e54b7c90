// Stand-in for WeChat's open SDK (com.tencent.mm.sdk), which no registry serves:
// only the members the app calls. See WXAPIFactory for what it does.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	/**
	 * Takes only a PayReq here; WeChat's sendReq takes any BaseReq.
	 */
	boolean sendReq(PayReq req);
}
