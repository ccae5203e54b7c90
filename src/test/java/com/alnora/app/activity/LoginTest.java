/*
 * Tests the login screen against the stub server. Each case fills the two fields of a fresh
 * Login_Activity and clicks the button. It then checks a toast, the started screen, the saved user
 * or the loading dialog. Checks that need the server wait through Device, since the request does
 * not finish on the test thread.
 */
package com.alnora.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alnora.app.Constant;
import com.alnora.app.Device;
import com.alnora.app.R;
import com.alnora.app.util.MyApplication;
import com.alnora.app.util.StringUtils;
import com.alnora.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private StubServer server;

	@Before
	public void server() throws Exception {
		// A fresh stub for each test; tests change its fields, such as time, to alter its replies.
		server = StubServer.start();
	}

	private Login_Activity login(String name, String pwd) {
		Login_Activity activity = Robolectric.setupActivity(Login_Activity.class);
		((EditText) activity.findViewById(R.id.userName)).setText(name);
		((EditText) activity.findViewById(R.id.userPwd)).setText(pwd);
		activity.findViewById(R.id.loginBtn).performClick();
		return activity;
	}

	@Test
	public void emptyNameOrPasswordIsRefused() {
		// Empty fields are refused before any request, so the toast is read at once, without
		// waiting.
		login("", "123456");
		assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
		login("demo", "");
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		login("demo", "654321");
		// The server's own message becomes the toast text.
		Device.waitForToast("用户名或密码错误");
	}

	@Test
	public void goodLoginSavesTheUserAndOpensTheHomePage() throws Exception {
		final Login_Activity activity = login("demo", "123456");
		Device.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
		MyApplication app = (MyApplication) activity.getApplication();
		assertEquals("demo", app.getUserName());
		// The stored token is the MD5 of the typed password, not the password itself.
		assertEquals(StringUtils.string2MD5("123456"), app.getToken());
		// the name is back in the field when the login screen opens again
		Login_Activity again = Robolectric.setupActivity(Login_Activity.class);
		assertEquals("demo", ((EditText) again.findViewById(R.id.userName)).getText().toString());
	}

	@Test
	public void anUnreadableServerTimeHidesTheLoadingDialog() throws Exception {
		// An unparsable server time makes the login end as a timeout; the loading dialog must
		// close and the screen must stay open.
		server.time = "not a time";
		Login_Activity activity = login("demo", "123456");
		Device.waitForToast("登录超时，请稍后重试！");
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void noServerIsATimeout() throws Exception {
		// Port 0 picks a free port, and closing the socket right after leaves that port with no
		// listener, so the login's connection is refused.
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
		Constant.BASE_PATH = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		closed.close();
		Login_Activity activity = login("demo", "123456");
		Device.waitForToast("登录超时，请稍后重试！");
		assertTrue(!activity.isFinishing());
	}
}
