/*
 * Holds an image URL and a description string, each null until its setter runs; ComIntroParser
 * fills both from response XML.
 */
package com.pririren.parser.company_intro;

import org.dns.framework.entity.BaseEntity;

public class ComIntro extends BaseEntity {

	private String imgUrl=null;
	private String descr=null;
	
	public void setImgUrl(String url)
	{
		this.imgUrl=url;
	}
	public String getImgUrl()
	{
		return imgUrl;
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
