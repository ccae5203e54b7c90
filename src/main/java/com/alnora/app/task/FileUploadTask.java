/*
 * Uploads the file at path through FileUploadUtil.send to FileUploadServlet while a MyDialog is
 * shown, passing the user name and token in the query. A reply that starts with "err:" is shown as
 * a toast without that prefix, any other non-empty reply goes to WebActivity.setPhotoPath, and a
 * missing reply shows a network error.
 */
package com.alnora.app.task;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alnora.app.Constant;
import com.alnora.app.activity.WebActivity;
import com.alnora.app.util.FileUploadUtil;
import com.alnora.app.util.MyApplication;
import com.alnora.app.util.MyDialog;
import com.alnora.app.util.StringUtils;

public class FileUploadTask extends AsyncTask<Void, Void, String> {
	private WebActivity activity = null;
	private MyDialog mpd = null;
	private MyApplication application;
	private String path;
	
	public FileUploadTask(WebActivity activity, MyApplication application, String path) {
		this.application = application;
		this.activity = activity;
		this.path = path;
		mpd = new MyDialog(activity);
		mpd.show("加载中,请稍后....");
	}
	
	@Override
	protected String doInBackground(Void... params) {
		String token = application.getToken();
		// Only the user name is URL-encoded; the token is appended as it is.
		String url = "FileUploadServlet?name=" + Uri.encode(application.getUserName()) + "&token=" + token;
		try {
			String s = FileUploadUtil.send(Constant.BASE_PATH + url, path);
			// An empty reply is returned as null and handled the same way as a failed upload.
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
			if (!json.startsWith("err:")) {
				activity.setPhotoPath(json);
			} else {
				// Removes the prefix, so "err:too big" is shown as "too big".
				Toast.makeText(activity, json.replace("err:", ""), Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
		}
		mpd.cancel();
	}
	
}
