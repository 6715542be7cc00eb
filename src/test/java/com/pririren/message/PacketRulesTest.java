/*
 * Checks how the message client frames packets, using a bare ServerSocket on port 9088 in place of
 * ShopBackend's message server. connect() binds the socket and starts an InstantMessage whose
 * callbacks append readable lines to got. It then accepts the client and checks its Login packet.
 * Each test writes raw packets and waits until got shows what was parsed. A packet is a series of
 * "Key:value" lines separated by CRLF and ended by a line holding a single dot.
 */
package com.pririren.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.ShopBackend;

import com.pririren.TestSupport;
import com.pririren.message.util.Base64;
import com.pririren.tool.GlobalAttribute;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The packet rules of the client's InstantMessage/CommThread, fed by a plain server socket on the
 * message server's fixed port 9088 (the backend stand-in is stopped).
 */
@RunWith(RobolectricTestRunner.class)
public class PacketRulesTest {

	/**
	 * Ends every packet: CRLF, a dot, then CRLF.
	 */
	private static final String END = "\r\n.\r\n";
	/**
	 * A login reply becomes "login <msg>" and each received message becomes "content|url", in the
	 * order the callbacks run.
	 */
	private final List<String> got = new ArrayList<String>();
	private ServerSocket server;
	private Socket peer;
	private InstantMessage im;

	/** Starts the client against our socket and checks the Login packet it sends first. */
	private void connect() throws IOException {
		// The port is fixed, so ShopBackend must release it first; SO_REUSEADDR lets the bind
		// succeed while an earlier socket on the port is still closing.
		ShopBackend.stop();
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress("127.0.0.1", 9088));
		// Five-second timeouts on accept and on reads make a client that never connects or never
		// writes fail the test instead of hanging it.
		server.setSoTimeout(5000);
		GlobalAttribute.msgServerIp = "127.0.0.1";
		im = new InstantMessage(new GetMessageInfo() {
			public void getMessageInfo_Login(String msg) {
				got.add("login " + msg);
			}

			public void getMessageInfo_GetMessage(Vector<String[]> msgs) {
				for (String[] m : msgs) {
					got.add(m[0] + "|" + m[1]);
				}
			}
		});
		im.LoginIn("1380013800011", "");
		peer = server.accept();
		peer.setSoTimeout(5000);
		ByteArrayOutputStream in = new ByteArrayOutputStream();
		InputStream is = peer.getInputStream();
		// Reads one byte at a time and stops as soon as the buffer ends with END, so nothing after
		// the Login packet is consumed.
		while (!in.toString("UTF-8").endsWith(END)) {
			in.write(is.read());
		}
		// The Login packet carries Cmd, UID and Pwd in that order; an empty password still gives a
		// "Pwd:" line.
		assertEquals("Cmd:Login\r\nUID:1380013800011\r\nPwd:\r\n.\r\n", in.toString("UTF-8"));
	}

	@After
	public void tearDown() throws IOException {
		if (im != null) {
			im.leaveIM();
		}
		if (peer != null) {
			peer.close();
		}
		if (server != null) {
			server.close();
		}
	}

	private void write(String data) throws IOException {
		peer.getOutputStream().write(data.getBytes(StandardCharsets.UTF_8));
		// Flushing sends each write at once; packetSplitAcrossTwoReads depends on its two writes
		// arriving apart.
		peer.getOutputStream().flush();
	}

	/** A message packet as the server writes it (Cnt: Base64 of UTF-8, Url last). */
	private static String packet(String cmd, String text, String url) {
		// Url, when given, comes after Cnt; for example, the text "a" gives "Cnt:YQ==".
		return "Cmd:" + cmd + "\r\nType:M\r\nUID:13800138000\r\nCnt:"
				+ java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8))
				+ (url == null ? "" : "\r\nUrl:" + url) + END;
	}

	@Test
	public void twoPacketsInOneRead() throws IOException {
		connect();
		// A login reply and a message packet in one write: both must be parsed, login first, and a
		// packet without Url gives an empty url part.
		write("Cmd:Login\r\nErr:0" + END + packet("Message", "您的订单已发货###2024-06-01 10:00", null));
		TestSupport.idleUntil(() -> got.size() == 2);
		assertEquals("[login yes, 您的订单已发货###2024-06-01 10:00|]", got.toString());
	}

	@Test
	public void packetSplitAcrossTwoReads() throws IOException {
		connect();
		String p = packet("Picture", "新品###2024-06-02 10:00", "http//127.0.0.1:8088/img/x_small.png");
		// Holds back the last three characters, ".\r\n", so the first write ends on a bare CRLF
		// and the terminator is incomplete.
		write(p.substring(0, p.length() - 3));
		// Gives the client time to read the partial data before the check that no callback has
		// run.
		TestSupport.settle(300);
		assertTrue(got.isEmpty());
		write(p.substring(p.length() - 3));
		TestSupport.idleUntil(() -> got.size() == 1);
		assertEquals("新品###2024-06-02 10:00|http//127.0.0.1:8088/img/x_small.png", got.get(0));
	}

	@Test
	public void loginReplyWithNonZeroErr() throws IOException {
		connect();
		// Any Err other than 0 reaches the login callback as "no".
		write("Cmd:Login\r\nErr:1" + END);
		TestSupport.idleUntil(() -> got.size() == 1);
		assertEquals("login no", got.get(0));
	}

	@Test
	public void base64RoundTripOfChineseText() {
		String text = "您的订单已发货###2024-06-01 10:00";
		// The client's Base64 must match java.util.Base64 over UTF-8 bytes, the encoding packet()
		// uses, and must decode back to the same text.
		String encoded = Base64.encode(text);
		assertEquals(java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)), encoded);
		assertEquals(text, Base64.decode(encoded));
	}
}
