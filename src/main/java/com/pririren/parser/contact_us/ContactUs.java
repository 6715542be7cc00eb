/*
 * Holds the contact-us details of a reply as ten strings with getters and setters; it does no
 * checking or conversion of any field.
 */
package com.pririren.parser.contact_us;

import org.dns.framework.entity.BaseEntity;

/**
 * 联系我们: 每个字段是回复中对应元素的文字, 没有出现的元素保持 null
 */
public class ContactUs extends BaseEntity {
	/**
	 * The logo value is stored exactly as given; this class neither fetches nor validates it.
	 */
	private String logo = null;
	private String name = null;
	private String web = null;
	private String wap = null;
	private String mail = null;
	private String tel = null;
	private String fax = null;
	private String address = null;
	/**
	 * Longitude and latitude are kept as unparsed text, so a malformed coordinate passes through
	 * this class unchanged and only fails where something converts it.
	 */
	private String longitude = null;
	private String latitude = null;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getWap() {
		return wap;
	}

	public void setWap(String wap) {
		this.wap = wap;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
