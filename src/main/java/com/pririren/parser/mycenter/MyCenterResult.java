/*
 * Holds four strings from a summary response, a URL and order, comment and ask counts, each null
 * until set; counts stay text, so a caller needing numbers has to parse them.
 */
package com.pririren.parser.mycenter;

import org.dns.framework.entity.BaseEntity;

public class MyCenterResult extends BaseEntity{
	private String url = null;
	private String order_count = null;
	private String comment_count = null;
	private String ask_count = null;
	
	public void setUrl(String _url)
	{
		this.url=_url;
	}
	public String getUrl()
	{
		return this.url;
	}
	public void setOrderCount(String _order_count)
	{
		this.order_count=_order_count;
	}
	public String getOrderCount()
	{
		return this.order_count;
	}
	public void setCommentCount(String _comment_count)
	{
		this.comment_count=_comment_count;
	}
	public String getCommentCount()
	{
		return this.comment_count;
	}
	public void setAskCount(String _ask_count)
	{
		this.ask_count=_ask_count;
	}
	public String getAskCount()
	{
		return this.ask_count;
	}
}
