// Stand-in for the maker's framework jar (org.dns.framework): the base of every parsed entity.
package org.dns.framework.entity;

import java.io.Serializable;

/**
 * 解析结果的基类；可序列化，以便作为 Intent 的附加数据传递
 */
public class BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String pid = null;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
