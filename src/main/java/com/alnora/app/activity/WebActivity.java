/*
 * Hosts the app's web pages in a WebView and connects them to native features. onCreate sets up
 * the WebView and installs two clients. The WebViewClient keeps URLs under the app's base path
 * inside the view and sends every other URL to an external intent. The WebChromeClient tracks when
 * loading finishes and routes file-chooser requests. onCreate then loads the page named by the
 * "path" extra and registers two broadcast receivers. Pages call native code through the Phone
 * object exposed as "app", and results flow back into the page as "javascript:" URLs from
 * mHandler, the receivers or onActivityResult. onDestroy must unregister both receivers that
 * onCreate registered.
 */
package com.alnora.app.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.alnora.app.Constant;
import com.alnora.app.R;
import com.alnora.app.image.ImagePagerActivity;
import com.alnora.app.model.WeixinPayBean;
import com.alnora.app.pay.PayResult;
import com.alnora.app.task.AjaxTask;
import com.alnora.app.task.FileUploadTask;
import com.alnora.app.util.HaveNewVersion;
import com.alnora.app.util.ImgUtils;
import com.alnora.app.util.MyApplication;
import com.alnora.app.util.MyDialog;
import com.alnora.app.util.ReloadPageReceiver;
import com.alnora.app.util.StringUtils;
import com.alnora.app.util.TextProgressDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each page opened through Phone.jump gets its own WebActivity started with ishome false, so the
 * activity back stack follows web navigation.
 */
@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class WebActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	// img is the tap-to-reload overlay shown after a load error; layout is the parent from which
	// webView is detached in onDestroy.
	private LinearLayout img, layout;
	private MyApplication application;
	// Becomes true for 2 seconds after the first back press at the task root; a second press
	// inside that window exits the app.
	private boolean isback = false;
	private WebActivity webActivity;
	private View back;
	private MyDialog dialog;
	// ishome comes from the intent extra and defaults to true. A home instance starts the version
	// check; other instances show the back button at once.
	private boolean loadSuccess = true,ishome=true;
	// Both receivers are registered in onCreate and must be unregistered in onDestroy, or the
	// activity leaks them.
	private PayResReceiver receiver;
	private ReloadPageReceiver reloadPageReceiver;
	// Relative page path that is appended to Constant.WEB_BASE_PATH; when empty, index.html is
	// loaded instead.
	private String url;
	// Decides, through backVisi, whether the header back button is shown.
	private boolean canback=false;
	

	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view);
		application = (MyApplication) getApplication();
		application.addActivity(this);
		webActivity = this;
		Intent param=getIntent();
		url=param.getStringExtra("path");
		ishome=param.getBooleanExtra("ishome", true);
		back = findViewById(R.id.zx_back);
		webView = (WebView) findViewById(R.id.webView);
		img = (LinearLayout) findViewById(R.id.img);
		layout = (LinearLayout) findViewById(R.id.webRoot);
		img.setOnClickListener(this);
		back.setOnClickListener(this);
		dialog = new MyDialog(this);
		dialog.show();
		// Turns on remote WebView debugging only when the manifest's FLAG_DEBUGGABLE bit is set,
		// so release builds stay closed to it.
		webView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocusFromTouch();
		// Returning true consumes the long press, so the WebView's default long-press handling
		// never runs.
		webView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			// Routes every navigation. tel: links go to the dialer. URLs under WEB_BASE_PATH stay
			// in this WebView. Anything else goes to an external app, and if no app can take it
			// the error is only printed. In every branch except the in-app one on O and later, the
			// method returns true, so the WebView itself loads nothing.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else if (isAppPage(url)) {
					// On O and later, returning false lets the WebView load the URL itself; older
					// versions load it explicitly and then fall through to return true.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						return false;
					} else {
						view.loadUrl(url);
					}
				} else {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				return true;
			}
			
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
	            return shouldOverrideUrlLoading(view, request.getUrl().toString());
	        }
			
		  @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			return super.shouldInterceptRequest(view, request);
        }

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						loadSuccess = false;
						img.setVisibility(View.VISIBLE);
						webView.stopLoading();
						webView.clearView();
						webView.setVisibility(View.GONE);
					}
				});
			}
			

			// The page title goes into the header only when it is non-empty, shorter than 10
			// characters and free of one particular word. A 12-character title, for example,
			// clears the header instead.
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				String title=view.getTitle();
				if(StringUtils.isObjectNotEmpty(title)&&title.length()<10&&title.indexOf("网页")<0){
					setTitle(title);
				}else{
					setTitle("");
				}
			}

		});
		webView.setWebChromeClient(new WebChromeClient() {
			// At 100% progress the back button's state is recomputed. At the task root it shows
			// only when the WebView has history. A non-root instance always shows it, because back
			// there finishes to the previous activity. The loading dialog opened by onCreate or by
			// a reload is then cancelled.
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (100 == newProgress) {
					if(isTaskRoot()){
						if(webView.canGoBack()){
							canback=true;
						}else{
							canback=false;
						}
					}else{
						canback=true;
					}
					backVisi();
					dialog.cancel();
				}
			}
			
			// WebView releases before Lollipop find these openFileChooser overloads by their
			// signature. Each one stores the single-URI callback in mUploadMessage and opens an
			// image-only chooser under FILECHOOSER_RESULTCODE.
			protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
				mUploadMessage=uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i,"File Browser"), FILECHOOSER_RESULTCODE);
			}
			
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		    public boolean onShowFileChooser(
		            WebView mWebView, ValueCallback<Uri[]> filePathCallback,
		            WebChromeClient.FileChooserParams fileChooserParams) {
		        if (uploadMessage != null) {
		            uploadMessage.onReceiveValue(null);
		            uploadMessage = null;
		        }
		        uploadMessage = filePathCallback;
		        Intent intent = fileChooserParams.createIntent();
		        try {
		            startActivityForResult(intent, REQUEST_SELECT_FILE);
		        } catch (ActivityNotFoundException e) {
		            uploadMessage = null;
		            Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
		            return false;
		        }
		        return true;
		    }
			  public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				  mUploadMessage=uploadMsg;
				  Intent intent = new Intent(Intent.ACTION_GET_CONTENT);       
				  intent.addCategory(Intent.CATEGORY_OPENABLE);    
				  intent.setType("image/*");        
				  startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
				  }
				protected void openFileChooser(ValueCallback<Uri> uploadMsg) {      
				  mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				  i.addCategory(Intent.CATEGORY_OPENABLE);
				  i.setType("image/*");
				  startActivityForResult(Intent.createChooser(i,"File Chooser"), FILECHOOSER_RESULTCODE);
          		}
		});
		// Registered before the first loadUrl, because a JavaScript interface only appears on
		// pages loaded after it is added.
		webView.addJavascriptInterface(new Phone(), "app");
		// For example, a path of "order/list.html" loads WEB_BASE_PATH + "order/list.html".
		if(StringUtils.isObjectNotEmpty(url)){
			webView.loadUrl(Constant.WEB_BASE_PATH + url);
		}else{
			webView.loadUrl(Constant.WEB_BASE_PATH + "index.html");
		}
		
		// The "payresult" broadcast carries a purl extra; PayResReceiver acts only when purl
		// matches the current page.
		IntentFilter filter = new IntentFilter("payresult");
		receiver = new PayResReceiver();
		registerReceiver(receiver, filter);
		
		// Phone.reloadPage sends this broadcast, which reaches every live WebActivity, this one
		// included.
		IntentFilter filter1 = new IntentFilter("reloadPage");
		reloadPageReceiver = new ReloadPageReceiver(webView);
		registerReceiver(reloadPageReceiver, filter1);
		// Sets the back state before the first page finishes, because a non-root instance can
		// always go back.
		canback=!isTaskRoot();
		if (ishome) {
			// The version check runs on a plain background thread so it does not block onCreate.
			new Thread(new HaveNewVersion(this)).start();
		}else{
			backVisi();
		}
	}

	// Matches by prefix. A URL of WEB_BASE_PATH + "a.html" stays in the app, while any other host
	// goes to the external-intent branch.
	private boolean isAppPage(String pageUrl) {
		return pageUrl != null && Constant.WEB_BASE_PATH != null && pageUrl.startsWith(Constant.WEB_BASE_PATH);
	}

	// Overloads Activity.setTitle with a String version that writes into the custom header text
	// view, and does nothing when the layout lacks that view.
	public void setTitle(String title){
		if(findViewById(R.id.zx_title_text)!=null){
			((TextView)findViewById(R.id.zx_title_text)).setText(title);
		}
	}
	
	public void backVisi() {
		if (canback) {
			back.setVisibility(View.VISIBLE);
		} else {
			back.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				if(!isTaskRoot()){
					finish();
				}else{
					if (!isback) {
						Toast.makeText(this, "再按一次返回鍵退出程序", Toast.LENGTH_SHORT).show();
						isback = true;
						// Each first press creates a new Timer whose thread clears isback after
						// 2000 ms.
						Timer timer = new Timer();
						timer.schedule(new TimerTask() {

							@Override
							public void run() {
								isback = false;
							}
						}, 2000);
					} else {
						application.exit();
					}
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A reload makes the WebView visible again and reopens the dialog, which onProgressChanged
		// cancels once loading reaches 100.
		case R.id.img://点击重新加载
			webView.reload();
			loadSuccess = true;
			webView.setVisibility(View.VISIBLE);
			img.setVisibility(View.GONE);
			dialog.show();
			break;
		case R.id.zx_back://返回按钮
			// Unlike the hardware back key, this button finishes the activity even at the task
			// root, without the double-press check.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		}
	}

	// Builds a WeChat PayReq from the server-prepared bean. The numeric timestamp becomes a
	// string, and extData carries the URL of the page that started the payment.
	public void toPay(WeixinPayBean prePaymentBean) {
		IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, true);
		api.registerApp(Constant.APP_ID);

		// When WeChat is missing, only a toast appears and no request is sent.
		if (!api.isWXAppInstalled()) {
			Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
		} else {
			PayReq req = new PayReq();
			req.appId = Constant.APP_ID;
			req.partnerId = prePaymentBean.partnerid;
			req.prepayId = prePaymentBean.prepayid;
			req.packageValue = "Sign=WXPay";
			req.nonceStr = prePaymentBean.noncestr;
			req.timeStamp = prePaymentBean.timestamp + "";
			req.sign = prePaymentBean.sign;
			req.extData = webView.getUrl();
			api.sendReq(req);
		}
	}

	// payV2 blocks while the payment runs, so it runs on a new thread. Its result map is posted to
	// mHandler, which then touches the WebView on the main thread.
	public void alipay(final String payInfo) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(WebActivity.this);
				Map<String, String> result = alipay.payV2(payInfo, true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	// Message codes handled by mHandler's switch.
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	// A Handler built without a Looper binds to the thread that creates the activity, the main
	// thread, so its webView calls are on the UI thread.
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// Status "9000" and status "8000" both call the page's wxResultAndroid. The call
				// is wrapped in try/catch so a page without that function raises no error. Any
				// other status shows a failure toast.
				if (TextUtils.equals(resultStatus, "9000")) {
					webView.loadUrl("javascript:try{wxResultAndroid()}catch(e){}");
				} else if (TextUtils.equals(resultStatus, "8000")) {
					webView.loadUrl("javascript:try{wxResultAndroid()}catch(e){}");
				} else {
					Toast.makeText(WebActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				webView.loadUrl("javascript:try{wxResultAndroid()}catch(e){}");
				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		boolean allGranted = true;
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
			} else {
				allGranted = false;
				Toast.makeText(this, "请在系统设置中授权后重新操作！", Toast.LENGTH_LONG).show();
				break;
			}
		}
		if (allGranted) {
			if (requestCode == 0) {
				takePhoto();
			}
			if (requestCode == 1) {
				// Repeats selectPicture's gallery intent; request code 1 is then handled in
				// onActivityResult.
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				webActivity.startActivityForResult(intent, 1);
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	// JavaScript calls these methods on a WebView background thread. Methods that touch views post
	// their work with runOnUiThread. submit, share, toLogin, viewimg and toActivity run directly
	// on the calling thread.
	class Phone {
		@JavascriptInterface
		public void loading(final String content) {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					dialog.show(content);
				}
			});
		}

		@JavascriptInterface
		public void hide() {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					dialog.cancel();
				}
			});
		}

		@JavascriptInterface
		public void submit(String data, String type) {
			if (TextUtils.isEmpty(data)) {
				Toast.makeText(WebActivity.this, "参数不正确", Toast.LENGTH_SHORT).show();
			} else {
				if ("wx".equals(type)) {
					final WeixinPayBean payBean = application.gson.fromJson(data, WeixinPayBean.class);
					webActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							toPay(payBean);
						}
					});
				}
				if ("zfb".equals(type)) {
					alipay(data);
				}
			}
		}

		@JavascriptInterface
		public void share(String title, String content, String img, String url) {
			OnekeyShare oks = new OnekeyShare();
			oks.disableSSOWhenAuthorize();
			oks.setTitle(title);
			oks.setText(content);
			oks.setImageUrl(img);
			oks.setUrl(url);
			oks.show(WebActivity.this);
		}

		@JavascriptInterface
		public String basePath() {
			return Constant.BASE_PATH;
		}
		
		@JavascriptInterface
		public void jump(final String path) {
			jump(path, true);
		}
		@JavascriptInterface
		public void jump(final String path,final boolean finish) {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(webActivity, WebActivity.class);
					intent.putExtra("path", path);
					intent.putExtra("ishome", false);
					webActivity.startActivity(intent);
					if (finish) {
						finish();
					}
				}
			});
		}

		@JavascriptInterface
		public String getToken() {
			String ret = "";
			if (application.getUserName() != null && application.getToken() != null) {
				ret = "token_name=" + application.getUserName() + "&token=" + application.getToken();
			}
			return ret;
		}

		@JavascriptInterface
		public void toast(final String content) {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(webActivity, content, Toast.LENGTH_SHORT).show();
				}
			});
		}

		@JavascriptInterface
		public void toLogin() {
			webActivity.startActivity(new Intent(webActivity, Login_Activity.class));
			finish();
		}
		
		@JavascriptInterface
		public void solt() {
			webActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					viewShot();
					String pa = Environment.getExternalStorageDirectory().toString() + "/xiufu.jpg";
					new FileUploadTask(WebActivity.this, application, pa).execute();
				}
			});
		}

		@JavascriptInterface
		public void openCamera() {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							boolean isPermission = application.getPermission(WebActivity.this, 0);
							if (isPermission) {
								takePhoto();
							}
						} else {
							takePhoto();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		@JavascriptInterface
		public void selectPicture() {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							boolean isPermission = application.getPermission(WebActivity.this, 1);
							if (isPermission) {
								Intent intent = new Intent(Intent.ACTION_PICK, null);
								intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
								webActivity.startActivityForResult(intent, 1);
							}
						} else {
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
							webActivity.startActivityForResult(intent, 1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		@JavascriptInterface
		public void uploadPhoto(final String path) {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					new FileUploadTask(WebActivity.this, application, path).execute();
				}
			});
		}

		@JavascriptInterface
		public void alert(final String tishi) {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					final TextProgressDialog tpd = new TextProgressDialog(WebActivity.this, "提示", tishi);
					tpd.show();
					tpd.getOk_button().setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							tpd.dismiss();
						}
					});
				}
			});
		}

		@JavascriptInterface
		public void ajax(final String url, String params, final String dataid) {

			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					new AjaxTask(webActivity, webView, url, params, dataid).execute();
				}
			});
		}

		@JavascriptInterface
		public void confirm(final String tishi, final String js) {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					final TextProgressDialog tpd = new TextProgressDialog(WebActivity.this, "提示", tishi);// alert警告框
					tpd.show();
					tpd.getOk_button().setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							webView.loadUrl("javascript:" + js + "(true)");
							tpd.dismiss();
						}
					});
					tpd.showCancel_btn();
					tpd.getCancel_button().setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							webView.loadUrl("javascript:" + js + "(false)");
							tpd.dismiss();
						}
					});
				}
			});
		}

		@JavascriptInterface
		public void closeConfirm(final String tishi) {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					final TextProgressDialog tpd = new TextProgressDialog(WebActivity.this, "提示", tishi);// alert警告框
					tpd.show();
					tpd.getOk_button().setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							tpd.dismiss();
							finish();
						}
					});
					tpd.showCancel_btn();
				}
			});
		}

		@JavascriptInterface
		public void viewimg(final String urls, String index, String type) {
			if (StringUtils.isObjectNotEmpty(urls)) {
				String urlArray[] = urls.split(",");
				if (urlArray != null && urlArray.length > 0) {
					ArrayList<String> urlList = new ArrayList<String>();
					for (String s : urlArray) {
						urlList.add(s);
					}
					try {
						Intent intent = new Intent(WebActivity.this, ImagePagerActivity.class);
						intent.putExtra("image_urls", urlList);
						intent.putExtra("image_index", index);
						intent.putExtra("file_index", type);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(WebActivity.this, "没有要查看的图片！", Toast.LENGTH_LONG).show();
				}
			}
		}

		@JavascriptInterface
		public void reloadPage(final String page) {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent("reloadPage");
					if (StringUtils.isObjectNotEmpty(page)) {
						intent.putExtra("url", page);
					}
					webActivity.sendBroadcast(intent);
				}
			});
		}

		@JavascriptInterface
		public void viewBack() {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					back.setVisibility(View.VISIBLE);
				}
			});
		}

		@JavascriptInterface
		public void close() {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					finish();
				}
			});
		}

		@JavascriptInterface
		public void setValue(String key, String value) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(WebActivity.this);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value).commit();
		}

		@JavascriptInterface
		public String getValue(String key) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(WebActivity.this);
			return preferences.getString(key, null);
		}

		@JavascriptInterface
		public void toActivity(String acname, String params) {
			try {
				Object obj = Constant.activity_map.get(acname);
				Bundle bundle = new Bundle();
				Gson gson = new Gson();
				if (StringUtils.isObjectNotEmpty(params)) {
					Map<String, Object> rp = gson.fromJson(params, Map.class);
					if (rp != null && rp.size() > 0) {
						for (String key : rp.keySet()) {
							bundle.putString(key, rp.get(key) + "");
							if ("".equals(key) && "".equals(rp.get(key) + "")) {
							}
						}
					}
				}
				Class clazz = (Class) obj;
				Intent intent = new Intent(webActivity, clazz);
				intent.putExtras(bundle);
				startActivity(intent);
			} catch (Exception e) {
			}
		}

		@JavascriptInterface
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public void copy(final String content) {
			webActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					ClipData mClipData = ClipData.newPlainText("label", content);
					cm.setPrimaryClip(mClipData);
					Toast.makeText(webActivity, "复制成功", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	// The camera writes to photo.jpg on external storage, and onActivityResult reads the same path
	// under request code 0. From N onward, file URIs cannot be handed to other apps, so a
	// FileProvider content URI with authority "com.alnora.file" is used instead. A missing camera
	// app is silently ignored.
	public void takePhoto() {
		String pathString = Environment.getExternalStorageDirectory().toString() + "/photo.jpg";
		File file = new File(pathString);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri uri = FileProvider.getUriForFile(webActivity, "com.alnora.file", file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		} else {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		}
		try {
			webActivity.startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException ex) {
		}
	}

	public void setPhotoPath(String path) {
		// The path is placed inside a single-quoted JavaScript string literal for the page's
		// setPhotoPath function.
		webView.loadUrl("javascript:setPhotoPath('" + path + "')");
	}
	// Request codes in use: 0 for camera, 1 for gallery, 2 for the legacy chooser and 100 for the
	// Lollipop chooser. They must stay distinct, because onActivityResult tells the results apart
	// by code alone.
	public static final int REQUEST_SELECT_FILE = 100;
	private static final int FILECHOOSER_RESULTCODE = 2;
	// The single-URI callback serves chooser requests before Lollipop and the array callback
	// serves later ones; each is cleared after one delivery.
	private ValueCallback<Uri> mUploadMessage;
	public ValueCallback<Uri[]> uploadMessage;
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (requestCode == 0 && resultCode == RESULT_OK) {
				String path = Environment.getExternalStorageDirectory().toString() + "/photo.jpg";
				ImgUtils.rotateBitmapByDegree(path);
				webView.loadUrl("javascript:setPhoto('" + path + "')");
			}
			if (requestCode == 1 && resultCode == RESULT_OK) {
				Uri selectedImage = data.getData();
				String[] filePathColumns = { MediaStore.Images.Media.DATA };
				Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
				try {
					// Only the first row is read, and the cursor is always closed in finally.
					c.moveToFirst();
					int columnIndex = c.getColumnIndex(filePathColumns[0]);
					String imagePath = c.getString(columnIndex);
					webView.loadUrl("javascript:setPhoto('" + imagePath + "')");
				} finally {
					c.close();
				}
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				if(requestCode == REQUEST_SELECT_FILE && uploadMessage!=null){
					// parseResult returns null when the user cancels, so the page's chooser is
					// released and can open again.
					Uri[] uris = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
					uploadMessage.onReceiveValue(uris);
					uploadMessage = null;
				}
			}else{
				if(requestCode == FILECHOOSER_RESULTCODE && mUploadMessage!=null){
					Uri uri=null;
					// A cancelled or empty result delivers null to the legacy callback.
					if(data == null || resultCode != RESULT_OK){
						uri=null;
					}else{
						uri = data.getData();
					}
					mUploadMessage.onReceiveValue(uri);
					mUploadMessage = null;
				}
			}
		} catch (Exception e) {

		}
	}

	// Writes the WebView's drawing cache to xiufu.jpg at JPEG quality 100, replacing any earlier
	// file. When the cache bitmap is null, an empty file is still created.
	public Bitmap viewShot() {
		webView.setDrawingCacheEnabled(true);
		webView.buildDrawingCache();
		Rect visibleframe = new Rect();
		webView.getWindowVisibleDisplayFrame(visibleframe);
		WindowManager windowManager = webActivity.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();  
	    windowManager.getDefaultDisplay().getMetrics(dm);

		Bitmap bitmap = webView.getDrawingCache();
		String pathString = Environment.getExternalStorageDirectory().toString() + "/xiufu.jpg";
		 try {
		 FileOutputStream fos=new FileOutputStream(pathString);
		 if(null!=bitmap)
		 {
			 bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		 }
		 fos.close();
		 webView.destroyDrawingCache(); 
		 webView.setDrawingCacheEnabled(false);
		 } catch (IOException e) {
		 e.printStackTrace();
		 }
		return bitmap;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if(webView!=null){
				layout.removeView(webView);
				webView.clearCache(true);
				webView.removeAllViews();
				webView.destroy();
			}
		} catch (Exception e) {
		}
		unregisterReceiver(receiver);
		unregisterReceiver(reloadPageReceiver);
	}

	// Only the instance whose current URL equals purl calls wxResultAndroid, so other open
	// WebActivity instances ignore the same broadcast.
	public class PayResReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String purl = intent.getStringExtra("purl");
			if (StringUtils.isObjectNotEmpty(purl)&&purl.equals(webView.getUrl())) {
				webView.loadUrl("javascript:try{wxResultAndroid()}catch(e){}");
			}
		}

	}
}
