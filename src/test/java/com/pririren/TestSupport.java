/*
 * Drives the app in Robolectric the way a real start does: the loading activity runs, the Intent
 * it starts is taken, and MainActivity is built from it. ShopBackend answers on real threads, so
 * waiting means repeatedly idling the main looper and sleeping briefly, either until a condition
 * holds or for a fixed time. texts and collect read the visible TextViews of a view tree in
 * pre-order.
 */
package com.pririren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririren.ui.LoadingActivity;
import com.pririren.ui.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Shared test helpers: run the app as its start does, and wait for replies of the backend stand-in. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Idles the main looper until the condition holds (replies come from real threads), at most 10 s. */
	public static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first runs whatever the reply threads posted since the last round, and only
			// then is the condition checked. The 20 ms sleep gives those threads time to post
			// more.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets pending replies arrive for a while (used where nothing visible tells that they did). */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Restarts the backend stand-in on another data file (a test-only properties file). */
	public static void restartBackend(String dataFile) {
		backend.ShopBackend.stop();
		// The property is set only around start() and cleared even if start throws, so later
		// starts see no shop.data.
		System.setProperty("shop.data", dataFile);
		try {
			backend.ShopBackend.start();
		} finally {
			System.clearProperty("shop.data");
		}
	}

	/** Starts LoadingActivity, waits out its 1 s, and returns the Intent it starts (null if none). */
	public static Intent runLoading(Activity[] loadingOut) {
		// setup() takes the activity through creation, start and resume and makes its window
		// visible.
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		if (loadingOut != null) {
			loadingOut[0] = loading;
		}
		// Advancing the looper clock by one second runs what the loading screen posted with delays
		// up to that long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		final Intent[] next = new Intent[1];
		// getNextStartedActivity hands out each started Intent once, so the lambda keeps it. The
		// wait also ends when an alert is up, and then null is returned.
		idleUntil(() -> (next[0] = shadowOf(loading).getNextStartedActivity()) != null
				|| alertShown());
		return next[0];
	}

	/** True while an AlertDialog (not the loading progress dialog) is up. */
	public static boolean alertShown() {
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog extends AlertDialog, so it has to be ruled out by type.
		return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog);
	}

	/** The app from its start: loading screen, then the main screen with the menu from the backend. */
	public static MainActivity startApp() {
		Intent intent = runLoading(null);
		if (intent == null) {
			throw new AssertionError("LoadingActivity started nothing");
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// A short settle lets replies to requests made during startup reach the main screen.
		settle(300);
		return main;
	}

	/** The texts of the shown TextViews under a view, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}
}
