/*
 * Runs the app's start-up and navigation flows under Robolectric, with ShopBackend serving menus
 * and lists. LoadingActivity decides, online or offline and with or without a cached menu, whether
 * to hand over to MainActivity or offer only an exit. MainActivity's bottom tabs, list rows and
 * back key then move between pages. The static helpers read every text under a view, click a tab
 * or the body's last list, press back and fetch the latest AlertDialog. NavRulesTest reuses
 * alert(). Clicks drain the main looper; idleUntil polls for content loaded over HTTP.
 */
package com.pririren.nav;

import static com.pririren.TestSupport.idleUntil;
import static com.pririren.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import backend.ShopBackend;

import com.pririren.R;
import com.pririren.TestSupport;
import com.pririren.db.FirstTimeAppManager;
import com.pririren.db.TagButtonGroupManager;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.ui.MainActivity;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.page.Factory_Page;
import com.pririren.ui.view.headview.Head_LeftRightButton_AtlasInfo;
import com.pririren.ui.view.tagview.TagButton;
import com.pririren.ui.view.tagview.TagButtonGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/** The start and navigation jobs, through LoadingActivity and MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NavJobsTest {

	@Before
	public void setUp() {
		// The selected tab index and the progress dialog are static, so they are reset to start
		// each test on tab 0 with no dialog.
		TagButtonGroup.currentTagButton = 0;
		MyProgressDialog.closeProgressDialog();
		ShopBackend.start();
	}

	@After
	public void tearDown() {
		ShopBackend.stop();
	}

	static List<String> shown(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	static void waitFor(Activity a, String text) {
		idleUntil(() -> shown(a).contains(text));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void clickTab(Activity a, int i) {
		((ViewGroup) a.findViewById(R.id.bottom_view)).getChildAt(i).performClick();
		idle();
	}

	static void clickRow(Activity a, int pos) {
		ViewGroup body = a.findViewById(R.id.body_view);
		// Treats the last child of the body view as the list on screen; the item click passes a
		// null view with the position.
		ListView list = (ListView) body.getChildAt(body.getChildCount() - 1);
		list.performItemClick(null, pos, 0);
		idle();
	}

	static void back(Activity a) {
		// Sends the back key straight to onKeyDown, the path the activity uses both for leaving
		// pages and for the exit prompt.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	static AlertDialog alert() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	static void setOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the app treats the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void onlineStartShowsTabsAndFirstListAndCachesMenu() {
		Context ctx = RuntimeEnvironment.getApplication();
		// The first-time flag is set on a fresh install and must be cleared after a successful
		// start.
		assertTrue(new FirstTimeAppManager(ctx).loadIsFirstTimeApp());
		Activity[] loading = new Activity[1];
		// The returned Intent is the one LoadingActivity started, and loading[0] receives the
		// activity itself.
		Intent next = TestSupport.runLoading(loading);
		assertTrue(shown(loading[0]).contains("商城"));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(loading[0].isFinishing());

		// MainActivity is built from that Intent, so it receives the menu LoadingActivity put into
		// it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		waitFor(main, "夏季新品上市");
		// The five bottom tabs follow the server menu in its order.
		assertEquals(Arrays.asList("新闻", "优惠券", "画廊", "图片", "更多"), texts(main.findViewById(R.id.bottom_view)));
		// The raw menu XML is cached, which is what lets a later offline start build the tabs.
		String cached = new TagButtonGroupManager(ctx).getContent();
		assertTrue(cached, cached.contains("<name>关于</name>"));
		assertFalse(new FirstTimeAppManager(ctx).loadIsFirstTimeApp());
	}

	@Test
	public void offlineFirstStartOffersOnlyExit() {
		setOffline();
		Activity[] loading = new Activity[1];
		// Offline with no cached menu, nothing is started and a dialog explains why.
		assertNull(TestSupport.runLoading(loading));
		AlertDialog d = alert();
		assertEquals(loading[0].getString(R.string.nav_network_unavailable), message(d));
		// The first child of the content view stays hidden while the dialog is up.
		assertEquals(View.GONE, ((ViewGroup) loading[0].findViewById(android.R.id.content)).getChildAt(0).getVisibility());
		// The negative button is the only way out here, and it kills the process.
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertNull(shadowOf(loading[0]).getNextStartedActivity());
	}

	@Test
	public void offlineStartWithCacheOpensMainFromCache() {
		// A full online start first, to leave a cached menu behind.
		TestSupport.startApp();
		setOffline();
		assertNull(TestSupport.runLoading(null));
		// Offline with a cache, the same negative button opens MainActivity from the cached menu
		// instead of killing the process.
		alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// Read from the application shadow, since runLoading(null) keeps no activity.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(Arrays.asList("新闻", "优惠券", "画廊", "图片", "更多"), texts(main.findViewById(R.id.bottom_view)));
		// The last tab's page lists the further menu items from the cache.
		clickTab(main, 4);
		assertTrue(shown(main).containsAll(Arrays.asList("滚动", "投票", "设置", "关于")));
	}

	@Test
	public void tabsMoreOpenBackAndExit() {
		MainActivity main = TestSupport.startApp();
		waitFor(main, "夏季新品上市");
		// Switching tabs swaps the body, so each tab's list replaces the other's.
		clickTab(main, 1);
		waitFor(main, "满100减20");
		assertFalse(shown(main).contains("夏季新品上市"));
		clickTab(main, 0);
		assertTrue(shown(main).contains("夏季新品上市"));
		assertFalse(shown(main).contains("满100减20"));

		clickTab(main, 4);
		assertEquals(TagButtonGroup.tagButton4Id_more, TagButtonGroup.currentTagButton);
		List<String> more = shown(main);
		assertTrue(more.toString(), more.containsAll(Arrays.asList("滚动", "投票", "设置", "关于")));
		assertFalse(texts(main.findViewById(R.id.body_view)).contains("新闻"));
		// Row 1 opens a sub-page. The first back returns to the more list, and the second, on a
		// tab's first page, asks to exit.
		clickRow(main, 1);
		waitFor(main, "最喜欢的新品");
		back(main);
		assertTrue(shown(main).contains("关于"));
		assertFalse(shown(main).contains("最喜欢的新品"));
		back(main);
		AlertDialog d = alert();
		assertEquals(main.getString(R.string.nav_exit_confirm), message(d));
		// Confirming the exit finishes MainActivity.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void unknownStyleDialogGoesBack() {
		MainActivity main = TestSupport.startApp();
		clickTab(main, 4);
		// Row 3 points to a style the app cannot build, so a dialog is shown instead of a page.
		clickRow(main, 3);
		AlertDialog d = alert();
		assertNotNull(d);
		assertEquals(main.getString(R.string.nav_unknown_style), message(d));
		// Confirming leaves the more page as it was. The head shows only its title, and back asks
		// to exit, so no page was pushed.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(d.isShowing());
		assertEquals(Arrays.asList("更多"), texts(main.findViewById(R.id.head_view)));
		assertTrue(shown(main).containsAll(Arrays.asList("滚动", "投票", "设置", "关于")));
		back(main);
		assertEquals(main.getString(R.string.nav_exit_confirm), message(alert()));
	}

	@Test
	public void unknownTabLeavesThePreviousTabCurrent() {
		// Restarts ShopBackend with a configuration in which tab 1 leads to a dialog instead of a
		// page.
		TestSupport.restartBackend("src/test/resources/shop-unknown-tab.properties");
		MainActivity main = TestSupport.startApp();
		waitFor(main, "本周专题");
		clickTab(main, 1);
		// After the dialog, tab 0 must stay current both in currentTagButton and in the TagButton
		// isSelect flags.
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(TagButtonGroup.tagButton0Id, TagButtonGroup.currentTagButton);
		ViewGroup tabs = main.findViewById(R.id.bottom_view);
		assertTrue(((TagButton) tabs.getChildAt(0)).isSelect);
		assertFalse(((TagButton) tabs.getChildAt(1)).isSelect);
		// Rows on tab 0 still work after the refused switch, and back returns to its list.
		clickRow(main, 1);
		waitFor(main, "厨房好物清单");
		back(main);
		assertTrue(shown(main).contains("夏季新品上市"));
		assertFalse(shown(main).contains("厨房好物清单"));
	}

	@Test
	public void atlasTitlePopupGoesWithItsHead() {
		MainActivity main = TestSupport.startApp();
		// Pushes a page the way the activity would, in this order: activity, head and body
		// parents, group, show, then addPage on the private tagGroup.
		TagButtonGroup group = ReflectionHelpers.getField(main, "tagGroup");
		AbsPage page = Factory_Page.createPage_UnSolid(new Head_LeftRightButton_AtlasInfo("图集"), "1003");
		page.setActivity(main);
		page.setParentView(main.findViewById(R.id.head_view), main.findViewById(R.id.body_view));
		page.setTagButtonGroup(group);
		page.show();
		group.addPage(page);
		// The head keeps its title popup in a private field. The popup shows after show(), and
		// back must close it along with the page.
		PopupWindow title = ReflectionHelpers.getField(page.getAbsHeadView(), "mPopupWindow_Head");
		assertTrue(title.isShowing());
		back(main);
		assertFalse(title.isShowing());
	}
}
