/*
 * Drives the account screens through their view ids against ShopBackend, and calls network tasks
 * and parsers directly. record() points GlobalAttribute.url and loginUrl at a local HTTP server
 * that keeps every request body and forwards it to the backend. sent and field then pick out the
 * last request of a mode and a tag's text from it. Toasts and view texts are polled while the main
 * looper idles. Static login and message state is reset before each test, and the backend, the
 * recorder and GlobalAttribute.msg are shut down after it.
 */
package com.pririren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.ShopBackend;

import com.pririren.R;
import com.pririren.TestSupport;
import com.pririren.db.LoginManager;
import com.pririren.message.DatabaseManager;
import com.pririren.message.contact.MessageInfo;
import com.pririren.parser.address.AddressFlag;
import com.pririren.parser.company_intro.ComIntro;
import com.pririren.parser.contact_us.ContactUs;
import com.pririren.parser.login.LoginParser;
import com.pririren.parser.login.LoginResult;
import com.pririren.parser.myordercancel.MyOrderCancelNetWork;
import com.pririren.parser.myordercancel.MyOrderCancelParser;
import com.pririren.parser.myordercancel.MyOrderCancelResult;
import com.pririren.parser.style_parser_1_1.Style_NetTask;
import com.pririren.tool.GlobalAttribute;
import com.pririren.ui.MainActivity;
import com.pririren.ui.view.bodyview.BodyInfo_MyCenter;
import com.pririren.ui.view.tagview.TagButtonGroup;
import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dns.framework.net.NetConnection;
import org.dns.framework.net.NetTask;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, member centre, log out, addresses, order cancel, company intro / contact. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private MainActivity main;
	private final Context ctx = RuntimeEnvironment.getApplication();
	/** Bodies of the requests that went through record()'s pass-through server. */
	private final List<String> sent = new CopyOnWriteArrayList<String>();
	/**
	 * Stays null unless a test calls record().
	 */
	private HttpServer recorder;

	@Before
	public void setUp() throws Exception {
		ShopBackend.start();
		// These statics outlive a single test. Resetting them means each test starts logged out,
		// with no unread messages, the first tab current and no member centre views from an
		// earlier test.
		GlobalAttribute.isLoginSuccess = false;
		GlobalAttribute.tel = null;
		GlobalAttribute.msg = null;
		GlobalAttribute.isReadMsg = true;
		GlobalAttribute.messages.clear();
		TagButtonGroup.currentTagButton = 0;
		BodyInfo_MyCenter.msgNewNum = null;
		BodyInfo_MyCenter.msgTotalNum = null;
	}

	@After
	public void tearDown() {
		if (GlobalAttribute.msg != null) {
			GlobalAttribute.msg.leaveIM();
			GlobalAttribute.msg = null;
		}
		if (recorder != null) {
			// A delay of 0 stops the server without waiting for exchanges still open.
			recorder.stop(0);
		}
		ShopBackend.stop();
	}

	// ---- jobs ----

	@Test
	public void logInSavesTheAccountAndTheHeadBecomesMemberCentre() throws Exception {
		main = TestSupport.startApp();
		// Recording starts after startup, so only requests from the login on are kept.
		record();
		assertEquals(str(R.string.register), text(R.id.register_center));
		click(R.id.register_center);
		assertTrue(((CheckBox) find(R.id.autoLogin)).isChecked());
		type(R.id.inputUserName, "13800138000");
		type(R.id.inputPassWord, "123456");
		click(R.id.loginButton);
		TestSupport.idleUntil(() -> ShadowToast.showedToast(str(R.string.loginSuccess)));

		// The last request whose mode tag holds 2.4, the one the login button sent.
		String req = sent("2.4");
		assertEquals("13800138000", field(req, "tel"));
		assertEquals("123456", field(req, "password"));
		assertTrue(GlobalAttribute.isLoginSuccess);
		assertEquals("13800138000", GlobalAttribute.tel);
		assertEquals("13800138000", new LoginManager(ctx, 0).loadUserInfo()[0]);
		assertEquals(str(R.string.mycenter), text(R.id.register_center));
		assertNull(find(R.id.loginButton));

		// the next start: the saved account counts as logged in
		GlobalAttribute.msg.leaveIM();
		GlobalAttribute.msg = null;
		GlobalAttribute.isLoginSuccess = false;
		GlobalAttribute.tel = null;
		main = TestSupport.startApp();
		assertEquals(str(R.string.mycenter), text(R.id.register_center));
		assertTrue(GlobalAttribute.isLoginSuccess);
		assertEquals("13800138000", GlobalAttribute.tel);
	}

	@Test
	public void memberCentreShowsTheServersAndTheMessageCounts() {
		MessageInfo stored = new MessageInfo();
		stored.setContent("您的订单已发货");
		// One stored message and two unread entries. The member centre shows the unread count in
		// brackets and the stored count. The order, comment and question counts come from the
		// backend's data.
		new DatabaseManager(ctx).saveMessage(stored);
		GlobalAttribute.isReadMsg = false;
		GlobalAttribute.messages.add(new String[] { "a", "" });
		GlobalAttribute.messages.add(new String[] { "b", "" });
		openMemberCentre();

		assertEquals("3", text(R.id.mycenter_orderCount));
		assertEquals("4", text(R.id.mycenter_commentCount));
		assertEquals("2", text(R.id.mycenter_askCount));
		assertEquals(View.VISIBLE, find(R.id.mycenter_msgNewNum).getVisibility());
		assertEquals("(2)", text(R.id.mycenter_msgNewNum));
		assertEquals("1", text(R.id.mycenter_msgTotalNum));
		// the page takes the body's full width, so the three counts stand in equal columns
		View page = (View) find(R.id.mycenter_messageRow).getParent();
		assertEquals(find(R.id.body_view).getWidth(), page.getWidth());
	}

	@Test
	public void logOutClearsTheLoginAndGoesBack() {
		openMemberCentre();
		// Logging out also empties the saved account, as loadUserInfo below shows, and returns to
		// the member centre.
		click(R.id.mycenter_loginOutRow);
		click(R.id.loginOutButton);

		assertEquals(str(R.string.loginOutSuccess), ShadowToast.getTextOfLatestToast());
		assertFalse(GlobalAttribute.isLoginSuccess);
		assertNull(GlobalAttribute.tel);
		assertEquals("", new LoginManager(ctx, 0).loadUserInfo()[0]);
		assertNull(find(R.id.loginOutButton));
		assertNotNull(find(R.id.mycenter_orderCount));
		// one more step back: the first page offers to register again
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(str(R.string.register), text(R.id.register_center));
	}

	@Test
	public void addAnAddressThenModifyIt() throws Exception {
		openMemberCentre();
		record();
		click(R.id.mycenter_addressRow);
		// The account saved by openMemberCentre becomes the user_id of the address request.
		fillAddress("李四", "人民路8号", "200000", "13600000000", "lisi@example.com");
		((CheckBox) find(R.id.defaultAddress)).setChecked(true);
		saveAddressAndWait(R.string.addressAddSuccess);
		String add = sent("business_2.9");
		assertEquals("add", field(add, "operation"));
		assertEquals("13800138000", field(add, "user_id"));
		assertEquals("李四", field(add, "person"));
		assertEquals("lisi@example.com", field(add, "mail"));
		assertEquals("0", field(add, "is_default"));
		// A successful add closes the edit page and shows the member centre again.
		assertNull(find(R.id.ReceivePerson_Input));
		assertNotNull(find(R.id.mycenter_orderCount));

		// the stand-in gave the new address id 2; it answers false for an address it does not have
		click(R.id.mycenter_addressRow);
		// Handing an AddressFlag to the open edit page makes the next save a modify for that
		// address id, with the fields filled from the flag.
		topPage(new AddressFlag("2", "李四", "人民路8号", "200000", "13600000000", "lisi@example.com", 2, true));
		assertEquals("人民路8号", text(R.id.ReceiveAddress_Input));
		assertTrue(((CheckBox) find(R.id.defaultAddress)).isChecked());
		type(R.id.ReceiveAddress_Input, "人民路9号");
		type(R.id.ReceiveEmail_Input, "lisi@example.cn"); // any domain, not only .com
		((CheckBox) find(R.id.defaultAddress)).setChecked(false);
		saveAddressAndWait(R.string.addressModSuccess);
		String mod = sent("business_2.9");
		assertEquals("mod", field(mod, "operation"));
		assertEquals("2", field(mod, "address_id"));
		assertEquals("人民路9号", field(mod, "address"));
		assertEquals("lisi@example.cn", field(mod, "mail"));
		assertEquals("", field(mod, "is_default"));
		assertNotNull(find(R.id.mycenter_orderCount));
	}

	@Test
	public void cancelAnOrderGetsTheServersResult() {
		// No login runs in this test, so the account phone is set directly.
		GlobalAttribute.tel = "13800138000";
		// The task goes straight to the backend's url through fetch, with no screen involved. A
		// known order id yields true and an unknown one false.
		MyOrderCancelResult known = (MyOrderCancelResult) fetch(new MyOrderCancelNetWork(null, url(), null, "D20240601001", "4"));
		assertEquals("true", known.getResult());
		MyOrderCancelResult unknown = (MyOrderCancelResult) fetch(new MyOrderCancelNetWork(null, url(), null, "D19990101000", "4"));
		assertEquals("false", unknown.getResult());
	}

	@Test
	public void companyIntroAndContactAreRead() {
		// Both requests use Style_NetTask and differ only in their arguments. The kind of result
		// object the test casts to follows from those arguments.
		ComIntro intro = (ComIntro) fetch(new Style_NetTask(null, url(), null, "10", "10", "", "10"));
		assertEquals("http://127.0.0.1:8088/img/company.png", intro.getImgUrl());
		assertTrue(intro.getDescr().startsWith("品仁生活馆创立于2008年"));
		// contact us sends no pid, so the task may be built without one
		ContactUs us = (ContactUs) fetch(new Style_NetTask(null, url(), null, null, "11", "", "10"));
		assertEquals("品仁生活馆", us.getName());
		assertEquals("010-88886666", us.getTel());
		assertEquals("service@example.com", us.getMail());
		assertEquals("北京市海淀区中关村大街1号", us.getAddress());
		assertEquals("39.983", us.getLatitude());
	}

	// ---- rules ----

	@Test
	public void loginChecksAndResultCodes() throws Exception {
		main = TestSupport.startApp();
		record();
		click(R.id.register_center);
		// These are refused on the client: blank fields, a password that reaches its length only
		// with its surrounding spaces, and a ten-digit number, an address ending in .org or a bare
		// domain as user name.
		assertEquals(str(R.string.usernameNull), tryLogin(" ", "123456"));
		assertEquals(str(R.string.passwordNull), tryLogin("13800138000", " "));
		assertEquals(str(R.string.passwordMinNumTip), tryLogin("13800138000", " 12345 "));
		assertEquals(str(R.string.usernameRight), tryLogin("1380013800", "123456"));
		assertEquals(str(R.string.usernameRight), tryLogin("zhang@example.org", "123456"));
		assertEquals(str(R.string.usernameRight), tryLogin("example.com", "123456"));
		// tryLogin reads the toast right after the click, so these toasts come within the click,
		// and none of the refused logins reached the server.
		assertNull(sent("2.4"));

		// These pass the client checks and are answered by the backend. Each kind of reply has its
		// own toast, and an address ending in .cn is sent as tel unchanged.
		assertEquals(str(R.string.loginFail_false), tryLoginReply("13800138000", "654321"));
		assertEquals(str(R.string.loginFail_1), tryLoginReply("13700000000", "123456"));
		assertEquals(str(R.string.loginFail_3), tryLoginReply("13900139000", "654321"));
		assertEquals(str(R.string.loginFail_1), tryLoginReply("zhang@example.cn", "123456"));
		assertEquals("zhang@example.cn", field(sent("2.4"), "tel"));
		assertFalse(GlobalAttribute.isLoginSuccess);

		// with the box unchecked a login saves nothing
		((CheckBox) find(R.id.autoLogin)).setChecked(false);
		type(R.id.inputUserName, "13800138000");
		type(R.id.inputPassWord, "123456");
		click(R.id.loginButton);
		TestSupport.idleUntil(() -> ShadowToast.showedToast(str(R.string.loginSuccess)));
		assertTrue(GlobalAttribute.isLoginSuccess);
		assertEquals("", new LoginManager(ctx, 0).loadUserInfo()[0]);
	}

	@Test
	public void addressChecksAndAFailedModify() throws Exception {
		openMemberCentre();
		record();
		click(R.id.mycenter_addressRow);
		// With all fields empty the person check fires first. Filling one more field each time
		// shows the checks run in order: person, address, postcode, phone, email.
		assertEquals(str(R.string.receivePerson_Input), saveAddress());
		fillAddress("李四", "", "", "", "");
		assertEquals(str(R.string.receiveAddress_Input), saveAddress());
		fillAddress("李四", "人民路8号", "", "", "");
		assertEquals(str(R.string.receivePostCode_Input), saveAddress());
		fillAddress("李四", "人民路8号", "200000", "", "");
		assertEquals(str(R.string.receiveTel_Input), saveAddress());
		// An email of only spaces counts as empty. One without @, or without a dot after @, gets
		// the format message instead.
		fillAddress("李四", "人民路8号", "200000", "13600000000", " ");
		assertEquals(str(R.string.receiveEmail_Input), saveAddress());
		fillAddress("李四", "人民路8号", "200000", "13600000000", "lisi.example.com");
		assertEquals(str(R.string.receiveEmail_Input2), saveAddress());
		fillAddress("李四", "人民路8号", "200000", "13600000000", "lisi@example");
		assertEquals(str(R.string.receiveEmail_Input2), saveAddress());
		assertNull(sent("business_2.9"));

		// modifying an address the server does not have fails and stays on the page
		topPage(new AddressFlag("99", "李四", "人民路8号", "200000", "13600000000", "lisi@example.com", 1, false));
		saveAddressAndWait(R.string.addressModFail);
		assertEquals("99", field(sent("business_2.9"), "address_id"));
		assertNotNull(find(R.id.ReceivePerson_Input));
	}

	@Test
	public void loginParserGivesNoResultWithoutDns() {
		// Replies whose root is not dns give no LoginResult: null for the first, and no
		// LoginResult for the second.
		assertNull(new LoginParser().parser("<?xml version=\"1.0\" encoding=\"utf-8\"?><error>busy</error>"));
		assertFalse(new LoginParser().parser("<reply><result>true</result><msg>ok</msg></reply>") instanceof LoginResult);
	}

	@Test
	public void orderCancelResultIsTrimmed() {
		// Whitespace and line breaks around the result text are dropped.
		MyOrderCancelResult r = (MyOrderCancelResult) new MyOrderCancelParser()
				.parser("<dns>\n<result>\n true \n</result>\n</dns>");
		assertEquals("true", r.getResult());
	}

	// ---- helpers ----

	private void openMemberCentre() {
		// Saving the account before the start makes the start log it in, so the head button opens
		// the member centre. The wait ends once the order count has arrived.
		new LoginManager(ctx, 0).saveUserInfo("13800138000", "123456");
		main = TestSupport.startApp();
		click(R.id.register_center);
		TestSupport.idleUntil(() -> text(R.id.mycenter_orderCount).length() > 0);
	}

	private String tryLogin(String name, String password) {
		type(R.id.inputUserName, name);
		type(R.id.inputPassWord, password);
		// Resetting first means a null result shows this click raised no toast yet.
		ShadowToast.reset();
		click(R.id.loginButton);
		return ShadowToast.getTextOfLatestToast();
	}

	private String tryLoginReply(String name, String password) {
		tryLogin(name, password);
		// When the client checks pass, the toast only comes with the server's reply.
		TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private void fillAddress(String person, String address, String post, String tel, String mail) {
		type(R.id.ReceivePerson_Input, person);
		type(R.id.ReceiveAddress_Input, address);
		type(R.id.ReceivePostcode_Input, post);
		type(R.id.ReceiveTel_Input, tel);
		type(R.id.ReceiveEmail_Input, mail);
	}

	private String saveAddress() {
		ShadowToast.reset();
		// The head's right button saves the address page.
		click(R.id.rightbutton);
		return ShadowToast.getTextOfLatestToast();
	}

	private void saveAddressAndWait(int toast) {
		saveAddress();
		TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(str(toast), ShadowToast.getTextOfLatestToast());
	}

	/** Hands an entity to the shown page, as a list page would. */
	private void topPage(org.dns.framework.entity.BaseEntity entity) throws Exception {
		// tagGroup is private in MainActivity, so it is read by reflection. The last page of its
		// manager is the page being shown.
		java.lang.reflect.Field f = MainActivity.class.getDeclaredField("tagGroup");
		f.setAccessible(true);
		((TagButtonGroup) f.get(main)).getTagButtonPageManager().getLastPage().setBaseEntity(entity);
	}

	/** Runs a task through NetConnection as the client does and gives its result. */
	private Object fetch(NetTask task) {
		final NetTask[] done = new NetTask[1];
		// The callback stores the finished task, and idleUntil keeps idling the main looper until
		// it has.
		new NetConnection(t -> done[0] = t, task, ctx).execute(url());
		TestSupport.idleUntil(() -> done[0] != null);
		return done[0].getResult();
	}

	private String url() {
		return ctx.getString(R.string.mainurl);
	}

	/** Sends the client's requests through a pass-through server that keeps their bodies. */
	private void record() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the url.
		recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		recorder.createContext("/", ex -> {
			byte[] body = ex.getRequestBody().readAllBytes();
			// The body is kept before forwarding, so a request is recorded even if the backend
			// fails to answer.
			sent.add(new String(body, StandardCharsets.UTF_8));
			HttpURLConnection c = (HttpURLConnection) new URL(url()).openConnection();
			// With output enabled, the forward goes out as a POST to the backend url from the
			// resources. Its reply is passed back with status 200 whatever the backend answered.
			c.setDoOutput(true);
			c.getOutputStream().write(body);
			byte[] reply = c.getInputStream().readAllBytes();
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		recorder.start();
		// Both the general and the login url now point at the recorder, so every later client
		// request passes through it.
		GlobalAttribute.url = GlobalAttribute.loginUrl = "http://127.0.0.1:" + recorder.getAddress().getPort() + "/dns";
	}

	/** The last recorded request of that mode, or null. */
	private String sent(String mode) {
		String last = null;
		for (String s : sent) {
			// Later matches replace earlier ones, so the newest request of the mode wins.
			if (mode.equals(field(s, "mode"))) {
				last = s;
			}
		}
		return last;
	}

	private static String field(String body, String tag) {
		// The non-greedy match returns the first such tag's text and does not span lines. For
		// example, field("<mode>2.4</mode>", "mode") gives 2.4, and a missing tag gives null.
		Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(body);
		return m.find() ? m.group(1) : null;
	}

	private View find(int id) {
		return main.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) find(id)).getText().toString();
	}

	private void type(int id, String s) {
		((EditText) find(id)).setText(s);
	}

	private void click(int id) {
		find(id).performClick();
		// Idling after the click runs what the click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String str(int id) {
		return ctx.getString(id);
	}
}
