package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.AbsHeadView;
import com.pririren.ui.view.headview.Head_LeftButton;

/**
 * 微博信息页面 左按钮
 *
 */
public class Page_WeiboInfo extends Page_Solid {

	public final static String id = "100001";
	/**
	 * The head is kept so setTitle can reach its setText.
	 */
	private AbsHeadView head = null;
	public Page_WeiboInfo(){
		// 创建 head 头部视图。
		head = new Head_LeftButton();
		super.setHead(head);
		super.setBody(Factory_Body.createBodyView(id));
	}
	
	/**
	 * The new title goes to the Head_LeftButton created in the constructor.
	 */
	public void setTitle( String title ){
		head.setText(title);
	}
}
