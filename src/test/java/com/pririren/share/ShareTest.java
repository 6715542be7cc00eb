/*
 * Drives ShareInvoker for the Sina, Tencent and Renren tags from a plain Robolectric activity.
 * Every ShareApiListener callback is recorded as a string, so each test compares lists in arrival
 * order. The cases start with apis never created or holding no token, then use tokens stored
 * through the managers, then Tencent's bind through TecentResultActivity, and end with each parser
 * on raw replies.
 */
package com.pririren.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.pririren.TestSupport;
import com.pririren.ui.share.api.ShareInvoker;
import com.pririren.ui.share.api.TecentApi;
import com.pririren.ui.share.api.adapter.TecentResultActivity;
import com.pririren.ui.share.api.db.RenrenManager;
import com.pririren.ui.share.api.db.SinaManager;
import com.pririren.ui.share.api.db.TecentManager;
import com.pririren.ui.share.api.parents.ShareApiListener;
import com.pririren.ui.share.api.parse.auth.AuthParse;
import com.pririren.ui.share.api.parse.auth.RenrenAuthParse;
import com.pririren.ui.share.api.parse.auth.SinaAuthParse;
import com.pririren.ui.share.api.parse.auth.TecentAuthParse;
import com.pririren.ui.share.api.parse.share.RenrenResultParse;
import com.pririren.ui.share.api.parse.share.ShareParse;
import com.pririren.ui.share.api.parse.share.SinaResultParse;
import com.pririren.ui.share.api.parse.share.TecentResultParser;
import com.pririren.ui.share.api.result.ShareAuthorizeResult;
import com.pririren.ui.share.api.result.ShareWeiboResult;
import com.tencent.weibo.webview.OAuthV2AuthorizeWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** ShareInvoker with the Sina, Tencent and Renren apis over the SDK stand-ins, and the result parsers. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private static final int SINA = 101, TECENT = 102, RENREN = 103;
	/**
	 * Synchronized because callbacks can come from a request thread, as the errorThread check
	 * shows, while the test thread reads and clears the list.
	 */
	private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
	private volatile Thread errorThread;
	/**
	 * Flattens each callback to kind, tag and code (or the error message), so a test compares one
	 * list of strings; OnError also records which thread called it.
	 */
	private final ShareApiListener listener = new ShareApiListener() {
		public void OnCompleteWeiboShare(ShareWeiboResult r) {
			heard.add("share " + r.getWeiboTag() + " " + r.getErrCode());
		}

		public void OnCompleteAuthorize(ShareAuthorizeResult r) {
			heard.add("auth " + r.getWeiboTag() + " " + r.getErrorCode());
		}

		public void OnCancel(int tag) {
			heard.add("cancel " + tag);
		}

		public void OnError(String msg, int tag) {
			errorThread = Thread.currentThread();
			heard.add("error " + tag + " " + msg);
		}

		public void OnUnbind(int code, int tag) {
			heard.add("unbind " + tag + " " + code);
		}
	};
	private Activity act;
	private ShareInvoker invoker;

	@Before
	public void setUp() {
		// The Tencent api is parked in this static field while its result activity runs, so it is
		// cleared to keep one test's api out of the next.
		TecentResultActivity.tecentApi_V2 = null;
		act = Robolectric.buildActivity(Activity.class).setup().get();
		invoker = new ShareInvoker();
	}

	private void create(int tag) {
		invoker.createShareApi(act, "key", "secret", "appid", "http://127.0.0.1/cb", listener, tag);
	}

	/** The listener's calls since the last look, then forgets them. */
	private List<String> heard() {
		// Idling the main looper first runs callbacks posted to it; copying before clearing gives
		// each assertion only what came since the previous call.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> out = new ArrayList<String>(heard);
		heard.clear();
		return out;
	}

	@Test
	public void notBoundApisReportErrorsAndUnbound() {
		create(999); // an unknown tag only keeps the listener
		invoker.bind_auth(SINA);
		invoker.unbind(RENREN);
		// Before createShareApi for a tag, bind_auth and unbind report OnError with
		// NeedCreateShareApi and that tag, in call order.
		assertEquals(Arrays.asList("error 101 NeedCreateShareApi", "error 103 NeedCreateShareApi"), heard());
		invoker.shareContent("hi", TECENT); // never created: ignored
		assertEquals(0, heard().size());

		create(SINA);
		create(RENREN);
		assertFalse(invoker.isAuth(SINA));
		assertFalse(invoker.isAuth(RENREN));
		invoker.bind_auth(SINA);
		invoker.bind_auth(RENREN);
		assertEquals(Arrays.asList("error 101 Sina Weibo sign-in is not available", "error 103 service_unavailable"),
				heard());
		assertFalse(invoker.isAuth(SINA));
		// Without a token, both share calls and unbind are expected to answer OnUnbind with code
		// 111, one per call, for whichever tag was used.
		invoker.shareContent("hi", SINA);
		invoker.shareImg("hi", "/sdcard/a.png", RENREN);
		invoker.unbind(SINA);
		assertEquals(Arrays.asList("unbind 101 111", "unbind 103 111", "unbind 101 111"), heard());
	}

	@Test
	public void storedTokensShareThroughTheStandInsAndUnbind() {
		new SinaManager(act).saveAccessToken("sina-token");
		new TecentManager(act).saveAccessToken("tecent-token");
		new RenrenManager(act).saveAccessToken("renren-token");
		create(SINA);
		create(TECENT);
		create(RENREN);
		assertTrue(invoker.isAuth(SINA) && invoker.isAuth(TECENT) && invoker.isAuth(RENREN));

		invoker.shareContent("hello", SINA);
		// The Sina request finishes later, so the test polls until the first callback arrives;
		// that callback is an OnError naming the update.json address, and errorThread shows it was
		// raised off this thread.
		TestSupport.idleUntil(() -> heard.size() == 1);
		assertNotSame(Thread.currentThread(), errorThread); // the request ran off the caller's thread
		invoker.shareImg("hello", "/sdcard/a.png", SINA);
		TestSupport.idleUntil(() -> heard.size() == 2);
		// The empty text, the two Tencent calls and the Renren text are expected to answer with
		// share codes 11, 11, 11 and 23, which heard() collects after the two Sina errors.
		invoker.shareContent("", SINA);
		invoker.shareContent("hello", TECENT);
		invoker.shareImg("hello", "/sdcard/a.png", TECENT);
		invoker.shareContent("hello", RENREN);
		invoker.shareImg("hello", "/sdcard/a.png", RENREN); // the SDK's own upload screen: nothing to hear
		String down = "error 101 Sina Weibo service is not available: https://api.weibo.com/2/";
		assertEquals(Arrays.asList(down + "statuses/update.json", down + "statuses/upload.json", "share 101 11",
				"share 102 11", "share 102 11", "share 103 23"), heard());
		assertTrue(invoker.isAuth(RENREN)); // only code 12 drops the token

		// With a token, unbind answers 110 and empties the stored token; the second Sina unbind
		// finds none and answers 111.
		invoker.unbind(SINA);
		invoker.unbind(TECENT);
		invoker.unbind(RENREN);
		invoker.unbind(SINA);
		assertEquals(Arrays.asList("unbind 101 110", "unbind 102 110", "unbind 103 110", "unbind 101 111"), heard());
		assertEquals("", new SinaManager(act).getAccessToken());
		assertEquals("", new TecentManager(act).getAccessToken());
		assertEquals("", new RenrenManager(act).getAccessToken());
		assertFalse(invoker.isAuth(TECENT));
	}

	@Test
	public void tecentBindRunsTheResultActivityAndCode12DropsTheToken() {
		new TecentManager(act).saveAccessToken("tecent-token");
		create(TECENT);
		// Binding Tencent starts TecentResultActivity with the extra TecentApi set to OAuthV2 and
		// leaves the api in the static tecentApi_V2, which is how the test reaches
		// handleShareResult.
		invoker.bind_auth(TECENT);
		Intent toResult = shadowOf(act).getNextStartedActivity();
		assertEquals(TecentResultActivity.class.getName(), toResult.getComponent().getClassName());
		assertEquals("OAuthV2", toResult.getStringExtra("TecentApi"));
		TecentApi api = TecentResultActivity.tecentApi_V2;

		// ret 4 with errcode 4 maps to share code 13 and keeps the token; ret 3 with errcode 4
		// maps to 12, which also empties the stored token and turns isAuth false.
		api.handleShareResult("{\"ret\":4,\"errcode\":4}", new TecentResultParser(TECENT));
		assertTrue(invoker.isAuth(TECENT));
		api.handleShareResult("{\"ret\":3,\"errcode\":4}", new TecentResultParser(TECENT));
		assertFalse(invoker.isAuth(TECENT));
		assertEquals("", new TecentManager(act).getAccessToken());
		assertEquals(Arrays.asList("share 102 13", "share 102 12"), heard());

		// the authorize page (stand-in) grants nothing: the listener hears a cancel
		TecentResultActivity result = Robolectric.buildActivity(TecentResultActivity.class, toResult).setup().get();
		// The result activity asks for the authorize web view with startActivityForResult.
		// Robolectric does not pass the web view's result back by itself, so the test builds that
		// view and hands its code and intent over with receiveResult.
		ShadowActivity.IntentForResult forWeb = shadowOf(result).getNextStartedActivityForResult();
		assertEquals(OAuthV2AuthorizeWebView.class.getName(), forWeb.intent.getComponent().getClassName());
		Activity web = Robolectric.buildActivity(OAuthV2AuthorizeWebView.class, forWeb.intent).setup().get();
		assertTrue(web.isFinishing());
		shadowOf(result).receiveResult(forWeb.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
		// On that result the activity finishes, clears tecentApi_V2 and reports a single OnCancel
		// for the Tencent tag.
		assertTrue(result.isFinishing());
		assertNull(TecentResultActivity.tecentApi_V2);
		assertEquals(Arrays.asList("cancel 102"), heard());

		// leaving the result page with back is a cancel too
		invoker.bind_auth(TECENT);
		result = Robolectric.buildActivity(TecentResultActivity.class, shadowOf(act).getNextStartedActivity()).setup()
				.get();
		result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(result.isFinishing());
		assertEquals(Arrays.asList("cancel 102"), heard());
	}

	private static int code(ShareParse p, String reply) {
		return p.parseResult(reply).getErrCode();
	}

	private static int auth(AuthParse p, String reply) {
		return p.parseResult(reply).getErrorCode();
	}

	@Test
	public void parsersMapTheReplies() {
		SinaResultParse sina = new SinaResultParse(SINA);
		// The tag comes from the constructor, even for a reply with no fields. error_code may be
		// null, a number or a numeric string ("21501" gives 23); an unlisted code such as 1 gives
		// 11, and text that is not JSON gives -1.
		assertEquals(SINA, sina.parseResult("{}").getWeiboTag());
		assertEquals(10, code(sina, "{\"id\":1,\"error_code\":null}"));
		assertEquals(12, code(sina, "{\"error_code\":21315}"));
		assertEquals(23, code(sina, "{\"error_code\":\"21501\"}"));
		assertEquals(24, code(sina, "{\"error_code\":21611}"));
		assertEquals(26, code(sina, "{\"error_code\":10010}"));
		assertEquals(11, code(sina, "{\"error_code\":1}"));
		assertEquals(-1, code(sina, "not json"));

		TecentResultParser tecent = new TecentResultParser(TECENT);
		// Both ret and errcode decide the code, and either may be a string. Errcode 10 gives 18
		// with ret 4 but 26 with ret 3, and errcode 6 gives 15 or 25 the same way.
		assertEquals(10, code(tecent, "{\"ret\":\"4\",\"errcode\":\"0\"}"));
		assertEquals(18, code(tecent, "{\"ret\":4,\"errcode\":10}"));
		assertEquals(26, code(tecent, "{\"ret\":3,\"errcode\":10}"));
		assertEquals(25, code(tecent, "{\"ret\":3,\"errcode\":6}"));
		assertEquals(15, code(tecent, "{\"ret\":4,\"errcode\":6}"));
		assertEquals(11, code(tecent, "{\"ret\":1,\"errcode\":4}"));

		RenrenResultParse renren = new RenrenResultParse(RENREN);
		// The Renren reply is plain text: "1" and "TRUE" count as success (10), -2 and -8 have
		// their own codes, and other values such as -5 or 0 give 11.
		assertEquals(10, code(renren, "1"));
		assertEquals(10, code(renren, "TRUE"));
		assertEquals(24, code(renren, "-2"));
		assertEquals(25, code(renren, "-8"));
		assertEquals(11, code(renren, "-5"));
		assertEquals(11, code(renren, "0"));

		assertEquals(1, auth(new SinaAuthParse(SINA), "token"));
		assertEquals(2, auth(new SinaAuthParse(SINA), null));
		TecentAuthParse ta = new TecentAuthParse(TECENT);
		assertEquals(TECENT, ta.parseResult("0").getWeiboTag());
		// Only the exact texts "0" to "3" map to 1, 3, 4 and 5; "00" and null both fall to 2.
		assertEquals(Arrays.asList(1, 3, 4, 5, 2, 2), Arrays.asList(auth(ta, "0"), auth(ta, "1"), auth(ta, "2"),
				auth(ta, "3"), auth(ta, "00"), auth(ta, null)));
		RenrenAuthParse ra = new RenrenAuthParse(RENREN);
		// The reply is two booleans joined by @: a false second half gives 2 whatever the first
		// half is, and false@true gives 5.
		assertEquals(Arrays.asList(1, 5, 2, 2), Arrays.asList(auth(ra, "true@true"), auth(ra, "false@true"),
				auth(ra, "true@false"), auth(ra, "false@false")));
	}
}
