/*
 * Drives three unrelated parts of the app under Robolectric: AirIdExpand's Bluetooth switching,
 * its package check and the intents it starts; the tap-versus-drag handling of StopGallery and
 * MulitGallery; and DatabaseManager's single and full deletes. setUp builds a fresh resumed
 * Activity for each test. The helpers register a package through the shadow PackageManager, run
 * due tasks on the paused main looper, and build touch events. Both gallery tests share
 * tapThenDrag, so the two widgets are held to the same expectation.
 */
package com.pririren.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;

import com.pririren.message.DatabaseManager;
import com.pririren.message.contact.MessageInfo;
import com.pririren.ui.view.bluebooth_beacon.AirIdExpand;
import com.pririren.ui.view.mygallery.MulitGallery;
import com.pririren.ui.view.mygallery.StopGallery;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** AirIdExpand on Robolectric's Bluetooth adapter, the gallery widgets' taps, DatabaseManager's deletes. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	/**
	 * The package name AirIdExpand checks for; install registers a package under it, and the
	 * started service intents must target it.
	 */
	private static final String SAC = "net.air_id.android.SAC_RESOLVE";
	private Activity act;

	@Before
	public void setUp() {
		// setup() carries the activity through to resumed, so it has a window for setContentView
		// and a PackageManager to shadow.
		act = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static void idle() {
		// Runs every main-looper task due now without advancing the paused clock; delayed posts
		// stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Registers SAC with the given ApplicationInfo flags; a second call under the same package
	 * name replaces the first, which is how the test turns the package into a system one.
	 */
	private void install(int flags) {
		PackageInfo p = new PackageInfo();
		p.packageName = SAC;
		p.versionName = "1.0";
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = SAC;
		p.applicationInfo.flags = flags;
		shadowOf(act.getPackageManager()).installPackage(p);
	}

	@Test
	public void airIdSwitchesBluetoothChecksThePackageAndStartsItsIntents() {
		// Starting disabled makes the first state check meaningful; the shadow adapter is what
		// StartBluetooth and CloseBluetooth switch.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		AirIdExpand air = new AirIdExpand(act, "auth", "app", "pass");
		assertFalse(air.getBluetoothState());
		air.StartBluetooth();
		assertTrue(air.getBluetoothState());
		air.CloseBluetooth();
		assertFalse(air.getBluetoothState());

		// Nothing is registered under SAC yet, so the check starts false.
		assertFalse(air.isExistPackage());
		install(0);
		assertTrue(air.isExistPackage());
		install(ApplicationInfo.FLAG_SYSTEM); // a system copy does not count
		assertFalse(air.isExistPackage());

		// InstallPackage opens a download page as an ACTION_VIEW activity; the started services
		// are then read from the shadow queue in order, one per call.
		air.InstallPackage();
		Intent view = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://api.air-id.net/download/SAC_RESOLVE.apk", view.getDataString());
		air.startGetUserID();
		Intent user = shadowOf(act).getNextStartedService();
		assertEquals("net.air_id.android.get_user_id", user.getAction());
		assertEquals(SAC, user.getPackage());
		assertEquals("ExternalCall-GetUserID", user.getStringExtra("RESOLVE"));
		air.startResolveSearch();
		Intent resolve = shadowOf(act).getNextStartedService();
		assertEquals("net.air_id.android.exp_resolve", resolve.getAction());
		assertEquals(SAC, resolve.getPackage());
		// The three constructor arguments travel as extras, alongside the RESOLVE marker.
		assertEquals(Arrays.asList("ExternalCall-RESOLVE", "auth", "app", "pass"),
				Arrays.asList(resolve.getStringExtra("RESOLVE"), resolve.getStringExtra("AUTH_CODE"),
						resolve.getStringExtra("APP_ID"), resolve.getStringExtra("PASSCODE")));

		// The dialog cannot be dismissed with back; its positive button schedules the scan
		// activity rather than starting it at once.
		air.startMainApp();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		long before = SystemClock.uptimeMillis();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle() runs only what is due now, so a start posted with a delay does not appear yet.
		idle();
		assertTrue(SystemClock.uptimeMillis() - before < 3000); // the click does not block the UI thread
		assertNull(shadowOf(act).getNextStartedActivity());
		// Advancing the paused clock by 3000 ms runs the delayed task, and only then is the SCAN
		// activity started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals("net.air_id.android.SCAN", shadowOf(act).getNextStartedActivity().getAction());
	}

	private static void touch(Gallery g, int action, float x) {
		// Down time 0 and the current uptime as event time; y is fixed at 20, inside the gallery's
		// 100-pixel height.
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 20, 0);
		g.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Returns the positions heard for a tap on the selected item, then for a drag from it. */
	private List<List<Integer>> tapThenDrag(Gallery g) {
		// Three items, so that there is a selected item to tap and room for a drag.
		g.setAdapter(new ArrayAdapter<String>(act, android.R.layout.simple_list_item_1,
				new String[] { "first", "second", "third" }));
		// Attaching with a height of 100 and idling lets layout run, so getSelectedView returns a
		// child with real bounds.
		act.setContentView(g, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
		idle();
		final List<Integer> heard = new ArrayList<Integer>();
		g.setOnItemClickListener((parent, v, position, id) -> heard.add(position));
		View sel = g.getSelectedView();
		// The centre of the selected child, position 0, so the tap lands on it.
		float x = sel.getLeft() + sel.getWidth() / 2f;
		touch(g, MotionEvent.ACTION_DOWN, x);
		touch(g, MotionEvent.ACTION_UP, x);
		// The tap's positions are copied before clearing, because the same list then collects the
		// drag's.
		List<Integer> tap = new ArrayList<Integer>(heard);
		heard.clear();
		touch(g, MotionEvent.ACTION_DOWN, x);
		// Two leftward moves of 40 px each, 80 in all, which must end without an item click.
		touch(g, MotionEvent.ACTION_MOVE, x - 40);
		touch(g, MotionEvent.ACTION_MOVE, x - 80);
		touch(g, MotionEvent.ACTION_UP, x - 80);
		// no idling now: the gallery's settling animation would repost itself on the paused clock
		return Arrays.asList(tap, heard);
	}

	@Test
	public void stopGalleryReportsATapButNotADrag() {
		// Position 0 heard once for the tap, and nothing for the drag.
		assertEquals(Arrays.asList(Arrays.asList(0), Arrays.asList()), tapThenDrag(new StopGallery(act)));
	}

	@Test
	public void mulitGalleryReportsATapButNotADrag() {
		assertEquals(Arrays.asList(Arrays.asList(0), Arrays.asList()), tapThenDrag(new MulitGallery(act, null)));
	}

	@Test
	public void storedMessagesAreDeletedOneOrAll() {
		DatabaseManager db = new DatabaseManager(act);
		for (String text : new String[] { "a", "b", "c" }) {
			MessageInfo m = new MessageInfo();
			m.setContent(text);
			m.setDatetime("2024-06-01 10:00");
			m.setImgUrl("");
			db.saveMessage(m);
		}
		// The list comes back in reverse save order (c, b, a), as the later assertion shows, so
		// index 1 is b; its id arrives as a string.
		db.delete(Integer.parseInt(db.getListMsg().get(1).getId())); // "b"
		List<String> left = new ArrayList<String>();
		for (MessageInfo m : db.getListMsg()) {
			left.add(m.getContent());
		}
		assertEquals(Arrays.asList("c", "a"), left);
		// After deleteAll, getListMsg gives an empty list that can be tested with isEmpty.
		db.deleteAll();
		assertTrue(db.getListMsg().isEmpty());
	}
}
