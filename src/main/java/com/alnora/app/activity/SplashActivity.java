/*
 * Shows the splash layout, then uses a Timer to wait three seconds and open either Login_Activity
 * or WebActivity, depending on toLogin, finishing itself either way.
 */
package com.alnora.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alnora.app.R;
import com.alnora.app.util.MyApplication;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {
	
	private boolean toLogin = false;
	@SuppressWarnings("unused")
    private boolean loadCompleted = false;
	private String username = "";
	private String pwd = "";
	
	private MyApplication appData;
	private Timer timer;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		appData = (MyApplication) getApplication();
		
		timer = new Timer();
		// Runs once after 3000 ms on the Timer's own thread, which starts the next activity.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				jumpActivity();
			}
		}, 3000);
	}
	
	private void jumpActivity() {
		if(toLogin) {
	    	Intent intent = new Intent(SplashActivity.this, Login_Activity.class);
	    	startActivity(intent);
	    	finish();
	    } else {
	    	Intent intent = new Intent(SplashActivity.this, WebActivity.class);
	    	// Tells WebActivity which page path to load.
	    	intent.putExtra("path", "app/wx/WebLife/index/index.jsp");
	    	startActivity(intent);
	    	finish();
	    }
	}
	
	/**
	 * Empty, so pressing Back cannot leave the splash before the timer fires.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer here stops a pending jump when the splash is destroyed before the
		// three seconds are up.
		timer.cancel();
	}
	
}
