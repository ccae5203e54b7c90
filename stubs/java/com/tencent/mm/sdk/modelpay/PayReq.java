// Stand-in for WeChat's open SDK (com.tencent.mm.sdk): the pay request's fields that the app sets.
package com.tencent.mm.sdk.modelpay;

/**
 * Unlike WeChat's PayReq, this class extends no BaseReq and has no checkArgs.
 */
public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
	public String extData;
}
