/*
 * Checks the app's server tasks against a StubServer that each test starts fresh. It covers ajax,
 * uploadPhoto and solt called through the page, and AppAjaxTask and PhotoUploadTask used directly.
 * Answers reach the page as javascript:ajax or javascript:setPhotoPath URLs, which are read with
 * Pages.waitForLoad, or they reach a Result, which await polls until it is set. server.lastForm
 * shows which fields the app sent.
 */
package com.alnora.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnora.app.Constant;
import com.alnora.app.Device;
import com.alnora.app.task.AppAjaxTask;
import com.alnora.app.task.PhotoUploadTask;
import com.alnora.app.util.HttpResult;
import com.alnora.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ServerTasksTest {

	/**
	 * Each test gets a new server, so lastForm holds only this test's requests, and Constant's
	 * paths point at this instance.
	 */
	private StubServer server;

	@Before
	public void server() throws Exception {
		server = StubServer.start();
	}

	/** Records what an HttpResult was told. */
	static class Result implements HttpResult {
		/**
		 * The field is volatile because the answer may be written on a thread other than the one
		 * await polls from.
		 */
		volatile String answer;

		public void success(String json) {
			answer = json;
		}

		public void fail() {
			// fail stores the word fail, so the tests compare one field for both outcomes.
			answer = "fail";
		}

		/**
		 * Use a fresh Result for each call, because await returns at once if answer is already
		 * set.
		 */
		void await() throws Exception {
			Device.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return answer != null;
				}
			});
		}
	}

	private String photo() throws Exception {
		File file = File.createTempFile("photo", ".jpg");
		// Three bytes are enough: the stub server stores whatever file part arrives and does not
		// check that it is a JPEG.
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		return file.getPath();
	}

	@Test
	public void ajaxFromThePageSendsTheTokenAndAnswersThePage() throws Exception {
		Pages.logIn(Pages.demoToken());
		WebActivity page = Pages.open(null);
		// The token given to Pages.logIn is expected to reach the server as the token field, with
		// token_name beside it. The third argument, "7", is echoed back as the last argument of
		// the javascript:ajax call.
		Pages.app(page).ajax(Constant.BASE_PATH + "AppLoginServlet", "name=demo&pwd=" + Pages.demoToken(), "7");
		assertEquals("javascript:ajax(null, {\"success\":true,\"msg\":\"登录成功\",\"obj\":{\"name\":\"demo\"}}, \"7\")",
				Pages.waitForLoad(page, "javascript:ajax("));
		assertEquals("demo", server.lastForm.get("token_name"));
		assertEquals(Pages.demoToken(), server.lastForm.get("token"));
		// The stub serves no such path, so the page's call carries null as the answer.
		Pages.app(page).ajax(Constant.BASE_PATH + "nothing-here", "", "8");
		assertEquals("javascript:ajax(null, null, \"8\")", Pages.waitForLoad(page, "javascript:ajax(null, null"));
	}

	@Test
	public void appAjaxTaskAnswersItsResult() throws Exception {
		WebActivity page = Pages.open(null);
		Result result = new Result();
		// With a wrong password the server's failure JSON still arrives through success,
		// unchanged; fail is reserved for a request with no usable answer, as with nothing-here
		// below.
		new AppAjaxTask(page, Constant.BASE_PATH + "AppLoginServlet", "name=demo&pwd=x", result).execute();
		result.await();
		assertEquals("{\"success\":false,\"msg\":\"用户名或密码错误\"}", result.answer);
		// a field with an empty value is sent as it is
		result = new Result();
		new AppAjaxTask(page, Constant.BASE_PATH + "AppLoginServlet", "name=demo&pwd=", result).execute();
		result.await();
		assertEquals("", server.lastForm.get("pwd"));

		result = new Result();
		new AppAjaxTask(page, Constant.BASE_PATH + "nothing-here", result).execute();
		result.await();
		assertEquals("fail", result.answer);
	}

	@Test
	public void uploadPhotoWithAGoodTokenGivesThePageItsAddress() throws Exception {
		Pages.logIn(Pages.demoToken());
		WebActivity page = Pages.open(null);
		Pages.app(page).uploadPhoto(photo());
		String js = Pages.waitForLoad(page, "javascript:setPhotoPath(");
		assertTrue(js, js.startsWith("javascript:setPhotoPath('" + Constant.BASE_PATH + "upload/"));
	}

	@Test
	public void uploadWithABadTokenShowsTheServersReason() throws Exception {
		// A token that does not match the user's entry in users.properties makes the stub reply
		// with err:, and the text after err: is expected as a toast.
		Pages.logIn("not-the-token");
		WebActivity page = Pages.open(null);
		Pages.app(page).uploadPhoto(photo());
		Device.waitForToast("登录已失效，请重新登录");
	}

	@Test
	public void soltUploadsAShotOfThePage() throws Exception {
		Pages.logIn(Pages.demoToken());
		WebActivity page = Pages.open(null);
		// solt is expected to upload an image of the page, stored under a name ending in
		// xiufu.jpg.
		Pages.app(page).solt();
		String js = Pages.waitForLoad(page, "javascript:setPhotoPath(");
		assertTrue(js, js.endsWith("xiufu.jpg')"));
	}

	@Test
	public void photoUploadTaskAnswersTheAddress() throws Exception {
		Pages.logIn(Pages.demoToken());
		Result result = new Result();
		new PhotoUploadTask(Pages.open(null), photo(), result).execute();
		result.await();
		assertTrue(result.answer, result.answer.startsWith(Constant.BASE_PATH + "upload/"));
	}
}
