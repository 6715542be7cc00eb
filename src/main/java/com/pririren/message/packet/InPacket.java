/*
 * Parses one received packet text into six named string fields, then posts the packet itself to an
 * Android Handler, so the fields are read through the getters on that handler's thread. Unknown
 * names are ignored. Fields missing from a packet keep their earlier values, which are "" on a new
 * instance.
 */
package com.pririren.message.packet;

import android.os.Handler;
import android.os.Message;

/**
 * 接收的数据包：由 "Name:Value\r\n" 行组成，以 "\r\n.\r\n" 结束
 * 
 */
public class InPacket {
	/** 包结束标志 */
	private static final String END_MARK = "\r\n.\r\n";

	private String m_strCmd = "";
	private String m_strErr = "";
	private String m_strType = "";
	private String m_strUID = "";
	private String m_strCnt = "";
	private String m_strUrl = "";

	/**
	 * 分析一个包，然后以 what = 1、obj = 本包 交给句柄处理
	 * 
	 * @param packet
	 * @param handler
	 */
	public void analyze(String packet, Handler handler) {
		String strData = packet;
		// At most one end mark is removed, and only when the text ends with it; for example
		// "Cmd:x\r\n.\r\n" becomes "Cmd:x", while text without the mark is split as it is.
		if (strData.endsWith(END_MARK))
			strData = strData.substring(0, strData.length() - END_MARK.length());

		String[] lines = strData.split("\r\n");
		for (int i = 0; i < lines.length; i++) {
			// 字段名与值以第一个冒号分开，值中可以再有冒号
			int nPos = lines[i].indexOf(':');
			// A line with no colon, or one that starts with a colon, has no name and is skipped.
			if (nPos <= 0)
				continue;
			String strName = lines[i].substring(0, nPos);
			String strValue = lines[i].substring(nPos + 1);
			if (strName.equals("Cmd"))
				m_strCmd = strValue;
			else if (strName.equals("Err"))
				m_strErr = strValue;
			else if (strName.equals("Type"))
				m_strType = strValue;
			else if (strName.equals("UID"))
				m_strUID = strValue;
			else if (strName.equals("Cnt"))
				m_strCnt = strValue;
			else if (strName.equals("Url"))
				m_strUrl = strValue;
		}

		Message msg = new Message();
		msg.what = 1;
		msg.obj = this;
		// The message carries this instance, not a copy, so calling analyze on it again before the
		// handler runs changes what the handler sees.
		handler.sendMessage(msg);
	}

	public String getCmd() {
		return m_strCmd;
	}

	public String getErr() {
		return m_strErr;
	}

	public String getType() {
		return m_strType;
	}

	public String getUID() {
		return m_strUID;
	}

	public String getCnt() {
		return m_strCnt;
	}

	public void setCnt(String strCnt) {
		m_strCnt = strCnt;
	}

	public String getUrl() {
		return m_strUrl;
	}
}
