/*
 * Covers the paths that leave the app: WeChat and Alipay payment through submit, the payresult
 * broadcast, sharing, the WeChat refresh receiver and the update check. The payment and share
 * tests call the bridge directly and read the started intent. The Alipay and update tests wait on
 * worker threads through Device.
 */
package com.alnora.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alnora.app.Constant;
import com.alnora.app.Device;
import com.alnora.app.R;
import com.alnora.app.pay.AppRegister;
import com.alnora.app.util.HaveNewVersion;
import com.alnora.app.util.MyDialog;
import com.alnora.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PayShareVersionTest {

	/**
	 * A sample order holding the fields the WeChat request is built from; the tests only check
	 * that they are copied across.
	 */
	private static final String WX_ORDER = "{\"partnerid\":\"1900000109\",\"prepayid\":\"wx201410272009395522657a690389285100\","
			+ "\"noncestr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\",\"timestamp\":1412000000,\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}";

	@Test
	public void wxPayNeedsDataAndWeChat() {
		WebActivity page = Pages.open("a.html");
		// Empty data is refused first; valid data still stops when WeChat is not installed, and
		// nothing is started.
		Pages.app(page).submit("", "wx");
		assertEquals("参数不正确", ShadowToast.getTextOfLatestToast());
		Pages.app(page).submit(WX_ORDER, "wx");
		assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void wxPayHandsTheRequestToWeChat() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Registering the package makes WeChat count as installed for this test only.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		WebActivity page = Pages.open("a.html");
		Pages.app(page).submit(WX_ORDER, "wx");
		Intent toWeChat = shadowOf(page).getNextStartedActivity();
		assertEquals("com.tencent.mm", toWeChat.getPackage());
		assertEquals(Constant.APP_ID, toWeChat.getStringExtra("appId"));
		assertEquals("1900000109", toWeChat.getStringExtra("partnerId"));
		assertEquals("wx201410272009395522657a690389285100", toWeChat.getStringExtra("prepayId"));
		// packageValue is a fixed string, and the numeric timestamp arrives as text; extData
		// carries the paying page's full address.
		assertEquals("Sign=WXPay", toWeChat.getStringExtra("packageValue"));
		assertEquals("1412000000", toWeChat.getStringExtra("timeStamp"));
		assertEquals("C380BEC2BFD727A4B6845133519F3AD6", toWeChat.getStringExtra("sign"));
		assertEquals(Constant.WEB_BASE_PATH + "a.html", toWeChat.getStringExtra("extData"));
	}

	@Test
	public void alipayUnpaidFailsAndPaidTellsThePage() throws Exception {
		WebActivity page = Pages.open("a.html");
		// The stubbed PayTask fails by default, so the first submit ends with the failure toast.
		Pages.app(page).submit("order=1", "zfb");
		Device.waitForToast("支付失败");
		// With 9000, meaning paid, the page is told through a javascript: call.
		PayTask.setResultStatus("9000");
		try {
			Pages.app(page).submit("order=1", "zfb");
			Pages.waitForLoad(page, "javascript:try{wxResultAndroid()}");
		} finally {
			// The stub's status is static, so it is restored in finally, which keeps the failing
			// default for later tests even when the wait times out.
			PayTask.setResultStatus("6001");
		}
	}

	@Test
	public void payresultCallsOnlyTheNamedPage() {
		WebActivity a = Pages.open("a.html");
		WebActivity b = Pages.open("b.html");
		// Only the page whose address matches purl gets the call; a keeps the URL it loaded.
		a.sendBroadcast(new Intent("payresult").putExtra("purl", Constant.WEB_BASE_PATH + "b.html"));
		ShadowLooper.idleMainLooper();
		assertEquals(Constant.WEB_BASE_PATH + "a.html", shadowOf(Pages.webView(a)).getLastLoadedUrl());
		assertEquals("javascript:try{wxResultAndroid()}catch(e){}", shadowOf(Pages.webView(b)).getLastLoadedUrl());
	}

	@Test
	public void shareOpensTheChooser() {
		WebActivity page = Pages.open("a.html");
		Pages.app(page).share("好物推荐", "快来看看", Constant.WEB_BASE_PATH + "a.png", Constant.WEB_BASE_PATH + "a.html");
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("好物推荐", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text joins the content and the link with a newline; the image address is not part of
		// it.
		assertEquals("快来看看\n" + Constant.WEB_BASE_PATH + "a.html", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void appRegisterAnswersWeChatsRefresh() {
		Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
		List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(refresh, 0);
		// Exactly one manifest receiver answers the refresh action, and it is AppRegister.
		assertEquals(1, receivers.size());
		assertEquals(AppRegister.class.getName(), receivers.get(0).activityInfo.name);
	}

	@Test
	public void aNewerVersionIsOfferedAndNoneIsNotShown() throws Exception {
		StubServer server = StubServer.start();
		server.versionCode = 2;
		WebActivity home = Pages.open(null); // the home page asks on its own thread
		// The loading dialog is a MyDialog, so waiting until the latest dialog is something else
		// waits for the update prompt.
		Device.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !(ShadowDialog.getLatestDialog() instanceof MyDialog);
			}
		});
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本", ((TextView) ask.findViewById(R.id.tipTitle)).getText().toString());
		ask.findViewById(R.id.tipOk).performClick();
		Intent download = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The download address comes straight from the server's reply.
		assertEquals(Constant.BASE_PATH + "app-2.apk", download.getDataString());

		server.versionCode = 1;
		// This run is on the test thread; an equal version posts nothing, so after idling the
		// latest dialog is still the earlier prompt.
		new HaveNewVersion(home).run();
		ShadowLooper.idleMainLooper();
		assertSame(ask, ShadowDialog.getLatestDialog());
	}
}
