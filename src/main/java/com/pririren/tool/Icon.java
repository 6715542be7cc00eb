/*
 * Resolves a menu icon name to its two drawable ids by reflecting on R.drawable field names. If
 * either field is missing, the exception is caught and null is returned, so callers must check.
 */
package com.pririren.tool;

import com.pririren.R;

/**
 * 底部菜单图标：菜单项的 icon 名对应 drawable 中的 name_selected 与 name_unselect
 */
public class Icon {

	/**
	 * @return {选中图标, 未选中图标}；没有这组图标时返回 null
	 */
	public static Integer[] getIcons(String name) {
		try {
			return new Integer[] {
					R.drawable.class.getField(name + "_selected").getInt(null),
					R.drawable.class.getField(name + "_unselect").getInt(null) };
		} catch (Exception e) {
			return null;
		}
	}
}
