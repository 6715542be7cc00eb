package com.pririren.ui.view;

import android.app.Activity;
import android.view.View;

import com.pririren.ui.view.tagview.TagButtonGroup;

/**
 * Base for views shown in the body. Set the activity, head and body layouts and tag group through
 * the setters before show(), because subclasses such as BodyInfo_Address use them there.
 */
public abstract class AbsView {
	
	/**主Activity*/
	public Activity activity = null;
	/**Head的父Layout*/
	public View   headParentView = null;
	/**Body的父Layout*/
	public View   bodyParentView = null;
	/**TagGroup*/
	public TagButtonGroup tagGroup = null;
	
	/**
	 * 设置主Activity
	 * @param act
	 */
	public void setActivity(Activity act){
		activity = act;
	}
	/**
	 * 设置Head的Layout
	 * @param view
	 */
	public void setHeadParentView(View view){
		headParentView = view;
	}
	/**
	 * 设置Body的Layout
	 * @param view
	 */
	public void setBodyParentView(View view){
		bodyParentView = view;
	}
	/**
	 * 设置TagGroup
	 * @param group
	 */
	public void setTagButtonGroup(TagButtonGroup group){
		tagGroup = group;
	}
	/**
	 * 显示该View
	 */
	public abstract void show();
	
	/**
	 * 获取Body中的View
	 * @return
	 */
	public abstract View getView();
}
