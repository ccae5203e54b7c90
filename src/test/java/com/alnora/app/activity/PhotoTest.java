/*
 * Drives the photo features that a WebActivity offers its page through Pages.app: taking a photo
 * with the camera after a permission request, picking one from the gallery, the WebView's file
 * chooser, and the image viewer for local and server pictures. Each test opens a page with
 * Pages.open and calls a Pages.app method. It then reads what Robolectric's shadows recorded:
 * requested permissions, intents started for result, the WebView's last loaded URL and toasts.
 * Results go back in by hand through onRequestPermissionsResult or onActivityResult, using the
 * request codes that the started intents carried.
 */
package com.alnora.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.app.Constant;
import com.alnora.app.Device;
import com.alnora.app.R;
import com.alnora.app.image.ImagePagerActivity;
import com.alnora.app.util.FileUploadUtil;
import com.alnora.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	/**
	 * The three permissions that openCamera is expected to request, in this order. The request is
	 * compared as a list, so the order matters, and the same array is later granted and answered.
	 */
	private static final String[] CAMERA = { Manifest.permission.CAMERA,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/** A 40x20 JPEG; with orientation 6 (turned by 90°) when turned is set. */
	private static File jpeg(File file, boolean turned) throws Exception {
		// The new image is all black, because only its 40x20 size matters: the camera test checks
		// that the stored photo comes back 20 wide and 40 high.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", file);
		if (turned) {
			// Only the orientation tag is written back and the pixels stay 40x20, so any later
			// change in size must come from the code under test acting on this tag.
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
			exif.saveAttributes();
		}
		return file;
	}

	@Test
	public void openCameraAsksPermissionThenTakesAndTurnsThePhoto() throws Exception {
		WebActivity page = Pages.open("a.html");
		Pages.app(page).openCamera();
		// openCamera is expected to ask for permissions first, with request code 0, rather than
		// start the camera; the answer is given by hand below.
		ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
		assertEquals(0, request.requestCode);
		assertEquals(Arrays.asList(CAMERA), Arrays.asList(request.requestedPermissions));

		// The permissions are granted in the shadow application as well as passed as results of 0
		// (PERMISSION_GRANTED), so they read as given both in the app's permission state and in
		// the results array.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
		page.onRequestPermissionsResult(0, CAMERA, new int[] { 0, 0, 0 });
		// Once permission is granted, the capture intent is expected to be started for result,
		// with EXTRA_OUTPUT naming photo.jpg through the content URI checked below.
		ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content://com.alnora.file/external/photo.jpg", output.toString());

		// The test plays the camera: it writes a turned JPEG at the file behind that URI before
		// reporting RESULT_OK. The data intent is null, so the code under test has to find the
		// photo by its known path.
		File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "photo.jpg"), true);
		page.onActivityResult(0, Activity.RESULT_OK, null);
		// The page is given the file path through setPhoto, not the content URI.
		assertEquals("javascript:setPhoto('" + photo.getPath() + "')", shadowOf(Pages.webView(page)).getLastLoadedUrl());
		// The 40x20 file tagged as turned by 90° is expected to be rewritten as 20x40, which shows
		// that the rotation was applied to the pixels.
		BufferedImage upright = ImageIO.read(photo);
		assertEquals(20, upright.getWidth());
		assertEquals(40, upright.getHeight());
	}

	@Test
	public void aRefusedPermissionShowsItsMessage() {
		WebActivity page = Pages.open("a.html");
		// Request code 1, with the second of three results denied: the expected outcome is the
		// toast, and no activity started for result.
		page.onRequestPermissionsResult(1, CAMERA, new int[] { 0, PackageManager.PERMISSION_DENIED, 0 });
		assertEquals("请在系统设置中授权后重新操作！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(page).getNextStartedActivityForResult());
	}

	@Test
	public void selectPicturePicksAnImageAndGivesThePageItsPath() {
		// Permissions are granted before the page opens, and the test then expects the pick intent
		// at once, with request code 1.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
		WebActivity page = Pages.open("a.html");
		Pages.app(page).selectPicture();
		ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(1, pick.requestCode);

		// The chosen image is a content URI. The shadow resolver holds a one-row cursor with only
		// the DATA column for it, so the expected path can only come from querying that column.
		Uri chosen = Uri.parse("content://com.example.gallery/images/5");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] { { "/sdcard/DCIM/5.jpg" } });
		shadowOf(page.getContentResolver()).setCursor(chosen, cursor);
		page.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(chosen));
		assertEquals("javascript:setPhoto('/sdcard/DCIM/5.jpg')", shadowOf(Pages.webView(page)).getLastLoadedUrl());
	}

	@Test
	public void thePagesFileChooserOpensThePicker() {
		WebActivity page = Pages.open("a.html");
		// A one-element array lets the anonymous callback record its argument, because Java does
		// not let an inner class assign to a local variable.
		final boolean[] answered = new boolean[1];
		// FileChooserParams is abstract, so the test builds one; the started intent's
		// ACTION_GET_CONTENT matches what createIntent returns.
		WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[] { "image/*" }; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
		};
		WebChromeClient client = shadowOf(Pages.webView(page)).getWebChromeClient();
		// Returning true means the chooser request was taken on, and the callback is to be
		// answered later.
		assertTrue(client.onShowFileChooser(Pages.webView(page), new ValueCallback<Uri[]>() {
			public void onReceiveValue(Uri[] value) {
				answered[0] = value == null;
			}
		}, params));
		ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(WebActivity.REQUEST_SELECT_FILE, picker.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		// a new chooser answers the pending one with nothing (Robolectric's WebView cannot parse a picked result)
		client.onShowFileChooser(Pages.webView(page), null, params);
		assertTrue(answered[0]);
	}

	@Test
	public void viewimgShowsLocalAndServerPicturesAtTheIndex() throws Exception {
		StubServer.start();
		String local = jpeg(File.createTempFile("local", ".jpg"), false).getPath();
		// The upload is expected to return the stored file's server address, which becomes the
		// second picture beside the local path.
		String remote = FileUploadUtil.send(Constant.BASE_PATH + "FileUploadServlet?name=demo&token=" + Pages.demoToken(), local);
		WebActivity page = Pages.open("a.html");
		// Both addresses go in as one comma-separated string. With "1" as the index, the indicator
		// reads 2/2.
		Pages.app(page).viewimg(local + "," + remote, "1", "0");
		Intent intent = shadowOf(page).getNextStartedActivity();
		final ImagePagerActivity viewer = (ImagePagerActivity) Device.open(intent);
		final TextView indicator = (TextView) viewer.findViewById(R.id.indicator);
		assertEquals("2/2", indicator.getText().toString());
		final ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		// Waits until the pager holds two children, each with its loading view gone and a drawable
		// in its image view; only then have both the local file and the download loaded.
		Device.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < pager.getChildCount(); i++) {
					View child = pager.getChildAt(i);
					if (child.findViewById(R.id.loading).getVisibility() != View.GONE
							|| ((ImageView) child.findViewById(R.id.image)).getDrawable() == null) {
						return false;
					}
				}
				return pager.getChildCount() == 2;
			}
		});
		// Moving to item 0 is expected to update the indicator to 1/2.
		pager.setCurrentItem(0);
		assertEquals("1/2", indicator.getText().toString());
		// An image_index that is not a number still opens the viewer, at the first picture.
		intent.putExtra("image_index", "first");
		assertEquals("1/2", ((TextView) Device.open(intent).findViewById(R.id.indicator)).getText().toString());

		// A list made of only a comma holds no picture, so the toast is expected instead of a
		// viewer.
		Pages.app(page).viewimg(",", "0", "0");
		assertEquals("没有要查看的图片！", ShadowToast.getTextOfLatestToast());
	}
}
