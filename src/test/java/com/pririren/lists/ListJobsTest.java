/*
 * Exercises each content list of the app end to end against ShopBackend: text, coupon and vote
 * lists with paging, the cover flow, horizontal pictures, the scrolling goods view, and the
 * settings cache clear. setUp resets the static login, tab and progress-dialog state before
 * TestSupport.startApp launches MainActivity, because those statics outlive an activity. The
 * helpers find the visible view of a type under the body, wait for a list to reach a row count,
 * fake a scroll to the end through the ListView's own OnScrollListener, and click rows. The last
 * tests find picture-loader threads by their stack frames, to check that those threads end when
 * the user leaves a page.
 */
package com.pririren.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import backend.ShopBackend;

import com.pririren.R;
import com.pririren.TestSupport;
import com.pririren.db.LoginManager;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.tool.GlobalAttribute;
import com.pririren.tool.Tool;
import com.pririren.ui.MainActivity;
import com.pririren.ui.view.galleryflow.GalleryFlow;
import com.pririren.ui.view.pointview.PointView;
import com.pririren.ui.view.tagview.TagButtonGroup;
import com.pririren.ui.view.vanclview.HotGoodsView;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.dns.framework.util.FileManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** One test per job of the content lists, through the app as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {
	/**
	 * The activity of the current test; some tests start a second one beside it.
	 */
	MainActivity main;

	@Before
	public void setUp() {
		ShopBackend.start();
		// Statics survive between tests in one JVM, so the login, the selected tab and the cached
		// progress dialog are reset before the app starts.
		GlobalAttribute.isLoginSuccess = false;
		GlobalAttribute.tel = null;
		TagButtonGroup.currentTagButton = 0;
		ReflectionHelpers.setStaticField(MyProgressDialog.class, "myProgressDialog", null);
		main = TestSupport.startApp();
	}

	@After
	public void tearDown() {
		// Stopping the backend after each test lets the next setUp start it again.
		ShopBackend.stop();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends View> T find(View v, Class<T> type) {
		// Depth-first, and isShown passes over hidden views, so a hidden earlier page's list under
		// the body is skipped in favour of the visible one.
		if (type.isInstance(v) && v.isShown())
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null)
					return t;
			}
		return null;
	}

	static View body(MainActivity m) {
		return m.findViewById(R.id.body_view);
	}

	List<String> shown() {
		return TestSupport.texts(main.getWindow().getDecorView());
	}

	static void tab(MainActivity m, int i) {
		((LinearLayout) m.findViewById(R.id.bottom_view)).getChildAt(i).performClick();
		idle();
	}

	/** The list shown in the body once it has n rows. */
	static ListView rows(MainActivity m, int n) {
		ListView lv = find(body(m), ListView.class);
		// Waits until the adapter exists and holds exactly n rows; a list showing fewer or more
		// rows never matches.
		TestSupport.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n);
		return lv;
	}

	/** Scrolled to the last row and stopped, as the ListView tells its OnScrollListener. */
	static void scrollToEnd(ListView lv) {
		// Reads the app's listener from the ListView's private field and calls it directly,
		// instead of scrolling the view.
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(lv, "mOnScrollListener");
		int n = lv.getAdapter().getCount();
		// Reports the last three rows as visible out of n, so the final row is in view; for n = 10
		// that is first 7, count 3.
		l.onScroll(lv, n - 3, 3, n);
		// The idle state that follows is what makes the app's listener ask for the next page.
		l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	static void click(ListView lv, int pos) {
		// getChildAt takes an index among visible children, so the adapter position is offset by
		// the first visible one.
		lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, 0);
		idle();
	}

	/** An item of a style this client has no view for: its name in the head, the unknown-style dialog. */
	void assertOpenedUnknown(String name) {
		assertTrue(shown().contains(name));
		assertTrue(TestSupport.alertShown());
		assertEquals(main.getString(R.string.nav_unknown_style),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	static Drawable icon(ListView lv, int row, int id) {
		// The drawable of the ImageView with the given id inside visible row `row`.
		return ((ImageView) lv.getChildAt(row).findViewById(id)).getDrawable();
	}

	@Test
	public void textListShowsPagesAndOpensSubList() {
		// The news list is the first tab's body, with 10 rows on its first page.
		ListView lv = rows(main, 10);
		assertEquals("夏季新品上市", TestSupport.texts(body(main)).get(0));
		scrollToEnd(lv);
		// Scrolling to the end brings page 2 with two more rows, 12 in all.
		TestSupport.idleUntil(() -> lv.getAdapter().getCount() == 12);

		click(lv, 2); // 本周专题, style 1003: a text list of its own items
		ListView sub = rows(main, 3);
		// The sub list is a new ListView, not the old one refilled.
		assertTrue(sub != lv);
		// The head's first text is the opened item's name.
		assertEquals("本周专题", shown().get(0));
		assertEquals("[厨房好物清单, 卧室收纳方案, 阳台绿植搭配]", TestSupport.texts(body(main)).toString());
	}

	@Test
	public void couponListShowsRowsIconsAndPagesAndOpensRow() {
		tab(main, 1);
		ListView lv = rows(main, 10);
		// A coupon row's texts in order: name, description, start, a separator, end.
		assertEquals("[满100减20, 全场通用，满100元立减20元, 2024-06-01, 至, 2024-06-30]",
				TestSupport.texts(lv.getChildAt(0)).toString());
		// icons come downloaded, scaled to 80x60 and stored in the list's cache folder
		TestSupport.idleUntil(() -> icon(lv, 0, R.id.img_logo).getIntrinsicWidth() == 80
				&& icon(lv, 2, R.id.img_logo).getIntrinsicHeight() == 60);
		// Coupon icons are kept in the folder named after style 2010.
		FileManager cache = new FileManager(".BizTwitter_package310/2010");
		String url = "http://127.0.0.1:8088/img/coupon1.png";
		// getFileName maps a URL to its stored file name, so the cache is checked by URL.
		assertTrue(cache.isFileExist(cache.getFileName(url)));

		scrollToEnd(lv);
		TestSupport.idleUntil(() -> lv.getAdapter().getCount() == 12);
		// Row 0 opens an item whose style has no view in this client.
		click(lv, 0);
		assertOpenedUnknown("满100减20");

		// the next start reads the stored icon: a different picture put there is what shows
		cache.SaveFile(cache.getFileName(url), Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888));
		// A fresh start with the 7x5 picture stored shows it as is, rather than a download scaled
		// to 80x60, so the cache is read first.
		MainActivity again = TestSupport.startApp();
		tab(again, 1);
		ListView lv2 = rows(again, 10);
		TestSupport.idleUntil(() -> icon(lv2, 0, R.id.img_logo).getIntrinsicWidth() == 7);
		assertEquals(5, icon(lv2, 0, R.id.img_logo).getIntrinsicHeight());
	}

	/** shop-coupon-rows.properties: 新闻 opens 12 coupons, the third with no picture. */
	@Test
	public void couponIconsLandOnTheirRowsAndTheLoaderEndsWithThePage() {
		TestSupport.restartBackend("src/test/resources/shop-coupon-rows.properties");
		// Threads alive before the app starts; any loader thread outside this set at the end was
		// left running.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		List<Throwable> crashes = new Vector<Throwable>();
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		// Uncaught exceptions from any thread, loaders included, are collected so the test can
		// fail on them.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		try {
			MainActivity m = TestSupport.startApp();
			// left while its first icon downloads: the loader ends, and nothing throws
			click(rows(m, 1), 0);
			rows(m, 10);
			// Back is pressed while the icons download; settle gives the loader time to notice and
			// exit.
			m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
			TestSupport.settle(500);
			// Every coupon-body loader thread must have existed already, so the one just started
			// has ended.
			assertTrue(before.containsAll(loaders("Body_ListView_coupon")));
			assertEquals("[]", crashes.toString());

			// page 2 (its icons cached, 7 and 8 wide) comes while page 1's icons still download
			FileManager cache = new FileManager(".BizTwitter_package310/2010");
			// Icons 11 and 12 are stored as 7x5 and 8x5 (i - 4 wide), so page 2's rows can be told
			// apart from the 80-wide downloads.
			for (int i = 11; i <= 12; i++)
				cache.SaveFile(cache.getFileName("http://127.0.0.1:8088/img/coupon" + i + ".png"),
						Bitmap.createBitmap(i - 4, 5, Bitmap.Config.ARGB_8888));
			click(rows(m, 1), 0);
			ListView lv = rows(m, 10);
			scrollToEnd(lv);
			// Waits for 12 rows and for the loaders to end, then idles once more so that posted
			// updates reach the adapter.
			TestSupport.idleUntil(() -> lv.getAdapter().getCount() == 12 && before.containsAll(loaders("Body_ListView_coupon")));
			idle();
			StringBuilder widths = new StringBuilder();
			for (int i = 0; i < 12; i++) {
				// getView with a null convertView builds every row fresh, including rows that are
				// off screen.
				Drawable d = ((ImageView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.img_logo)).getDrawable();
				// A row still showing the waiting drawable prints a dash; the third coupon has no
				// picture, so it stays waiting.
				widths.append(shadowOf(d).getCreatedFromResId() == R.drawable.pic_wait1 ? "-" : d.getIntrinsicWidth()).append(' ');
			}
			// All of page 1's downloads landed on their own rows at 80 wide, and page 2's cached
			// icons kept their widths.
			assertEquals("80 80 - 80 80 80 80 80 80 80 7 8 ", widths.toString());
			assertEquals("[]", crashes.toString());
		} finally {
			// Restores the previous handler so that later tests are unaffected.
			Thread.setDefaultUncaughtExceptionHandler(old);
		}
	}

	@Test
	public void voteListPagesAndOpensBrowserWithAddress() {
		// Tab 4 shows a menu list; its second row opens the vote list.
		tab(main, 4);
		click(find(body(main), ListView.class), 1); // 投票
		ListView lv = rows(main, 10);
		// A vote row shows its count before its name.
		assertEquals("[47, 最喜欢的新品]", TestSupport.texts(lv.getChildAt(0)).toString());
		scrollToEnd(lv);
		TestSupport.idleUntil(() -> lv.getAdapter().getCount() == 12);

		click(lv, 0);
		// The vote's URL gets from=android and the style id added, with no user name while logged
		// out.
		assertEquals("http://127.0.0.1:8088/vote/1?from=android&styleId=17",
				find(body(main), WebView.class).getUrl());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
		idle();
		// logged in (the log-in page stores the account): the user name goes along
		GlobalAttribute.isLoginSuccess = true;
		GlobalAttribute.tel = "13800138000";
		new LoginManager(main, 0).saveUserInfo("13800138000", "123456");
		click(lv, 1);
		// Logged in, the stored account name is inserted between from and styleId.
		assertEquals("http://127.0.0.1:8088/vote/2?from=android&username=13800138000&styleId=17",
				find(body(main), WebView.class).getUrl());
	}

	@Test
	public void coverFlowFollowsSelectionAndOpensItem() {
		tab(main, 2);
		GalleryFlow g = find(body(main), GalleryFlow.class);
		// Waits for five items and for the selected one's picture to be a downloaded bitmap rather
		// than the placeholder resource.
		TestSupport.idleUntil(() -> g.getAdapter() != null && g.getAdapter().getCount() == 5
				&& ((ImageView) ((ViewGroup) g.getSelectedView()).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		assertTrue(TestSupport.texts(body(main)).contains("北欧沙发"));

		// Selecting position 2 changes the name shown with the flow.
		g.setSelection(2);
		idle();
		assertTrue(TestSupport.texts(body(main)).contains("羊毛地毯"));
		// Advancing 600 ms on the paused clock lets the dot indicator catch up with the selection.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		PointView dots = find(body(main), PointView.class);
		assertEquals(5, dots.getChildCount());
		// Only the dot at the selected index uses the highlighted drawable.
		for (int i = 0; i < 5; i++)
			assertEquals(i == 2 ? R.drawable.pointed : R.drawable.point,
					shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());

		// Position and id 2, so the third item opens.
		g.performItemClick(g.getSelectedView(), 2, 2);
		idle();
		assertOpenedUnknown("羊毛地毯");
	}

	@Test
	public void horizontalPicturesFillInAndOpenItem() {
		tab(main, 3);
		ListView lv = rows(main, 5);
		assertEquals("门店外景", TestSupport.texts(lv.getChildAt(0)).get(0));
		// each picture replaces the waiting image, scaled to the screen width x 135
		TestSupport.idleUntil(() -> icon(lv, 0, R.id.imgView).getIntrinsicHeight() == 135
				&& icon(lv, 1, R.id.imgView).getIntrinsicHeight() == 135);
		// The width equals GlobalAttribute.ScreenWidth, the target of the scaling.
		assertEquals(GlobalAttribute.ScreenWidth, icon(lv, 1, R.id.imgView).getIntrinsicWidth());
		click(lv, 1);
		assertOpenedUnknown("新品陈列");
	}

	static void tap(View v, float x) {
		// A down and an up at the same point with no movement count as a tap; y = 20 lies inside
		// the view.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 20, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 20, 0));
		idle();
	}

	@Test
	public void scrollerFillsInSelectsAndOpensItem() {
		tab(main, 4);
		click(find(body(main), ListView.class), 0); // 滚动
		HotGoodsView hv = find(body(main), HotGoodsView.class);
		// The view's private bitmaps vector holds one picture per item.
		Vector<Bitmap> pics = ReflectionHelpers.getField(hv, "bitmaps");
		// one shared waiting picture per item at first, then each its own downloaded one
		TestSupport.idleUntil(() -> pics.size() == 5 && new HashSet<Bitmap>(pics).size() == 5);
		assertTrue(TestSupport.texts(body(main)).contains("蓝牙耳机"));

		int cell = pics.get(0).getWidth(), gap = 8; // gap is 8dp at density 1
		// gap + cell + gap + 10 skips the first picture and its gaps and lands 10 px into the
		// second.
		tap(hv, gap + cell + gap + 10); // the second picture: selected, moved to the middle
		assertTrue(TestSupport.texts(body(main)).contains("智能手环"));
		// Selecting alone opens nothing, so no dialog yet.
		assertFalse(TestSupport.alertShown());
		// After the move the selected item sits at the centre, so a tap there opens it.
		tap(hv, hv.getWidth() / 2f); // the selected one again: opened
		assertOpenedUnknown("智能手环");
	}

	@Test
	public void settingsClearCacheEmptiesPictureFolders() throws Exception {
		// One file in the coupon cache folder and one in another picture folder, both under
		// external storage.
		File root = Environment.getExternalStorageDirectory();
		File f1 = new File(root, ".BizTwitter_package310/2010/a.png");
		File f2 = new File(root, "BizTwitter_package310/b.png");
		f1.getParentFile().mkdirs();
		f2.getParentFile().mkdirs();
		assertTrue(f1.createNewFile() && f2.createNewFile());
		tab(main, 4);
		// Tab 4's third row opens settings, and the second settings row is clear cache.
		click(find(body(main), ListView.class), 2); // 设置
		click(find(body(main), ListView.class), 1); // 清除缓存
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.clearCacheTip), shadowOf(ask).getMessage().toString());
		// Confirming starts the clear behind a progress dialog, which closes when the clear
		// finishes.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		TestSupport.idleUntil(() -> !progress.isShowing());
		assertFalse(f1.exists() || f2.exists());
		// The files are gone, but their folders stay.
		assertTrue(f1.getParentFile().isDirectory());
		assertEquals(main.getString(R.string.clearCacheSuccess), ShadowToast.getTextOfLatestToast());
	}

	// ---- picture loaders: a downloaded picture before a cached one; leaving a page while it loads ----

	/** The threads running in an inner class (the picture loader) of that body view. */
	static Set<Thread> loaders(String body) {
		// A thread counts if any frame on its stack belongs to an inner class of the named body
		// view; the "$" keeps the outer class out.
		Set<Thread> out = new HashSet<Thread>();
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement f : e.getValue())
				if (f.getClassName().startsWith("com.pririren.ui.view.bodyview." + body + "$"))
					out.add(e.getKey());
		return out;
	}

	@Test
	public void coverFlowPutsADownloadedPictureBeforeTheCachedNextOne() {
		// The cover flow's cache folder, for style 1010.
		FileManager cache = new FileManager(".BizTwitter_package310/1010");
		// The first picture must really be downloaded, so a copy left by another test is removed;
		// the second is stored as 7x5.
		new File(Environment.getExternalStorageDirectory(), ".BizTwitter_package310/1010/"
				+ cache.getFileName("http://127.0.0.1:8088/img/coverflow1.png")).delete(); // (another test's)
		cache.SaveFile(cache.getFileName("http://127.0.0.1:8088/img/coverflow2.png"),
				Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888));
		GlobalAttribute.ScreenWidth = 2400; // a large screen: the downloaded picture takes a while to scale and store
		tab(main, 2);
		GalleryFlow g = find(body(main), GalleryFlow.class);
		TestSupport.idleUntil(() -> g.getAdapter() != null);
		// The adapter's slot vector has one entry per item; a null slot is a picture not yet
		// loaded.
		Vector<Bitmap> slots = ReflectionHelpers.getField(g.getAdapter(), "vec");
		TestSupport.idleUntil(() -> !slots.contains(null));
		// Slot 0 holds the download at the cover flow's scaled width and slot 1 the cached 7-wide
		// picture, so each landed in its own slot although the cached one was ready first.
		assertEquals(Tool.CoverFlowScale()[0], slots.get(0).getWidth());
		assertEquals(7, slots.get(1).getWidth());
	}

	@Test
	public void leavingPicturePagesWhileTheyLoadEndsTheirLoaders() {
		// This data file gives a first list of two rows, the cover flow and the picture row.
		TestSupport.restartBackend("src/test/resources/shop-picture-pages.properties");
		main = TestSupport.startApp();
		// (loaders of pages other tests left stay)
		Set<Thread> left = loaders("Body_CoverFlow");
		left.addAll(loaders("Body_GalleryImg_Horizontal"));
		// the cover flow's loader waits for its first picture when the user goes back
		click(rows(main, 2), 0);
		GalleryFlow g = find(body(main), GalleryFlow.class);
		TestSupport.idleUntil(() -> g.getAdapter() != null);
		// Back is pressed while the loader still waits; the wait below ends once no new cover-flow
		// loader is left.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
		TestSupport.idleUntil(() -> left.containsAll(loaders("Body_CoverFlow")));

		// the picture row's loader reads both pictures from the cache and posts its refresh; then back
		FileManager cache = new FileManager(".BizTwitter_package310/1008");
		// Both row pictures are cached, so the loader needs no network.
		for (int i = 1; i <= 2; i++)
			cache.SaveFile(cache.getFileName("http://127.0.0.1:8088/img/row" + i + ".png"),
					Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
		click(rows(main, 2), 1);
		// Reaches the last page's body view through the activity's tag group to get that view's
		// lock.
		TagButtonGroup group = ReflectionHelpers.getField(main, "tagGroup");
		Object lock = ReflectionHelpers.getField(group.getTagButtonPageManager().getLastPage().getAbsBodyView(), "objLock");
		synchronized (lock) { // the loader starts but reads nothing before the rows are there
			rows(main, 2);
		}
		// A real-time bound of 10 s, because the loader runs on its own thread and the paused
		// clock does not move.
		long end = System.currentTimeMillis() + 10000;
		while (!left.containsAll(loaders("Body_GalleryImg_Horizontal")) && System.currentTimeMillis() < end)
			Thread.yield(); // no idling: the posted refresh stays queued
		// Back with the refresh still queued; idle then runs it after the page is gone, and the
		// body must show the first list's two rows.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals("[画廊, 图片]", TestSupport.texts(body(main)).toString());
	}
}
