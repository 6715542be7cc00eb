package com.pririren.ui.page;

import com.pririren.ui.view.bodyview.Factory_Body;
import com.pririren.ui.view.headview.Head_Text;

/**
 * 更多页面　文字标题
 *
 */
public class Page_More extends Page_Solid {

	public final static String id = "100000";
	/**
	 * Factory_Page creates it by this constructor; the title is the More tab's label.
	 */
	public Page_More(){
		this("更多");
	}
	/**
	 * The caller supplies the title. The body is always built for id 100000.
	 */
	public Page_More( String title ){
		// 创建 head 头部视图。
		super.setHead(new Head_Text(title));
		super.setBody(Factory_Body.createBodyView(id));
	}
}
