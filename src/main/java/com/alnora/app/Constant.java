/*
 * Holds app-wide settings as mutable public static fields, so any class can read or reassign them
 * at runtime.
 */
package com.alnora.app;

import java.util.HashMap;
import java.util.Map;

// 全局常量
public class Constant {
	// 网络根基地址
	public static String BASE_PATH = "";
	// H5页面根基地址
	public static String WEB_BASE_PATH = "http://app.example/";
	/**
	 * One process-wide map with string keys and untyped values, so readers must cast what they
	 * get.
	 */
	public static Map<String,Object> activity_map = new HashMap<String,Object>();
	
	/**微信appID*/
	public static String APP_ID = "YOUR_WECHAT_APP_ID";
	 
}
