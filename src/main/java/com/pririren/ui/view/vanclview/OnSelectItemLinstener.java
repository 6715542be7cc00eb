package com.pririren.ui.view.vanclview;

/**
 * HotGoodsView 选中某项时的回调
 */
public interface OnSelectItemLinstener {

	/**
	 * @param index 选中项的位置
	 */
	public void OnSelect(int index);
}
