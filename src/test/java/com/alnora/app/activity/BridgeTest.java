/*
 * Drives WebActivity's JavaScript bridge directly: each test opens pages through Pages and calls
 * the "app" object's methods as page script would. It then checks the resulting dialogs, toasts,
 * started intents, clipboard, stored values or javascript: URLs. The calls run on the test thread,
 * so the looper is idled only where a broadcast must be delivered.
 */
package com.alnora.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnora.app.Constant;
import com.alnora.app.R;
import com.alnora.app.image.ImagePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

	/**
	 * Reads a dialog's text view by id; used for the loading text and the tip content.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void loadingShowsItsTextAndHideClosesIt() {
		WebActivity page = Pages.open("a.html");
		Pages.app(page).loading("正在提交");
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("正在提交", text(loading, R.id.tvText));
		Pages.app(page).hide();
		assertFalse(loading.isShowing());
	}

	@Test
	public void toastAndAlertShowTheText() {
		WebActivity page = Pages.open("a.html");
		Pages.app(page).toast("已保存");
		assertEquals("已保存", ShadowToast.getTextOfLatestToast());
		Pages.app(page).alert("请先填写地址");
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals("请先填写地址", text(alert, R.id.tipContent));
		// An alert keeps the cancel button hidden, unlike confirm below.
		assertEquals(View.GONE, alert.findViewById(R.id.tipCancel).getVisibility());
		alert.findViewById(R.id.tipOk).performClick();
		assertFalse(alert.isShowing());
	}

	@Test
	public void confirmAnswersThePageTrueOrFalse() {
		WebActivity page = Pages.open("a.html");
		Pages.app(page).confirm("确定删除？", "onDelete");
		ShadowDialog.getLatestDialog().findViewById(R.id.tipOk).performClick();
		// OK answers by loading javascript:name(true) into the page; cancel gives false, and the
		// dialog closes either way.
		assertEquals("javascript:onDelete(true)", shadowOf(Pages.webView(page)).getLastLoadedUrl());
		Pages.app(page).confirm("确定删除？", "onDelete");
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.btn_line).getVisibility());
		confirm.findViewById(R.id.tipCancel).performClick();
		assertEquals("javascript:onDelete(false)", shadowOf(Pages.webView(page)).getLastLoadedUrl());
		assertFalse(confirm.isShowing());
	}

	@Test
	public void closeConfirmClosesThePageOnOkOnly() {
		WebActivity page = Pages.open("a.html");
		Pages.app(page).closeConfirm("放弃编辑？");
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tipCancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel only closes the dialog; only OK finishes the page.
		assertFalse(page.isFinishing());
		Pages.app(page).closeConfirm("放弃编辑？");
		ShadowDialog.getLatestDialog().findViewById(R.id.tipOk).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void jumpOpensAPageAndCloseAndViewBackWork() {
		WebActivity page = Pages.open("a.html");
		// The back button starts hidden, and viewBack reveals it.
		assertEquals(View.GONE, page.findViewById(R.id.zx_back).getVisibility());
		Pages.app(page).viewBack();
		assertEquals(View.VISIBLE, page.findViewById(R.id.zx_back).getVisibility());
		// The two-argument jump with false keeps this page open and passes ishome as false; the
		// one-argument jump finishes the current page after starting the next.
		Pages.app(page).jump("b.html", false);
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals("b.html", next.getStringExtra("path"));
		assertFalse(next.getBooleanExtra("ishome", true));
		assertFalse(page.isFinishing());
		Pages.app(page).jump("c.html");
		assertEquals("c.html", shadowOf(page).getNextStartedActivity().getStringExtra("path"));
		assertTrue(page.isFinishing());
		WebActivity other = Pages.open("d.html");
		Pages.app(other).close();
		assertTrue(other.isFinishing());
	}

	@Test
	public void basePathTokenAndStoredValues() {
		WebActivity page = Pages.open("a.html");
		assertEquals(Constant.BASE_PATH, Pages.app(page).basePath());
		// Without a login the token is empty; after one it is a query fragment made of the user
		// name and the stored MD5.
		assertEquals("", Pages.app(page).getToken());
		Pages.logIn(Pages.demoToken());
		assertEquals("token_name=demo&token=" + Pages.demoToken(), Pages.app(page).getToken());
		assertNull(Pages.app(page).getValue("city"));
		Pages.app(page).setValue("city", "杭州");
		// A value set from one page is read back from a new page, so storage outlives the page
		// that set it.
		assertEquals("杭州", Pages.app(Pages.open("b.html")).getValue("city"));
	}

	@Test
	public void copyPutsTheTextOnTheClipboard() {
		WebActivity page = Pages.open("a.html");
		Pages.app(page).copy("A1B2");
		ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("A1B2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// Copying also confirms with a toast.
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toLoginOpensTheLoginScreen() {
		WebActivity page = Pages.open("a.html");
		Pages.app(page).toLogin();
		assertEquals(Login_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		// toLogin starts the login screen and finishes the calling page.
		assertTrue(page.isFinishing());
	}

	@Test
	public void reloadPageReloadsAllPagesOrOnlyTheNamedOne() {
		WebActivity a = Pages.open("a.html");
		WebActivity b = Pages.open("b.html");
		// An empty name reaches every open page, and idling delivers the broadcast; naming b.html
		// next reloads only b, so a stays at 1 and b goes to 2.
		Pages.app(a).reloadPage("");
		ShadowLooper.idleMainLooper();
		assertEquals(1, shadowOf(Pages.webView(a)).getReloadInvocations());
		assertEquals(1, shadowOf(Pages.webView(b)).getReloadInvocations());
		Pages.app(a).reloadPage("b.html");
		ShadowLooper.idleMainLooper();
		assertEquals(1, shadowOf(Pages.webView(a)).getReloadInvocations());
		assertEquals(2, shadowOf(Pages.webView(b)).getReloadInvocations());
	}

	@Test
	public void toActivityOpensAnAppScreenByNameWithItsParams() {
		WebActivity page = Pages.open("a.html");
		// Params arrive as JSON and become string extras; an unknown screen name starts nothing.
		Pages.app(page).toActivity("ImagePagerActivity", "{\"image_index\":\"1\"}");
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("image_index"));
		Pages.app(page).toActivity("NoSuchScreen", null);
		assertNull(shadowOf(page).getNextStartedActivity());
	}
}
