/*
 * Client facade for instant messaging: it resets GlobalData, creates a main-thread Handler that
 * CommThread reports to, and starts or stops that thread on login and leave. Message code 1
 * carries an InPacket to decode and forward to the GetMessageInfo callback, code 2 an OutPacket to
 * Base64-encode and queue, and code 3 a connection failure. Received text is also stored in
 * GlobalData, and the handler registered for the sender UID is pinged with code 1.
 */
package com.pririren.message;

import android.os.Handler;
import android.os.Message;

import com.pririren.message.comm.CommThread;
import com.pririren.message.packet.InPacket;
import com.pririren.message.packet.OutPacket;
import com.pririren.message.util.Base64;
import com.pririren.tool.GlobalAttribute;

import java.util.Vector;

/**
 * 短信服务 供主程序调用，连接服务器，发送，接收，回调处理
 * 
 *
 */
public class InstantMessage {
	private String mUserName = "";
	private String mPassWord = "";

	private GetMessageInfo mGMI = null; // 接收消息回调方法

	// 和线程打交道的处理器
	private Handler gHandler = null;
	// 新增消息集合
	private Vector<String[]> messages = new Vector<String[]>(3);

	private final String SERVER_IP = GlobalAttribute.msgServerIp;
	private final int SERVER_PORT = 9088;

	// 接收发送信息线程
	private CommThread gCommThread = null;

	public InstantMessage(GetMessageInfo gmi) {
		mGMI = gmi;
		this.initMessage();
	}

	/**
	 * 初始化短信服务
	 */
	private void initMessage() {
		GlobalData.initData();

		// The Handler is created on the constructing thread, so callbacks to mGMI run on that
		// thread's looper.
		gHandler = new Handler() {
			public void handleMessage(Message msg) {
				// 处理接收
				if (msg.what == 1) {
					InPacket inPacket = (InPacket) msg.obj;
					handleRecvPacket(inPacket);

				} else if (msg.what == 2) {
					// 处理发送
					OutPacket outPacket = (OutPacket) msg.obj;
					handleSendPacket(outPacket);
				} else if (msg.what == 3) {
					// 连接失败
					mGMI.getMessageInfo_Login("no");
				}
			}
		};
		GlobalData.setMainHandler(gHandler);
	}

	/**
	 * 登录IM
	 * @param userName
	 * @param passWord
	 */
	public void LoginIn(String userName, String passWord) {
		// Only LoginIn records credentials in GlobalData; connectIM reconnects without touching
		// them.
		GlobalData.setMyInfo(userName, passWord);
		this.startComm(userName, passWord);
	}

	/**
	 * 连接IM
	 * @param userName
	 * @param passWord
	 */
	public void connectIM(String userName, String passWord) {
		this.startComm(userName, passWord);
	}

	/**
	 * 判断IM是否连接
	 * @return
	 */
	public boolean isConnectIM() {
		return gCommThread != null && gCommThread.isAlive();
	}

	/**
	 * 离开IM
	 */
	public void leaveIM() {
		this.stopComm();
	}

	/**
	 * 发送处理
	 */
	private void handleSendPacket(OutPacket outPacket) {
		// The content is Base64-encoded here before the packet joins the CommThread send queue;
		// with no thread the packet is dropped.
		String strCnt = Base64.encode(outPacket.getCnt());
		outPacket.setCnt(strCnt);
		if (gCommThread != null)
			gCommThread.send(outPacket);
	}

	/**
	 * 接收处理
	 */
	private void handleRecvPacket(InPacket inPacket) {
		if (inPacket.getCmd().equals("Login")) {
			// Any error code other than "0" is reported as a failed login.
			if (!inPacket.getErr().equals("0")) {
				mGMI.getMessageInfo_Login("no");
			} else {
				mGMI.getMessageInfo_Login("yes");
			}
		} else if (inPacket.getCmd().equals("Message")) {
			if (inPacket.getType().equals("M")) {
				String strUID = inPacket.getUID();
				if (!strUID.equals("")) {
					try {
						// 解码处理
						messages.clear();
						String strCnt = Base64.decode(inPacket.getCnt());
						inPacket.setCnt(strCnt);
						inPacket.setCnt(inPacket.getCnt().replace("\r", ""));
						// Each pair is {text, image URL}, and plain messages use an empty URL.
						String[] message = { inPacket.getCnt().replace("\r", ""), "" };
						messages.add(message);
						mGMI.getMessageInfo_GetMessage(messages);
					} catch (Exception e) {

					}

					// If decoding threw, the packet is stored with its content still as received.
					GlobalData.addPacket(inPacket);

					Handler handler = GlobalData.getHandler(strUID);
					if (handler != null) {
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					}
				}
			}
		} else if (inPacket.getCmd().equals("Picture")) {
			if (inPacket.getType().equals("M")) {
				String strUID = inPacket.getUID();
				if (!strUID.equals("")) {
					try {
						messages.clear();
						String strCnt = Base64.decode(inPacket.getCnt());
						inPacket.setCnt(strCnt);
						inPacket.setCnt(inPacket.getCnt().replace("\r", ""));
						String[] message = { inPacket.getCnt().replace("\r", ""), inPacket.getUrl() };
						messages.add(message);
						mGMI.getMessageInfo_GetMessage(messages);
					} catch (Exception e) {

					}
					GlobalData.addPacket(inPacket);

					Handler handler = GlobalData.getHandler(strUID);
					if (handler != null) {
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					}
				}
			}
		}
	}

	/**
	 * 开始通信
	 * @param strUID
	 * @param strPwd
	 */
	private void startComm(String strUID, String strPwd) {
		// 先停止正在运行的通信线程
		this.stopComm();
		// stopComm above ensures only one CommThread runs. If construction or start fails,
		// isConnectIM reports false and no callback is made.
		try {
			gCommThread = new CommThread(gHandler, SERVER_IP, SERVER_PORT, strUID, strPwd);
			gCommThread.start();
		} catch (Exception e) {
		}
	}

	/**
	 * 停止通信
	 */
	private void stopComm() {
		if (gCommThread != null) {
			try {
				gCommThread.setStop();
				// Polls every 200 ms and gives up after three sleeps (about 600 ms), then
				// interrupts in case the thread is still blocked.
				int nTimeCount = 0;
				// 等待线程结束，最多约600毫秒
				while (true) {
					if (!gCommThread.isAlive())
						break;
					Thread.sleep(200);
					nTimeCount++;
					if (nTimeCount > 2)
						break;
				}
				gCommThread.interrupt();
			} catch (Exception e) {
			}
			gCommThread = null;
		}
	}
}
