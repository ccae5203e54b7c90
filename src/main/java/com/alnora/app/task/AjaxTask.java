/*
 * Posts form data to a URL in the background and hands the reply to the page in a WebView by
 * calling its JavaScript ajax(null, data, id). The constructor shows a MyDialog unless the URL
 * contains pos=no. doInBackground merges the stored user name and token with parameters parsed
 * from a query-style string. onPostExecute re-serializes the reply as JSON, calls the page
 * function and closes the dialog.
 */
package com.alnora.app.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.alnora.app.util.MyApplication;
import com.alnora.app.util.MyDialog;
import com.alnora.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class AjaxTask extends AsyncTask<Void, Void, String> {
	
	private WebView webView = null;
	private MyDialog mpd = null;
	private String url, params, dataid;
	private MyApplication application;
	
	/**
	 * @param activity
	 * @param url
	 * @param params 参数【param1=value1&param2=value2】
	 * @param dataid
	 */
	public AjaxTask(Activity activity, WebView webView, String url, String params, String dataid) {
		this.webView = webView;
		this.url = url;
		this.params = params;
		this.dataid = dataid;
		this.application = (MyApplication) activity.getApplication();
		//遮罩（当绝对路径里有pos=no时不显示遮罩层）
    	if(!url.contains("pos=no")){
    		mpd = new MyDialog(activity);
    		mpd.show("加载中,请稍后....");
    	}
	}
	
	@Override
	protected String doInBackground(Void... params) {
		try {
			Map<String, String> data = new HashMap<String, String>();
			// Token fields are sent only when both the user name and the token are non-null.
			if (application.getUserName()!= null && application.getToken() != null) {
				data.put("token_name", application.getUserName());
				data.put("token", application.getToken());
			}
			
			Connection conn = Jsoup.connect(url).ignoreContentType(true)
					.method(Connection.Method.POST).timeout(5 * 1000);
			
			// 参数解析
			if(StringUtils.isObjectNotEmpty(this.params)){
				// Splitting each pair at the first '=' turns "a=1&b=x=y" into a=1 and b=x=y; a
				// piece with no '=', such as "c", is skipped, and a parsed key can overwrite token
				// or token_name.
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
			// Any failure in building or sending the request leads to a null return.
			e.getMessage();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(String json) {
		Gson gson = new Gson();
		// Gson writes the id as a quoted, escaped JavaScript string, so 7 becomes "7"; a null
		// dataid becomes the string "null".
		String quotedId = gson.toJson(String.valueOf(dataid));
		String data = null;
		if (json != null) {
			try {
				// The body goes through the parser and back out, so what reaches the script is
				// serialized JSON; a body the parser rejects gives the ajax(null, null, id) call
				// below.
				data = gson.toJson(new JsonParser().parse(json));
			} catch (JsonParseException e) {
				data = null;
			}
		}
		if(data != null) {
			webView.loadUrl("javascript:ajax(null, " + data + ", " + quotedId + ")");
		} else {
			webView.loadUrl("javascript:ajax(null, null, " + quotedId + ")");
		}
		if (mpd !=null) {
			mpd.cancel();
		}
	}
}
