/*
 * Builds pages from a style id. Styles found in Page_Solid.sureStyle are instantiated by class
 * name. Any other style gets a Page_UnSolid with a head supplied by the caller. The static
 * packetName carries the class name found by isSolid into the next createPage_Solid call.
 */
package com.pririren.ui.page;

import com.pririren.ui.view.headview.AbsHeadView;

public class Factory_Page {
	
	private static String packetName = null;

	
	/**
	 * 确认该ＵＩ样式是否属于固定ＵＩ页面
	 * 如果确认属于固定页，则返回页面的类名，否则返回null
	 */
	private static String isPageSolid( String body_style_id )
	{
		String className = null;
		for( int i = 0 ; i < Page_Solid.sureStyle.length ; i++ )
		{
			// The first matching row wins. A null id matches nothing, so null is returned.
			if( Page_Solid.sureStyle[i][0].equals(body_style_id) ){
				className = Page_Solid.sureStyle[i][1];
				break;
			}
		}
		return className;
	}
	
	/**
	 * 创建非固定页面，然后在具体外层为该页面设置标题和按钮。
	 * @param headView
	 * @param style_id
	 * @return
	 */
	public static AbsPage createPage_UnSolid( AbsHeadView headView , String style_id ){
		Page_UnSolid page = new Page_UnSolid();
		page.setHead(headView);
		// 设置主体样式
		page.setBody(style_id);
		return page;
	}
	
	/**
	 * 创建固定页面
	 * @param style_id
	 * @return
	 */
	public static AbsPage createPage_Solid( String style_id ){
		// 固定页面自行创建头部视图。
    	try{
    		// Reuses the name left by the latest isSolid call. Any failure, such as a null name or
    		// a class that can't be loaded, yields null.
    		if( packetName == null )
    			packetName = isPageSolid(style_id);
    		return (Page_Solid)Class.forName(packetName).newInstance();
    	}catch(Exception e ){
    		return null;
    	}finally{
    		// Cleared on every exit, so the next call starts without a cached name.
    		packetName = null;
    	}
	}
	
	/**
	 * 判断客户端是否有能力处理这种ui换肤ID。
	 * @param style_id
	 * @return
	 */
    public static boolean isSolid(String style_id){
    	packetName = isPageSolid(style_id);
    	
    	return ( packetName != null );
    }
}
