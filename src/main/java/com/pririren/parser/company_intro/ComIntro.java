package com.pririren.parser.company_intro;

import org.dns.framework.entity.BaseEntity;

public class ComIntro extends BaseEntity {

	/**
	 * Field url holds the image URL; setImgUrl and getImgUrl read and write it.
	 */
	private String url=null;
	private String descr=null;
	
	public void setImgUrl(String url)
	{
		this.url=url;
	}
	public String getImgUrl()
	{
		return url;
	}
	public void setDescr(String descr)
	{
		this.descr=descr;
	}
	public String getDescr()
	{
		return descr;
	}
}
