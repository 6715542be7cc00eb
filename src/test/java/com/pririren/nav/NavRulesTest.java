/*
 * Checks the pieces navigation rests on: Tool's string tests, TagButtonPageManager's page stack,
 * Factory_Page's split between fixed and style-built pages, and Menu_Parser. It also runs
 * LoadingActivity against an HTTP server that answers every request with an HTML page. MENU is a
 * minimal two-item menu used both as parser input and as the cached menu. The broken-server tests
 * bind port 8088 themselves and start no ShopBackend.
 */
package com.pririren.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.pririren.TestSupport;
import com.pririren.db.TagButtonGroupManager;
import com.pririren.parser.style_parser_1_1.menu.Menu_Item;
import com.pririren.parser.style_parser_1_1.menu.Menu_List;
import com.pririren.parser.style_parser_1_1.menu.Menu_Parser;
import com.pririren.tool.Tool;
import com.pririren.ui.page.AbsPage;
import com.pririren.ui.page.Factory_Page;
import com.pririren.ui.page.Page_Login;
import com.pririren.ui.page.Page_More;
import com.pririren.ui.page.Page_WeiboInfo;
import com.pririren.ui.view.bodyview.AbsBodyView;
import com.pririren.ui.view.bodyview.Body_TextListView;
import com.pririren.ui.view.headview.Head_Text;
import com.pririren.ui.view.tagview.TagButtonPageManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.dns.framework.entity.BaseEntity;
import org.dns.framework.entity.ErrorCode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The rules the start and navigation rest on. */
@RunWith(RobolectricTestRunner.class)
public class NavRulesTest {

	/**
	 * The first item's style builds a text list page; the second's builds a page with no body, as
	 * factoryPageSolidAndUnsolid checks.
	 */
	static final String MENU = "<?xml version=\"1.0\" encoding=\"utf-8\"?><dns><pid>0</pid><style_id>1</style_id>"
			+ "<latitude>39.9</latitude><longitude>116.3</longitude>"
			+ "<item><id>1</id><name>新闻</name><img></img><item_style_id>1003</item_style_id><icon>icon01</icon></item>"
			+ "<item><id>8</id><name>关于</name><img></img><item_style_id>4001</item_style_id><icon>icon08</icon></item></dns>";

	@Test
	public void toolChecks() {
		// isNull counts blank text and the word "null" as empty, but "0" as a value.
		assertTrue(Tool.isNull(null) && Tool.isNull("") && Tool.isNull("  ") && Tool.isNull("null"));
		assertFalse(Tool.isNull("0"));
		assertTrue(Tool.isNum("13800138000"));
		// isNum accepts only digits, so a sign, a letter, empty text or null all fail.
		assertFalse(Tool.isNum(null) || Tool.isNum("") || Tool.isNum("12a") || Tool.isNum("-1"));
		// isExistNextPage is true only for "1", ignoring surrounding spaces.
		assertTrue(Tool.isExistNextPage("1") && Tool.isExistNextPage(" 1 "));
		assertFalse(Tool.isExistNextPage("0") || Tool.isExistNextPage(null) || Tool.isExistNextPage(""));
	}

	/**
	 * Counts backMethod calls on bodies made by page(); the anonymous body classes write it, and
	 * pageStackPushPop resets it first.
	 */
	static int backs = 0;

	static AbsPage page(boolean withBody) {
		AbsPage p = new AbsPage() {
		};
		if (withBody) {
			p.setBody(new AbsBodyView() {
				public void handle(BaseEntity e) {
				}

				public void backMethod() {
					backs++;
				}

				public void show() {
				}

				public View getView() {
					return null;
				}
			});
		}
		return p;
	}

	@Test
	public void pageStackPushPop() {
		backs = 0;
		TagButtonPageManager m = new TagButtonPageManager();
		AbsPage root = page(true), second = page(true), third = page(false);
		// With only the root pushed, the stack counts as empty and getAbsPage returns the root.
		m.addPage(root);
		assertTrue(m.isPageEmpty());
		assertSame(root, m.getAbsPage());
		// getAbsPage returns the page under the top: the root with two pages, and second with
		// three.
		m.addPage(second);
		assertSame(root, m.getAbsPage());
		m.addPage(third);
		assertFalse(m.isPageEmpty());
		assertSame(second, m.getAbsPage());
		// Removing third, which has no body, calls no backMethod and leaves second on top.
		m.removePage();
		assertSame(second, m.getLastPage());
		assertEquals(0, backs);
		// A null push followed by a pop leaves second on top.
		m.addPage(null);
		m.removePage();
		assertSame(second, m.getLastPage());
		// Removing second calls its body's backMethod once and leaves the root, back in the empty
		// state.
		m.removePage();
		assertEquals(1, backs);
		assertSame(root, m.getLastPage());
		assertTrue(m.isPageEmpty());
	}

	@Test
	public void factoryPageSolidAndUnsolid() {
		// createPage_Solid is called twice for Page_Login and gives a Page_Login each time.
		assertTrue(Factory_Page.isSolid(Page_Login.id));
		assertTrue(Factory_Page.createPage_Solid(Page_Login.id) instanceof Page_Login);
		assertTrue(Factory_Page.createPage_Solid(Page_Login.id) instanceof Page_Login);
		assertTrue(Factory_Page.createPage_Solid(Page_More.id) instanceof Page_More);
		assertTrue(Factory_Page.createPage_Solid(Page_WeiboInfo.id) instanceof Page_WeiboInfo);
		// "4001" is not a fixed page: createPage_Solid gives null and createPage_UnSolid builds a
		// page without a body, while "1003" gives a Body_TextListView.
		assertFalse(Factory_Page.isSolid("4001"));
		assertNull(Factory_Page.createPage_Solid("4001"));
		assertNull(Factory_Page.createPage_UnSolid(new Head_Text("关于"), "4001").getAbsBodyView());
		assertTrue(Factory_Page.createPage_UnSolid(new Head_Text("新闻"), "1003").getAbsBodyView() instanceof Body_TextListView);
	}

	@Test
	public void menuParser() {
		Menu_List menu = (Menu_List) new Menu_Parser().parser(MENU);
		assertEquals("0", menu.getPid());
		assertEquals("1", menu.getStyle_Id());
		assertEquals("39.9", menu.getLatitude());
		assertEquals("116.3", menu.getLongitude());
		assertEquals(2, menu.getStyle_Item().size());
		Menu_Item about = menu.getStyle_Item().get(1);
		assertEquals("8", about.getId());
		assertEquals("关于", about.getName());
		assertEquals("icon08", about.getIcon());
		assertEquals("4001", about.getItem_style_id());
		// Null, empty text, HTML, an empty root, truncated XML and plain text must all come back
		// as an ErrorCode, not a Menu_List.
		for (String bad : new String[] { null, "", "<html><body>busy</body></html>", "<dns></dns>",
				"<dns><pid>0</pid><item><id>1</id>", "busy" }) {
			assertTrue(bad, new Menu_Parser().parser(bad) instanceof ErrorCode);
		}
	}

	/** The server answers the menu request with something that is no menu. */
	static Intent loadingAgainstBrokenServer(Activity[] loading) throws Exception {
		// Binds port 8088 directly, so no ShopBackend may be running; a backlog of 0 takes the
		// system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8088), 0);
		server.createContext("/", ex -> {
			byte[] b = "<html><body>busy</body></html>".getBytes("UTF-8");
			// Status 200 with a correct length, so only the content is wrong.
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		try {
			return TestSupport.runLoading(loading);
		} finally {
			// Stops with no delay even when runLoading throws, which frees the port for the next
			// test.
			server.stop(0);
		}
	}

	@Test
	public void badMenuReplyFallsBackToCache() throws Exception {
		// With MENU cached, the bad reply still starts MainActivity, carrying the cached menu
		// under "ObjKey".
		new TagButtonGroupManager(RuntimeEnvironment.getApplication()).saveContent(MENU);
		Intent next = loadingAgainstBrokenServer(null);
		Menu_List menu = (Menu_List) next.getSerializableExtra("ObjKey");
		assertEquals("关于", menu.getStyle_Item().get(1).getName());
	}

	@Test
	public void badMenuReplyWithoutCacheOffersExit() throws Exception {
		Activity[] loading = new Activity[1];
		// With no cache nothing is started, and the negative button kills the process as in the
		// offline start.
		assertNull(loadingAgainstBrokenServer(loading));
		NavJobsTest.alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
