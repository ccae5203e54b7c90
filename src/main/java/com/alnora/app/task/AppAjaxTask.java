/*
 * Sends the same token-plus-parameters POST as AjaxTask, but reports to an HttpResult callback
 * instead of a WebView. success receives the raw body, and fail is called when no body came back.
 * Credentials come from the static MyApplication.application, and the MyDialog is skipped when the
 * URL contains pos=no.
 */
package com.alnora.app.task;

import android.content.Context;
import android.os.AsyncTask;

import com.alnora.app.util.HttpResult;
import com.alnora.app.util.MyApplication;
import com.alnora.app.util.MyDialog;
import com.alnora.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class AppAjaxTask extends AsyncTask<Void, Void, String> {
	
	private MyDialog mpd = null;
	private String url, params;
	/**
	 * Read once when the task is constructed, from the static application instance.
	 */
	private MyApplication application = MyApplication.application;
	private HttpResult result;
	
	/**
	 * @param activity
	 * @param path
	 * @param params 参数【param1=value1&param2=value2】
	 * @param result
	 */
	public AppAjaxTask(Context activity, String path, String params, HttpResult result) {
		this.url = path;
		this.params = params;
		this.result = result;
		//遮罩（当绝对路径里有pos=no时不显示遮罩层）
    	if(!url.contains("pos=no")){
    		mpd = new MyDialog(activity);
    		mpd.show("加载中,请稍后....");
    	}
	}
	
	/**
	 * @param activity
	 * @param path
	 * @param result
	 */
	public AppAjaxTask(Context activity, String path, HttpResult result) {
		// Passes null params, so only the token fields are posted.
		this(activity, path, null, result);
	}
	
	@Override
	protected String doInBackground(Void... paramArgs) {
		try {
			Map<String, String> data = new HashMap<String, String>();
			if (application.getUserName()!= null && application.getToken() != null) {
				data.put("token_name", application.getUserName());
				data.put("token", application.getToken());
			}
			
			Connection conn = Jsoup.connect(url).ignoreContentType(true)
					.method(Connection.Method.POST).timeout(5 * 1000);
			
			// 参数解析
			if(StringUtils.isObjectNotEmpty(this.params)){
				// Uses the same split rules as AjaxTask: the first '=' divides key and value, and
				// pieces with no '=' are dropped.
				String[] kvs = this.params.split("&");
				if(kvs!=null && kvs.length>0) {
					for (String kv : kvs) {
						if (StringUtils.isObjectNotEmpty(kv) && kv.split("=", 2).length == 2) {
							data.put(kv.split("=", 2)[0], kv.split("=", 2)[1]);
						}
					}
				}
			}
			
			if (data.size() > 0) {
				conn.data(data);
			}
			
			Connection.Response response = conn.execute();
			if (response != null) {
				return response.body();
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(String json) {
		// With a null callback, the reply is discarded, but the dialog is still closed.
		if(result != null) {
			if(json != null) {
				// The body is not checked, so any non-null body, even an empty one, counts as
				// success.
				result.success(json);
			} else {
				result.fail();
			}
		}
		if (mpd !=null) {
			mpd.cancel();
		}
	}
}
