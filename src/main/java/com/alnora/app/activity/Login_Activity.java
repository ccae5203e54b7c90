/*
 * Shows a login form, hashes the typed password with StringUtils.string2MD5 and posts the user
 * name and hash to AppLoginServlet on a worker thread. When the Json reply reports success, it
 * reads the server time from time.jsp into MyApplication, stores the user name, hash and
 * serialized user object, then opens WebActivity and finishes. The login flag blocks a second
 * request while one is running, and every failure path sets it back to false. Changing the user
 * name always clears the password field, and all UI updates from the worker thread go through
 * runOnUiThread.
 */
package com.alnora.app.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alnora.app.Constant;
import com.alnora.app.R;
import com.alnora.app.model.Json;
import com.alnora.app.util.MyApplication;
import com.alnora.app.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class Login_Activity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {
	// 用户名
	private EditText userName;
	// 密码
	private EditText userPwd;
	private Button btnLogin;
	/**
	 * Holds the MD5 hash, not the typed text; loginValidate sets it, then loginByPost sends it and
	 * stores it in appData.
	 */
	private String password;
	
	private ProgressDialog pd;
	
	private MyApplication appData;
	
	private Context context = this;
	
	/**
	 * Set to true whenever the user name text changes or the password field gains or loses focus.
	 */
	private boolean isInput = true;
    /**
     * True while a login request is in progress; loginValidate ignores calls while it is set, and
     * loginByPost checks it after the time fetch to decide whether to finish the login.
     */
    private boolean login = false;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		appData = (MyApplication) getApplication();
		
		pd = new ProgressDialog(context);
		pd.setCanceledOnTouchOutside(false);
		
		userName = (EditText) findViewById(R.id.userName);
		userName.setOnFocusChangeListener(this);
		userName.addTextChangedListener(this);
		
		userPwd = (EditText) findViewById(R.id.userPwd);
		userPwd.setOnFocusChangeListener(this);
		userPwd.setOnKeyListener(onKey);
		
		btnLogin = (Button) findViewById(R.id.loginBtn);
		btnLogin.setOnClickListener(this);
		
		// The text watcher is already attached at this point, so this prefill also fires
		// onTextChanged, which clears the password field.
		userName.setText(appData.getUserName());
	}
	
	/**
	 * 回车事件监听器
	 */
	View.OnKeyListener onKey = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean handled = false;
			// A single key press fires this for both key down and key up, so loginValidate runs
			// twice; the login flag turns the second call into a no-op while a request is running.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				loginValidate();
				handled = true;
			}
			return handled;
		}
	};
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		isInput = true;
		// Any edit to the user name clears the password, so a new name always needs the password
		// to be typed again.
		userPwd.setText("");
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.userPwd:
			if (!isInput) {
				userPwd.setText("");
			}
			isInput = true;
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginBtn:
			loginValidate();
			break;
		default:
			break;
		}
	}
	
	/**
	 * JSON of ret.getObj(), written by loginByPost and passed to appData.saveUserInfo after a
	 * successful login.
	 */
	String user_str;
	private void loginValidate() {
        // Sets the flag before any check, which is why both empty-input branches below must reset
        // it.
        if(!login) {
            login = true;
            final String username = userName.getText().toString();
            // The hash is computed before the empty checks, so the password check below tests the
            // hash string.
            password = StringUtils.string2MD5(userPwd.getText().toString());
            
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            	pd.setMessage("正在登录...");
            	pd.show();
            }
            
            if (TextUtils.isEmpty(username)) {
            	login = false;
            	Toast.makeText(context, "用户名不能为空！", Toast.LENGTH_SHORT).show();
            	userName.requestFocus();
			} else if (TextUtils.isEmpty(password)) {
				login = false;
				Toast.makeText(context, "密码不能为空！", Toast.LENGTH_SHORT).show();
				userPwd.requestFocus();
			} else {
				// The network call runs off the UI thread; any exception thrown from loginByPost,
				// such as a failed JSON parse, closes the dialog and resets login on the UI
				// thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							loginByPost(username, password);
						} catch (Exception e) {
							runOnUiThread(new Runnable() {
								@Override
					            public void run() {
									pd.dismiss();
					                login = false;
					                Toast.makeText(Login_Activity.this, "登录失败，请稍后重试！", Toast.LENGTH_SHORT).show();
					            }
							});
						}
					}
				}).start();
			}
        }
    }
	
	/**
     * 登录验证（Post方式）
     * @param username 用户名
     * @param password 密码
     * @throws Exception
     */
    private void loginByPost(String username, String password) throws Exception {
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("name", username);
    	// The server receives the hash in the pwd field, never the typed password.
    	map.put("pwd", password);
        Connection.Response response = null;
		// A failed request only resets login here, leaving response null so the branch below
		// reports a timeout; the request times out after 6000 ms.
		try {
			response = Jsoup.connect(Constant.BASE_PATH + "AppLoginServlet")
					.ignoreContentType(true).method(Connection.Method.POST).data(map)
					.timeout(6 * 1000).execute();
		} catch (Exception e) {
			login = false;
		}
        if (response == null) {
        	login = false;
        	runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (pd != null) {
						pd.hide();
					}
					Toast.makeText(getApplicationContext(), "登录超时，请稍后重试！", Toast.LENGTH_SHORT).show();
				}
			});
		} else {
	        Gson gson = new Gson();
	        // The body is parsed into Json, and isSuccess decides between the success path and
	        // showing the server's msg.
	        final Json ret = gson.fromJson(response.body(), Json.class);
	        if (ret.isSuccess()) {
	        	try {
	        		// Fetches the server time with a 5000 ms timeout; a blank body leaves the
	        		// stored date unchanged, while any exception, including a parse error against
	        		// the yyyy-MM-dd HH:mm:ss pattern, resets login and aborts the login.
	        		String time = Jsoup.connect(Constant.BASE_PATH + "time.jsp")
						.ignoreContentType(true).method(Connection.Method.GET)
						.timeout(5 * 1000).execute().body();
		    		if (time != null && !"".equals(time.trim())) {
		    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    			Date date = sdf.parse(time.trim());
		    			appData.setDate(date);
		    		}
	        	} catch (Exception e){
	        		login = false;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (pd != null) {
								pd.hide();
							}
							Toast.makeText(getApplicationContext(), "登录超时，请稍后重试！", Toast.LENGTH_SHORT).show();
						}
					});
	        	}
	        	// Stays true only if the time fetch did not fail, so this check gates the entire
	        	// success path.
	        	if (login) {
	        		user_str = gson.toJson(ret.getObj());
					appData.setUserName(username);
					appData.setPassword(password);
					appData.saveUserInfo(user_str);
					
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (pd != null) {
								pd.setMessage("正在加载数据...");
							}
						}
					});
					
					if (!isFinishing() && pd != null) {
						pd.dismiss();
					}
					
					// WebActivity is started with no extras, and finish removes the login screen
					// from the back stack.
					Intent intent = new Intent(context, WebActivity.class);
					startActivity(intent);
					finish();
	        	}
	        } else {
	        	// A refusal from the server resets login and shows ret.getMsg() as the toast text.
	        	login = false;
	        	runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (pd != null) {
							pd.hide();
						}
						Toast.makeText(getApplicationContext(), ret.getMsg(), Toast.LENGTH_SHORT).show();
					}
				});
	        }
        }
    }
    
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
