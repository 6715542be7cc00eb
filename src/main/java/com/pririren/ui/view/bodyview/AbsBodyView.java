/*
 * Base for body-area views that take network results through handle and tidy up in backMethod.
 * They share a helper that empties the body but keeps the map.
 */
package com.pririren.ui.view.bodyview;

import android.view.View;
import android.widget.RelativeLayout;

import com.pririren.ui.view.AbsView;

import org.dns.framework.entity.BaseEntity;

/**
 * 点击Tag在Body中要显示的View,需要继承此类
 *
 */
public abstract class AbsBodyView extends AbsView {
	
	/**
	 * 接收返回的数据,应该继承BaseEntity
	 * @param item
	 */
	public abstract void handle(BaseEntity item); 
	
	/**
	 * 清除Body中除地图外的所有View,并隐藏地图
	 */
	public void removeAllView_Map(){
		RelativeLayout parentLayout = (RelativeLayout)bodyParentView;
		// Walks from the last child down, so a removal never shifts the indices still to visit. A
		// child tagged "bodymap" is only hidden; bodyParentView must be a RelativeLayout.
		for(int i=parentLayout.getChildCount()-1; i>=0; i--){
			View view=parentLayout.getChildAt(i);
			if(view.getTag()!=null && view.getTag().toString().equals("bodymap")){
				view.setVisibility(View.GONE);
			}else{
				parentLayout.removeView(view);
			}
		}
	}
	
	
	/**
	 * 后退时执行的方法
	 */
	public abstract void backMethod();
}
