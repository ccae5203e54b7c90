/*
 * Process-wide state for the app, reachable through the static application field once onCreate
 * runs. It holds the login data in the private "user" preferences, a shared Gson, and a list of
 * activities that exit finishes together. It also fills the name-to-class map that lets pages open
 * app screens by name. getPermission checks the camera and storage permissions and requests the
 * missing ones.
 */
package com.alnora.app.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.alnora.app.Constant;
import com.alnora.app.activity.Login_Activity;
import com.alnora.app.activity.WebActivity;
import com.alnora.app.image.ImagePagerActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyApplication extends Application {

	/**
	 * Null until onCreate has run, which happens before any activity is created.
	 */
	public static MyApplication application;

	public Gson gson = new Gson();

	private SharedPreferences preferences;
	private Date date;
	private List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		preferences = getSharedPreferences("user", MODE_PRIVATE);
		// 页面 toActivity(name, params) 可打开的界面
		Constant.activity_map.put(Login_Activity.class.getSimpleName(), Login_Activity.class);
		// Keys are simple class names, so a page asking for "ImagePagerActivity" gets that class.
		Constant.activity_map.put(WebActivity.class.getSimpleName(), WebActivity.class);
		Constant.activity_map.put(ImagePagerActivity.class.getSimpleName(), ImagePagerActivity.class);
	}

	public String getUserName() {
		return preferences.getString("userName", null);
	}

	public void setUserName(String userName) {
		// commit writes synchronously, so a read right after this sees the new value.
		preferences.edit().putString("userName", userName).commit();
	}

	/** @param password the MD5 of the password, which the server takes as token */
	public void setPassword(String password) {
		preferences.edit().putString("password", password).commit();
	}

	public String getToken() {
		// Reads the key that setPassword writes; null when no login was saved.
		return preferences.getString("password", null);
	}

	/** @param userInfo the user JSON that the login returned */
	public void saveUserInfo(String userInfo) {
		preferences.edit().putString("userInfo", userInfo).commit();
	}

	/** @param date the server's time at login */
	public void setDate(Date date) {
		this.date = date;
	}

	public void addActivity(Activity activity) {
		// References stay in the list until exit, which finishes them in insertion order and then
		// empties the list.
		activities.add(activity);
	}

	/** Finishes every added activity. */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	/**
	 * @param requestCode 0: the camera; 1: the picture library
	 * @return true when all are granted, else requests the missing ones with that code
	 */
	public boolean getPermission(Activity activity, int requestCode) {
		// Code 0 asks for the camera plus both storage permissions; any other code asks only for
		// the two storage ones.
		String[] permissions = requestCode == 0
				? new String[] { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE }
				: new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
		List<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			return true;
		}
		// Only the missing ones are requested: with the camera granted and storage not, code 0
		// requests the two storage permissions, and the answer reaches the activity's
		// onRequestPermissionsResult with code 0.
		activity.requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
		return false;
	}
}
