/*
 * Checks the rules the list screens rest on: how Style_NetTask parses each style family's reply,
 * when paging sends requests, how the picture cache serves a repeat load, and how
 * GalleryFlowImageAdapter refills after clearAll. setUp routes every AsyncTask through
 * overrideExecutor, counting each in requests and running it on a real thread pool, so the tests
 * can assert how many network tasks the app started. The paging checks reuse ListJobsTest's
 * helpers and run one assertion each on the news, coupon and vote lists through onEachPagedList.
 */
package com.pririren.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.AbsListView;
import android.widget.ListView;

import backend.ShopBackend;

import com.pririren.TestSupport;
import com.pririren.dialog.MyProgressDialog;
import com.pririren.parser.style_parser_1_1.Style_NetTask;
import com.pririren.parser.style_parser_1_1.coupon.CouponItem;
import com.pririren.parser.style_parser_1_1.coupon.CouponList;
import com.pririren.parser.style_parser_1_1.coverflow.CoverFlowList;
import com.pririren.parser.style_parser_1_1.galleryimg_horizontal.GalleryImg_HorizontalList;
import com.pririren.parser.style_parser_1_1.textlist.TextList;
import com.pririren.parser.style_parser_1_1.vancl.VanclList;
import com.pririren.parser.style_parser_1_1.vote.Vote;
import com.pririren.parser.style_parser_1_1.vote.VoteItem;
import com.pririren.tool.GlobalAttribute;
import com.pririren.tool.SendXml;
import com.pririren.ui.MainActivity;
import com.pririren.ui.view.galleryflow.GalleryFlowImageAdapter;
import com.pririren.ui.view.tagview.TagButtonGroup;

import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.dns.framework.entity.ErrorCode;
import org.dns.framework.net.DownLoadImageBackInterface;
import org.dns.framework.util.FileManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The rules the lists rest on: the family parsers, paging, the picture cache. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {
	/** Requests sent: every NetConnection (an AsyncTask) the app starts. */
	final AtomicInteger requests = new AtomicInteger();
	/**
	 * Real threads for the tasks, so network work runs beside the paused main looper; shut down in
	 * tearDown.
	 */
	final ExecutorService pool = Executors.newCachedThreadPool();

	@Before
	public void setUp() {
		ShopBackend.start();
		GlobalAttribute.isLoginSuccess = false;
		TagButtonGroup.currentTagButton = 0;
		ReflectionHelpers.setStaticField(MyProgressDialog.class, "myProgressDialog", null);
		// Counting happens when a task is submitted, so a request counts even if it later fails.
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			requests.incrementAndGet();
			pool.execute(r);
		});
	}

	@After
	public void tearDown() {
		ShopBackend.stop();
		pool.shutdownNow();
	}

	static Object parse(String style, String xml) throws Exception {
		// Parses the bytes directly with pid 9 and the given style, with no network; the style
		// decides which list type comes back.
		return new Style_NetTask(null, "", null, "9", style, "", "10").resultProcess(xml.getBytes("UTF-8"));
	}

	@Test
	public void familyParsersReadGoodRepliesAndRejectMalformedOnes() throws Exception {
		// One reply fits every family. It has a name tag outside any item, and a second item that
		// holds only an id.
		String good = "<?xml version=\"1.0\" encoding=\"utf-8\"?><dns><pid>2</pid><style_id>2010</style_id>"
				+ "<page_num>2</page_num><page_flag>1</page_flag><item><id>201</id><name>满100减20</name>"
				+ "<img>http://h/c.png</img><item_style_id>3002</item_style_id><text>通用</text>"
				+ "<start_time>2024-06-01</start_time><end_time>2024-06-30</end_time>"
				+ "<url>http://h/v?a=1</url><count>47</count></item><name>not an item's</name>"
				+ "<item><id>202</id></item></dns>";

		TextList t = (TextList) parse("1003", good);
		// The pid is the task's own 9, not the reply's 2; the style id and page flag come from the
		// reply.
		assertEquals("1 2010 9 2", t.getPageFlag() + " " + t.getStyleId() + " " + t.getPid() + " " + t.getTextItem().size());
		assertEquals("201 满100减20 3002", t.getTextItem().get(0).getId() + " " + t.getTextItem().get(0).getName()
				+ " " + t.getTextItem().get(0).getItem_style_id());
		// The stray name after the first item is not given to the second.
		assertNull(t.getTextItem().get(1).getName());
		assertTrue(parse("15", good) instanceof TextList); // a style with no view of its own

		CouponList c = (CouponList) parse("2010", good);
		CouponItem ci = c.getCouponItem().get(0);
		assertEquals("1 2010 2", c.getPageFlag() + " " + c.getStyleId() + " " + c.getCouponItem().size());
		assertEquals("201 满100减20 http://h/c.png 3002 通用 2024-06-01 2024-06-30", ci.getId() + " " + ci.getName()
				+ " " + ci.getImg() + " " + ci.getItem_style_id() + " " + ci.getText() + " " + ci.getStartTime()
				+ " " + ci.getEndTime());

		Vote v = (Vote) parse("17", good);
		VoteItem vi = v.getVoteItem().get(0);
		// Vote also reads page_num, 2 from the reply.
		assertEquals("2 1 2010 2", v.getPage_num() + " " + v.getPage_flag() + " " + v.getStyle_id() + " " + v.getVoteItem().size());
		assertEquals("201 满100减20 http://h/v?a=1 47", vi.getId() + " " + vi.getName() + " " + vi.getUrl() + " " + vi.getCount());

		CoverFlowList cf = (CoverFlowList) parse("1010", good);
		GalleryImg_HorizontalList h = (GalleryImg_HorizontalList) parse("1008", good);
		VanclList va = (VanclList) parse("1007", good);
		assertEquals("2 201 满100减20 http://h/c.png 3002", cf.getCoverFlowItem().size() + " " + cf.getCoverFlowItem().get(0).getId()
				+ " " + cf.getCoverFlowItem().get(0).getName() + " " + cf.getCoverFlowItem().get(0).getImg()
				+ " " + cf.getCoverFlowItem().get(0).getItem_style_id());
		assertEquals("2 201 满100减20 http://h/c.png 3002", h.getGalleryImg_HorizontalItem().size() + " "
				+ h.getGalleryImg_HorizontalItem().get(0).getId() + " " + h.getGalleryImg_HorizontalItem().get(0).getName()
				+ " " + h.getGalleryImg_HorizontalItem().get(0).getImg() + " " + h.getGalleryImg_HorizontalItem().get(0).getItem_style_id());
		assertEquals("2 201 满100减20 http://h/c.png 3002", va.getVanclItem().size() + " " + va.getVanclItem().get(0).getId()
				+ " " + va.getVanclItem().get(0).getName() + " " + va.getVanclItem().get(0).getImg()
				+ " " + va.getVanclItem().get(0).getItem_style_id());

		// another root (an error page), or a reply cut short: the caller gets an ErrorCode
		for (String style : new String[] { "1003", "2010", "17", "1010", "1008", "1007", "15" }) {
			// A different root fails even though it holds items.
			assertTrue(style, parse(style, "<html><body><item><id>1</id></item></body></html>") instanceof ErrorCode);
			// A reply cut off inside a text fails rather than returning partial items.
			assertTrue(style, parse(style, "<dns><pid>2</pid><item><id>201</id><name>满") instanceof ErrorCode);
		}
	}

	void assertPagingRules(ListView lv) {
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(lv, "mOnScrollListener");
		int before = requests.get();
		// First visible 0 and 3 visible out of 10, so the last row is not in view and going idle
		// sends nothing.
		l.onScroll(lv, 0, 3, 10); // stopped above the last row: nothing
		l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(before, requests.get());
		ListJobsTest.scrollToEnd(lv);
		ListJobsTest.scrollToEnd(lv); // the first page-2 request is still pending: nothing more
		assertEquals(before + 1, requests.get());
		TestSupport.idleUntil(() -> lv.getAdapter().getCount() == 12);
		// settle gives any extra request time to show before the count is checked.
		TestSupport.settle(200);
		ListJobsTest.scrollToEnd(lv); // page 2 was the last
		assertEquals(12, lv.getAdapter().getCount());
		assertEquals(before + 1, requests.get());
	}

	@Test
	public void pagingAsksNothingPastTheLastPageNorWhileARequestIsPending() {
		// the coupon icons are in the cache already, so the only requests are list pages
		FileManager icons = new FileManager(".BizTwitter_package310/2010");
		for (int i = 1; i <= 12; i++)
			icons.SaveFile(icons.getFileName("http://127.0.0.1:8088/img/coupon" + i + ".png"),
					Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
		onEachPagedList(this::assertPagingRules);
	}

	/** Starts the app and hands the news, coupon and vote lists, each with its first 10 rows, to check. */
	static void onEachPagedList(Consumer<ListView> check) {
		// Each list is handed over once it shows its 10 first-page rows.
		MainActivity main = TestSupport.startApp();
		check.accept(ListJobsTest.rows(main, 10)); // 新闻
		ListJobsTest.tab(main, 1);
		check.accept(ListJobsTest.rows(main, 10)); // 优惠券
		ListJobsTest.tab(main, 4);
		ListJobsTest.click(ListJobsTest.find(ListJobsTest.body(main), ListView.class), 1);
		check.accept(ListJobsTest.rows(main, 10)); // 投票
	}

	/** The page-2 request fails (the server is down): once it is back, the next scroll asks for page 2 again. */
	void assertFailedPageIsAskedAgain(ListView lv) {
		// With the backend stopped, the page-2 request fails; settle lets the failure finish
		// before the restart.
		ShopBackend.stop();
		ListJobsTest.scrollToEnd(lv);
		TestSupport.settle(300);
		ShopBackend.start();
		// A second scroll to the end asks for page 2 again, so a failed page does not block
		// paging.
		ListJobsTest.scrollToEnd(lv);
		TestSupport.idleUntil(() -> lv.getAdapter().getCount() == 12);
	}

	@Test
	public void aFailedPageRequestIsAskedAgain() {
		onEachPagedList(this::assertFailedPageIsAskedAgain);
	}

	@Test
	public void pictureCacheServesTheSecondLoadFromTheFile() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		Bitmap[] got = new Bitmap[3];
		AtomicInteger calls = new AtomicInteger();
		// Each picture is stored under the id passed to sendDownLoadImg, and calls are counted;
		// ids 0 to 2 index got.
		DownLoadImageBackInterface back = (id, bitmap, stype, path) -> {
			got[id] = bitmap;
			calls.incrementAndGet();
		};
		String url = "http://127.0.0.1:8088/img/cached.png";
		SendXml.sendDownLoadImg("t", url, back, a, 0);
		TestSupport.idleUntil(() -> calls.get() == 1);
		// The picture is the server's, 60 wide, and it is stored in the base cache folder.
		assertEquals(60, got[0].getWidth()); // the server's picture
		FileManager cache = new FileManager(".BizTwitter_package310");
		assertTrue(cache.isFileExist(cache.getFileName(url)));

		// With the backend stopped, the second load can only come from the file, and no task is
		// started.
		ShopBackend.stop();
		int before = requests.get();
		SendXml.sendDownLoadImg("t", url, back, a, 1);
		TestSupport.idleUntil(() -> calls.get() == 2);
		assertEquals(before, requests.get());
		assertEquals(60, got[1].getWidth());

		// not cached and the server gone: the callback still comes, with no picture, and nothing is stored
		String other = "http://127.0.0.1:8088/img/other.png";
		// With neither a cached copy nor a server, the callback still comes, with null.
		SendXml.sendDownLoadImg("t", other, back, a, 2);
		TestSupport.idleUntil(() -> calls.get() == 3);
		assertNull(got[2]);
		assertTrue(!cache.isFileExist(cache.getFileName(other)));
	}

	@Test
	public void coverFlowAdapterFillsFromTheFirstSlotAgainAfterClearAll() {
		Vector<Bitmap> slots = new Vector<Bitmap>();
		// Two slots, both null, given to the adapter.
		slots.setSize(2);
		GalleryFlowImageAdapter a = new GalleryFlowImageAdapter(RuntimeEnvironment.getApplication(), slots);
		a.addImg(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
		a.addImg(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
		// clearAll resets the fill position, so the next addImg goes into slot 0 again while the
		// count stays at the vector size, 2.
		a.clearAll();
		Bitmap again = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		a.addImg(again);
		assertEquals(2, a.getCount());
		assertSame(again, ReflectionHelpers.<Vector<Bitmap>>getField(a, "vec").get(0));
		// one made without a vector clears as well
		new GalleryFlowImageAdapter(RuntimeEnvironment.getApplication(), null).clearAll();
	}
}
