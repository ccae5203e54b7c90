/*
 * Test helpers that stand in for the phone. launch goes through the real launcher intent and the
 * splash screen, and open builds any activity from an intent. waitFor polls the main looper until
 * a condition holds, so work posted back from worker threads gets run.
 */
package com.alnora.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** What the phone does for the app under Robolectric: launching screens and running their threads. */
public class Device {

	/** Launches the manifest's launcher intent, lets the splash's 3 s run out and opens the screen it starts. */
	public static Activity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		final Activity splash = open(launcher);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The splash finishes itself when its timer fires, which only happens as waitFor
				// idles the looper.
				return splash.isFinishing();
			}
		});
		return open(shadowOf(splash).getNextStartedActivity());
	}

	/** Opens the activity an intent names, as the system would. */
	public static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Runs the main looper until the condition holds, for at most 10 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs the tasks queued on the main thread, including runOnUiThread calls from
			// worker threads.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// The short sleep gives worker threads time to post before the next idle.
			Thread.sleep(20);
		}
	}

	public static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
