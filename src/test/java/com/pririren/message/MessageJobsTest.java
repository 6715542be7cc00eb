/*
 * Drives the app's instant-message features end to end under Robolectric. Each test starts
 * ShopBackend and lets MainActivity log in to its message server. It then pushes messages through
 * the server's HTTP /im/send endpoint and checks the local message database, the badge, the sound
 * and the personal-centre counters. setUp clears the static GlobalAttribute and BodyInfo_MyCenter
 * fields so no login or count leaks between tests. tearDown leaves the message session before
 * stopping the backend. Clicks drain the main looper directly, while TestSupport.idleUntil polls
 * for work that arrives on background threads.
 */
package com.pririren.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.ShopBackend;

import com.pririren.R;
import com.pririren.TestSupport;
import com.pririren.db.LoginManager;
import com.pririren.message.contact.MessageInfo;
import com.pririren.message.packet.OutPacket;
import com.pririren.tool.GlobalAttribute;
import com.pririren.ui.MainActivity;
import com.pririren.ui.view.bodyview.BodyInfo_MyCenter;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The instant-message jobs as the app joins them, against the backend stand-in's message server. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

	/**
	 * The phone number used for the login and as the target of every /im/send call.
	 */
	private static final String TEL = "13800138000";
	/**
	 * Holds the shadow of every MediaPlayer the app creates, filled by the create listener set in
	 * setUp, so a test can check that the notification sound was started.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	private MainActivity main;

	@Before
	public void setUp() {
		ShopBackend.start();
		// These statics survive between tests in the same JVM, so the login state, the message
		// session, the read flag and the counters are cleared before every run.
		GlobalAttribute.isLoginSuccess = false;
		GlobalAttribute.tel = null;
		GlobalAttribute.msg = null;
		GlobalAttribute.msgServerIp = null;
		GlobalAttribute.isReadMsg = true;
		GlobalAttribute.messages.clear();
		BodyInfo_MyCenter.msgNewNum = null;
		BodyInfo_MyCenter.msgTotalNum = null;
		// Registers the raw sound by its android.resource URI with a 50 ms duration and no
		// preparation delay, so the shadow player can prepare and start it.
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + R.raw.sping),
				new ShadowMediaPlayer.MediaInfo(50, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	@After
	public void tearDown() {
		// Leaves the message session before ShopBackend.stop closes the server; msg stays null
		// when a test never logged in.
		if (GlobalAttribute.msg != null) {
			GlobalAttribute.msg.leaveIM();
		}
		ShopBackend.stop();
	}

	/** Starts the app with a saved account and waits for the message server's "connected" toast. */
	private void startLoggedIn() {
		// Saving the account before launch makes the app log in on its own at start, without the
		// login form.
		new LoginManager(RuntimeEnvironment.getApplication(), 0).saveUserInfo(TEL, "123456");
		main = TestSupport.startApp();
		waitConnected();
	}

	private void waitConnected() {
		String connected = main.getString(R.string.msgServerSuccess);
		// The connected toast is the signal that the login reply came back; the isConnectIM check
		// confirms the client's own state agrees.
		TestSupport.idleUntil(() -> connected.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(GlobalAttribute.msg.isConnectIM());
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		// A click posts its results to the main looper, so the looper is drained before the caller
		// reads the UI.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** POST /im/send of the stand-in; its answer ("sent" or "offline"). */
	private static String imSend(String to, String text, String img) {
		try {
			// Fixed local HTTP port of ShopBackend. The body is form-encoded: text and the
			// optional img are URL-encoded as UTF-8, and "to" is sent as is.
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8088/im/send").openConnection();
			c.setDoOutput(true);
			String body = "to=" + to + "&text=" + URLEncoder.encode(text, "UTF-8")
					+ (img == null ? "" : "&img=" + URLEncoder.encode(img, "UTF-8"));
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			// Reading the response completes the request; any I/O failure becomes an
			// AssertionError, so the test fails at the call.
			return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private Vector<MessageInfo> stored() {
		// Opens the database anew on each call, so idleUntil polls see rows stored since the last
		// look.
		return new DatabaseManager(main).getListMsg();
	}

	@Test
	public void typedLoginLogsInToMessageServer() {
		main = TestSupport.startApp();
		// With no saved account, the personal-centre tab shows the login form that the next lines
		// fill in.
		click(R.id.register_center);
		((EditText) main.findViewById(R.id.inputUserName)).setText(TEL);
		((EditText) main.findViewById(R.id.inputPassWord)).setText("123456");
		click(R.id.loginButton);
		waitConnected();
		// "sent" shows the server now holds a live session for TEL; logOutLeavesMessageServer
		// expects this answer to turn into "offline".
		assertEquals("sent", imSend(TEL, "hi", null));
	}

	@Test
	public void savedAccountLogsInAtStartAndMessagesArrive() {
		startLoggedIn();
		assertEquals("sent", imSend(TEL, "您的订单已发货", null));
		// The message arrives on the socket thread, so the test polls until exactly one row is
		// stored.
		TestSupport.idleUntil(() -> stored().size() == 1);
		MessageInfo text = stored().get(0);
		assertEquals("您的订单已发货", text.getContent());
		// The stored datetime has minute precision, for example "2024-06-01 10:00"; the value
		// itself is the failure message.
		assertTrue(text.getDatetime(), text.getDatetime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		View badge = main.findViewById(R.id.msgnum);
		assertTrue(badge.isShown());
		assertEquals("1", ((TextView) badge).getText().toString());
		// Receiving the first message starts the sound; players.get(0) is the first MediaPlayer
		// created since setUp.
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

		click(R.id.register_center);
		// The unread count is shown in brackets and the total bare, so one unread of one received
		// gives "(1)" and "1".
		assertEquals("(1)", text(R.id.mycenter_msgNewNum));
		assertEquals("1", text(R.id.mycenter_msgTotalNum));
		imSend(TEL, "新品", "http://127.0.0.1:8088/img/x_small.png");
		// Waiting for the total to reach 2 also means the picture message is stored; stored()
		// lists newest first, so get(0) is that message.
		TestSupport.idleUntil(() -> "2".equals(text(R.id.mycenter_msgTotalNum)));
		assertEquals("(2)", text(R.id.mycenter_msgNewNum));
		MessageInfo picture = stored().get(0);
		assertEquals("新品", picture.getContent());
		assertEquals("http//127.0.0.1:8088/img/x_small.png", picture.getImgUrl());
	}

	@Test
	public void messageRowOpensListAndRowOpensMessageWithPicture() {
		// Two messages go into the database before start: an older one with an empty image URL and
		// a newer one with an image.
		DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
		for (String[] m : new String[][] { { "旧消息", "2024-06-01 09:00", "" },
				{ "新品", "2024-06-02 10:00", "http//127.0.0.1:8088/img/x_small.png" } }) {
			MessageInfo info = new MessageInfo();
			info.setContent(m[0]);
			info.setDatetime(m[1]);
			info.setImgUrl(m[2]);
			db.saveMessage(info);
		}
		// False marks messages as unread; opening the message row must set it back to true.
		GlobalAttribute.isReadMsg = false;
		startLoggedIn();
		click(R.id.register_center);
		click(R.id.mycenter_messageRow);
		assertTrue(GlobalAttribute.isReadMsg);
		// The ListView is reached as the grandparent of a row's content view.
		ListView list = (ListView) main.<View> findViewById(R.id.content).getParent().getParent();
		List<String> rows = TestSupport.texts(list);
		// Rows come out newest first, each giving its content and then its datetime, although the
		// older message was saved first.
		assertEquals("[新品, 2024-06-02 10:00, 旧消息, 2024-06-01 09:00]", rows.toString());

		// Position 0 is the newer message with the picture, so its detail view must load the
		// image.
		list.performItemClick(list.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("新品", text(R.id.content));
		ImageView img = main.findViewById(R.id.img);
		// the placeholder is 64 px wide; the picture is shown at the screen's width
		TestSupport.idleUntil(() -> ((BitmapDrawable) img.getDrawable()).getBitmap()
				.getWidth() == GlobalAttribute.ScreenWidth);
	}

	/** What the app sends goes through the main handler, as GlobalData hands it out. */
	private static void sendPacket(String cnt) {
		OutPacket out = new OutPacket();
		out.setCmd("Message");
		out.setCnt(cnt);
		// Sends the packet as message what 2 through the handler from GlobalData; draining the
		// looper runs the handler before the caller goes on.
		GlobalData.getMainHandler().sendMessage(Message.obtain(null, 2, out));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void longSendKeepsTheConnectionAndAGoneServerEndsIt() {
		startLoggedIn();
		InstantMessage im = GlobalAttribute.msg;
		// A new char[5000] holds only '\0', so the replace gives 5000 'x' characters.
		sendPacket(new String(new char[5000]).replace('\0', 'x')); // more than the 4096-byte write buffer
		// A message that still arrives after the long send shows that the same connection survived
		// it.
		assertEquals("sent", imSend(TEL, "hi", null));
		TestSupport.idleUntil(() -> stored().size() == 1);
		assertTrue(im.isConnectIM());

		ShopBackend.stop(); // the server closes the connection
		// The closed socket is noticed asynchronously, so the test polls until isConnectIM turns
		// false.
		TestSupport.idleUntil(() -> !im.isConnectIM());
		sendPacket("hi"); // dropped, no crash
		// Reconnects with the same UID form as the app's login: TEL followed by infoId and appId,
		// with an empty password. With the server stopped, nothing accepts it.
		im.connectIM(TEL + GlobalAttribute.infoId + GlobalAttribute.appId, ""); // refused
		TestSupport.idleUntil(() -> !im.isConnectIM());
	}

	@Test
	public void logOutLeavesMessageServer() {
		startLoggedIn();
		InstantMessage im = GlobalAttribute.msg;
		click(R.id.register_center);
		// Opens the logout row, then confirms with the logout button.
		click(R.id.mycenter_loginOutRow);
		click(R.id.loginOutButton);
		// The check runs before any idling, so the session is already left on the main thread by
		// the click.
		assertFalse(im.isConnectIM());
		// The server may see the closed session only later, so /im/send is retried until it
		// answers "offline".
		TestSupport.idleUntil(() -> "offline".equals(imSend(TEL, "hi", null)));
	}
}
