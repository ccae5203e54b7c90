/*
 * Plain public fields holding the parameters of a WeChat payment request.
 */
package com.alnora.app.model;

public class WeixinPayBean {
	public String appid; // 应用ID
	public String partnerid; // 商户号
	public String prepayid; // 预支付交易会话ID
	public String packageValue;
	public String noncestr; // 随机字符串
	public int timestamp; // 时间戳
	public String sign; // 签名
}
