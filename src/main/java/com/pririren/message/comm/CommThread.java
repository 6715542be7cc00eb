/*
 * Runs one client connection on its own thread using a non-blocking SocketChannel and a Selector.
 * run connects, finishes the handshake when the channel becomes connectable, then queues a Login
 * packet. Each loop turn handles ready reads, splits the accumulated text into packets ending in
 * "\r\n.\r\n" for InPacket.analyze, and drains the send queue that send fills from other threads.
 * setStop is polled between steps, and connect or IO failures reach the handler as message code 3.
 */
package com.pririren.message.comm;

import android.os.Handler;
import android.os.Message;

import com.pririren.message.packet.InPacket;
import com.pririren.message.packet.OutPacket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Vector;

/**
 * 接收发送消息线程类
 * 
 *
 */
public class CommThread extends Thread {
	/** 通道the socket channel */
	private SocketChannel g_channel = null;
	/** 选择器the selector */
	private Selector g_selector = null;
	private Handler g_handler = null;
	/** 最大读数据缓存 */
	private ByteBuffer g_bufferRead = null;
	/** 发送数据缓存，消息更长时按其长度重新分配 */
	private ByteBuffer g_bufferWrite = null;
	/** 收到数据缓存 */
	private String g_strData = "";
	/** 发送数据缓存 */
	private Vector<OutPacket> g_vectSend = new Vector<OutPacket>();

	/** 服务器通讯IP地址 */
	private String g_strIP = "";
	/** 服务器通讯端口 */
	private int g_nPort = 0;
	/** 设置用户 */
	private String g_strUID = "";
	private String g_strPwd = "";

	/** 连接成功状态 */
	private boolean g_bConnect = false;
	/** 停止 */
	private volatile boolean g_bStop = false;

	public CommThread(final Handler handler, final String strIP, final int nPort, final String strUID, final String strPwd) {
		g_handler = handler;
		g_strIP = strIP;
		g_nPort = nPort;
		g_strUID = strUID;
		g_strPwd = strPwd;

		// Both buffers start at 4096 bytes. The read buffer never grows, so a single read returns
		// at most that many bytes.
		g_bufferRead = ByteBuffer.allocate(4096);
		g_bufferWrite = ByteBuffer.allocate(4096);
	}

	private boolean connect() {
		g_strData = "";

		try {
			g_selector = Selector.open();
		} catch (Exception e) {
			disconnect();
			return false;
		}

		try {
			/** 连接系统远端地址信息the remoteaddress information */
			InetSocketAddress addrSocket = new InetSocketAddress(g_strIP, g_nPort);
			/** 设置非阻塞模式set the channel to non-blocking mode */
			g_channel = SocketChannel.open();
			// Non-blocking mode is required before registering with the selector. connect then
			// only starts the handshake, which run completes on OP_CONNECT.
			g_channel.configureBlocking(false);
			/** 注册连接就绪事件 */
			g_channel.register(g_selector, SelectionKey.OP_CONNECT);
			/**
			 * 客户端调用connect()方法连接服务器
			 * Tries to connect to the server Because of the channel is
			 * non-blocking, we cannot ensure that the connection will be set up
			 * immediately
			 */
			g_channel.connect(addrSocket);
			return true;
		} catch (Exception e) {
			disconnect();
			return false;
		}
	}

	/**
	 * Closes the channel and selector and drops queued packets. Nulling the queue makes later send
	 * calls return false, and the stop flag is cleared as well.
	 */
	public boolean disconnect() {
		try {
			/** 关闭通道Close the socket channel */
			if (g_channel != null)
				g_channel.close();
		} catch (Exception e) {
		}
		g_channel = null;

		try {
			/** 关闭选择器Close the selector */
			if (g_selector != null)
				g_selector.close();
		} catch (Exception e) {
		}
		g_selector = null;

		/** 清除发送缓冲 */
		if (g_vectSend != null) {
			g_vectSend.removeAllElements();
			g_vectSend = null;
		}

		// 重置状态
		g_bConnect = false;
		g_bStop = false;

		return true;
	}

	public boolean login() {
		// Only valid after the handshake; the packet is queued rather than written, and the send
		// loop in run writes it.
		if (!g_bConnect)
			return false;

		OutPacket outPacket = new OutPacket();
		outPacket.setCmd("Login");
		outPacket.setUID(g_strUID);
		outPacket.setPwd(g_strPwd);

		return send(outPacket);
	}

	public boolean send(OutPacket outPacket) {
		/** 断开后发送缓冲已清除 */
		Vector<OutPacket> vectSend = g_vectSend;
		if (vectSend == null)
			return false;
		vectSend.add(outPacket);
		return true;
	}

	public void setStop() {
		g_bStop = true;
	}

	private void handleError() {
		Message msg = new Message();
		msg.what = 3;
		g_handler.sendMessage(msg);
	}

	/**
	 * 通讯线程，循环侦听Socket状态
	 */
	public void run() {
		if (g_bStop) {
			/** 释放资源 */
			disconnect();
			return;
		}

		// A failed setup is reported only if no stop was requested meanwhile.
		if (!connect()) {
			disconnect();
			if (!g_bStop) {
				/** 通知连接失败 */
				handleError();
			}
			return;
		}

		if (!g_bStop) {
			while (true) {
				/** 如果线程跳出外面的循环，则 关闭Socket及Channel */
				if (g_bStop) {
					/** 释放资源 */
					disconnect();
					return;
				}

				try {
					// The 200 ms timeout bounds how long a stop request or a newly queued packet
					// waits while the socket is idle.
					if (g_selector.select(200) > 0) {
						/**
						 * 处理IO事件The key will be removed from the
						 * selected-key set as it handles the current event
						 */
						Iterator<SelectionKey> itKeys = g_selector.selectedKeys().iterator();
						while (itKeys.hasNext()) {
							SelectionKey keySelect = itKeys.next();
							// The key is removed from the selected set so the same event is not
							// handled again on the next select.
							itKeys.remove();

							if (g_bStop) {
								/** 释放资源 */
								disconnect();
								return;
							}

							if (keySelect.isConnectable()) {
								/** 完成连接the channel is ready to connect */
								if (g_channel.isConnectionPending()) {
									g_channel.finishConnect();
								}
								/** register the read-ready event */
								g_channel.register(g_selector, SelectionKey.OP_READ);
								// The flag is set before login, which refuses to queue anything
								// while not connected.
								g_bConnect = true;
								/** 登录 */
								login();
							} else if (keySelect.isReadable()) {
								/**
								 * the channel has bytes to be read reading data
								 * from the channel reading data from the socket
								 * into the buffer
								 */
								g_bufferRead.clear();
								int nCount = g_channel.read(g_bufferRead);
								// A read of 0 or -1 (peer closed) ends the thread after cleanup,
								// without notifying the handler.
								if (nCount <= 0) {
									/** 释放资源 */
									disconnect();
									return;
								}

								g_bufferRead.flip();
								byte[] bytesCurr = new byte[g_bufferRead.limit()];
								g_bufferRead.get(bytesCurr);
								/** 数据缓存 */
								g_strData += (new String(bytesCurr));
								/** 处理数据 */
								int nPos = g_strData.indexOf("\r\n.\r\n");
								// Example: with "A\r\n.\r\nB" buffered, nPos is 1, so "A\r\n.\r\n"
								// (delimiter included) is analyzed and "B" waits for the next
								// read. Several packets arriving in one read are each handled.
								while (nPos >= 0) {
									String strPacket = g_strData.substring(0, nPos + 5);
									g_strData = g_strData.substring(nPos + 5);
									/** 分析包数据 */
									InPacket inPacket = new InPacket();
									inPacket.analyze(strPacket, g_handler);

									nPos = g_strData.indexOf("\r\n.\r\n");
								}
							}
						}
					}

					/** 处理写数据 */
					if (g_bConnect) {
						while (true) {
							if (g_vectSend.isEmpty())
								break;

							OutPacket outPacket = g_vectSend.get(0);
							String strMsg = outPacket.getData();
							if (strMsg.equals("")) {
								g_vectSend.remove(0);
								continue;
							}

							byte[] bytesMsg = strMsg.getBytes();
							// A 5000-byte message replaces the 4096-byte buffer with a 5000-byte
							// one, which is then kept for later messages.
							if (bytesMsg.length > g_bufferWrite.capacity())
								g_bufferWrite = ByteBuffer.allocate(bytesMsg.length);
							g_bufferWrite.clear();
							g_bufferWrite.put(bytesMsg);
							g_bufferWrite.flip();

							// A non-blocking write may send only part of the buffer, so this
							// repeats until the whole message is out; the packet leaves the queue
							// only afterwards.
							while (g_bufferWrite.hasRemaining())
								g_channel.write(g_bufferWrite);
							g_vectSend.remove(0);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					/** 释放资源，通知连接失败 */
					disconnect();
					// IO errors, unlike a closed read, are reported to the handler as code 3.
					handleError();
					return;
				}
			}
		}
		/** 释放资源 */
		disconnect();
	}
}
