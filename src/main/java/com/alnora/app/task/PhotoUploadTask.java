/*
 * Performs the same upload as FileUploadTask, but hands the server's reply to an HttpResult
 * callback unchanged, with no "err:" handling. Credentials come from the static
 * MyApplication.application.
 */
package com.alnora.app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.alnora.app.Constant;
import com.alnora.app.util.FileUploadUtil;
import com.alnora.app.util.HttpResult;
import com.alnora.app.util.MyApplication;
import com.alnora.app.util.MyDialog;
import com.alnora.app.util.StringUtils;

public class PhotoUploadTask extends AsyncTask<Void, Void, String> {
	private Context context = null;
	private MyDialog mpd = null;
	private MyApplication application = MyApplication.application;
	private String path;
	private HttpResult result;
	
	public PhotoUploadTask(Context context, String path, HttpResult result) {
		this.context = context;
		this.path = path;
		this.result = result;
		mpd = new MyDialog(context);
		mpd.show("加载中,请稍后....");
	}
	
	@Override
	protected String doInBackground(Void... params) {
		String token = application.getToken();
		// The name is URL-encoded and the token is appended raw, matching FileUploadTask.
		String url = "FileUploadServlet?name=" + Uri.encode(application.getUserName()) + "&token=" + token;
		try {
			String s = FileUploadUtil.send(Constant.BASE_PATH + url, path);
			// An empty reply is returned as null, so it reaches fail instead of success.
			if (StringUtils.isObjectNotEmpty(s)) {
				return s;
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(String json) {
		if(json != null) {
			// result is used without a null check, so callers must always pass a callback.
			result.success(json);
		} else {
			result.fail();
		}
		mpd.cancel();
	}
	
}
