/*
 * Collects a command, a user id, a password and content through setters, then serialises them with
 * getData into one packet string.
 */
package com.pririren.message.packet;

/**
 * 发送的数据包：由 "Name:Value\r\n" 行组成，以 "\r\n.\r\n" 结束
 * 
 */
public class OutPacket {
	private String m_strCmd = null;
	private String m_strUID = null;
	private String m_strPwd = null;
	private String m_strCnt = null;

	public void setCmd(String strCmd) {
		m_strCmd = strCmd;
	}

	public void setUID(String strUID) {
		m_strUID = strUID;
	}

	public void setPwd(String strPwd) {
		m_strPwd = strPwd;
	}

	public String getCnt() {
		// An unset content reads as "" here, but getData still leaves the Cnt line out while the
		// field is null.
		return m_strCnt == null ? "" : m_strCnt;
	}

	public void setCnt(String strCnt) {
		m_strCnt = strCnt;
	}

	/**
	 * 组包，只写入设置过的字段；没有命令时返回 ""
	 * 
	 * @return
	 */
	public String getData() {
		// Without a command nothing is written, even if the other fields are set.
		if (m_strCmd == null || m_strCmd.equals(""))
			return "";

		StringBuilder sb = new StringBuilder();
		sb.append("Cmd:").append(m_strCmd).append("\r\n");
		if (m_strUID != null)
			sb.append("UID:").append(m_strUID).append("\r\n");
		if (m_strPwd != null)
			sb.append("Pwd:").append(m_strPwd).append("\r\n");
		if (m_strCnt != null)
			sb.append("Cnt:").append(m_strCnt).append("\r\n");
		// Fields are written in the fixed order Cmd, UID, Pwd, Cnt. For example, Cmd "login" with
		// UID "u1" gives "Cmd:login\r\nUID:u1\r\n.\r\n", where the last field's CRLF and this
		// ".\r\n" form the end mark.
		sb.append(".\r\n");
		return sb.toString();
	}
}
