/*
 * Carries either a request to add a new address or to edit an existing one to the address page.
 * isAdd records which constructor built the object. There are only getters and no setters, so the
 * values are fixed once the object is built.
 */
package com.pririren.parser.address;

import org.dns.framework.entity.BaseEntity;

/**
 * 交给地址页面(样式62)的标志: 新增一个地址, 或者修改一个已有的地址
 */
public class AddressFlag extends BaseEntity {
	/** 不知道用户已有几个地址时的 count, 此时由用户决定是否设为默认地址 */
	public static final int COUNT_UNKNOWN = -1;

	private boolean isAdd = false;
	private String currentId = null;
	private String person = null;
	private String address = null;
	private String post = null;
	private String tel = null;
	private String mail = null;
	/** 用户已保存的地址个数, 0 时新地址必须是默认地址 */
	private int count = COUNT_UNKNOWN;
	private boolean isDefault = false;

	/**
	 * 新增地址
	 * @param _count 已保存的地址个数, 不知道时为 COUNT_UNKNOWN
	 */
	public AddressFlag(int _count) {
		// In add mode every text field stays null and isDefault stays false; only count is set.
		this.isAdd = true;
		this.count = _count;
	}

	/**
	 * 修改地址
	 */
	public AddressFlag(String _currentId, String _person, String _address,
			String _post, String _tel, String _mail, int _count,
			boolean _isDefault) {
		// Edit mode copies every value as given, with no checks, so null arguments stay null.
		this.isAdd = false;
		this.currentId = _currentId;
		this.person = _person;
		this.address = _address;
		this.post = _post;
		this.tel = _tel;
		this.mail = _mail;
		this.count = _count;
		this.isDefault = _isDefault;
	}

	public boolean isAdd() {
		return isAdd;
	}

	public String getCurrentId() {
		return currentId;
	}

	public String getPerson() {
		return person;
	}

	public String getAddress() {
		return address;
	}

	public String getPost() {
		return post;
	}

	public String getTel() {
		return tel;
	}

	public String getMail() {
		return mail;
	}

	public int getCount() {
		return count;
	}

	public boolean getIsDefault() {
		return isDefault;
	}
}
