package com.pririren.ui.view.vanclview;

/**
 * HotGoodsView 点击某项时的回调
 */
public interface OnClickItemLinstener {

	/**
	 * @param obj   setOnClickItemLinstener 时传入的对象
	 * @param index 点击项的位置
	 */
	public void ClickItem(Object obj, int index);
}
