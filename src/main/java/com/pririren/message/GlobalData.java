/*
 * Holds messaging state in static fields shared across the app: per-UID handlers, per-UID queues
 * of received packets, the main thread handler and the user's login info. initData must run before
 * the handler and MyInfo methods, which use the tables directly. clearData drops everything until
 * the next initData.
 */
package com.pririren.message;

import android.os.Handler;

import com.pririren.message.contact.MyInfo;
import com.pririren.message.packet.InPacket;

import java.util.Hashtable;
import java.util.Vector;

public class GlobalData {
	/** 连接指定APP的句柄 Key-链接的APPUID Value-链接的句柄 */
	static private Hashtable<String, Handler> m_hashHandler = null;
	/** 接收指定链接上面的数据 Key-链接的APPUID Value-接收到的数据 */
	static private Hashtable<String, Vector<InPacket>> m_hashPacket = null;
	// 应用主线程句柄
	static private Handler m_MainHandler = null;
	/** 我的信息 */
	static private MyInfo m_MyInfo = null;

	static public void initData() {
		m_hashHandler = new Hashtable<String, Handler>();
		m_hashPacket = new Hashtable<String, Vector<InPacket>>();
		m_MyInfo = new MyInfo();
	}

	static public void clearData() {
		if (m_hashHandler != null) {
			m_hashHandler.clear();
		}
		if (m_hashPacket != null) {
			m_hashPacket.clear();
		}
		m_hashHandler = null;
		m_hashPacket = null;
		m_MyInfo = null;
	}

	// //////////////////////////////////////////////
	// 连接指定APP的句柄
	static public Handler getHandler(String strUserID) {
		return m_hashHandler.get(strUserID);
	}

	static public void addHandler(String strUserID, Handler handler) {
		m_hashHandler.put(strUserID, handler);
	}

	static public void delHandler(String strUserID) {
		m_hashHandler.remove(strUserID);
	}

	// //////////////////////////////////////////////
	// 主线程句柄
	static public void setMainHandler(Handler handler) {
		m_MainHandler = handler;
	}

	static public Handler getMainHandler() {
		return m_MainHandler;
	}

	// //////////////////////////////////////////////
	// 接收指定链接上面的数据
	static public void addPacket(InPacket inPacket) {
		// Packets with a null or empty UID are ignored.
		String strUID = inPacket.getUID();
		if (strUID == null || strUID.equals(""))
			return;

		Vector<InPacket> vectPacket = null;
		try {
			// The catch covers a table that is null before initData or after clearData.
			vectPacket = m_hashPacket.get(strUID);
		} catch (Exception e) {
		}

		// A packet is kept only when addPacketUser has already created a queue for its UID;
		// otherwise it is silently discarded.
		if (vectPacket != null)
			vectPacket.add(inPacket);
	}

	static public Vector<InPacket> getPacket(String strUID) {
		Vector<InPacket> vectPacket = null;
		try {
			// Returns null when the UID was never registered or the table is absent.
			vectPacket = m_hashPacket.get(strUID);
		} catch (Exception e) {
		}
		return vectPacket;
	}

	static public void addPacketUser(String strUID) {
		try {
			// Registering the same UID again replaces its queue, discarding packets already
			// collected for it.
			m_hashPacket.put(strUID, new Vector<InPacket>());
		} catch (Exception e) {
		}
	}

	// //////////////////////////////////////////////
	// 信息获取处理

	static public void setMyInfo(String strUserId, String strUserPwd) {
		m_MyInfo.setUserID(strUserId);
		m_MyInfo.setUserPwd(strUserPwd);
	}

	static public MyInfo getMyInfo() {
		return m_MyInfo;
	}
}
