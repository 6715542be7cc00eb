/*
 * Pairs a head view with a body view for one screen and passes each setup call on to both of them.
 * The activity, parent views, tag group and show go to the head first and then the body, while an
 * entity goes only to the body. Both views must be set before any of these calls, since each call
 * dereferences them and a null view throws NullPointerException.
 */
package com.pririren.ui.page;

import android.app.Activity;
import android.view.View;

import com.pririren.ui.view.bodyview.AbsBodyView;
import com.pririren.ui.view.headview.AbsHeadView;
import com.pririren.ui.view.tagview.TagButtonGroup;

import org.dns.framework.entity.BaseEntity;

/**
 * 抽象页
 *
 */
public abstract class AbsPage{
    
	private AbsHeadView absHead = null;
	private AbsBodyView absBody = null;
	
    public void setBody(AbsBodyView absBody) {
		this.absBody = absBody;
	}
    
    public AbsBodyView getAbsBodyView(){
    	return absBody;
    }
    
    public AbsHeadView getAbsHeadView(){
    	return absHead;
    }
	public void setHead(AbsHeadView absHead) {
		this.absHead = absHead;
	}
	public void setActivity( Activity activity )
	{
		absHead.setActivity(activity);
		absBody.setActivity(activity);
	}
	public void setParentView( View headParentView , View bodyParentView )
	{
		// Each view receives both parent containers, not just its own, so the head and the body
		// are given the same pair.
		absHead.setHeadParentView(headParentView);
		absHead.setBodyParentView(bodyParentView);
		absBody.setHeadParentView(headParentView);
		absBody.setBodyParentView(bodyParentView);
	}
	public void setTagButtonGroup( TagButtonGroup tagGroup )
	{
		absHead.setTagButtonGroup(tagGroup);
		absBody.setTagButtonGroup(tagGroup);
	}
	/**
	 * 将数据实体交给主体视图处理
	 * @param baseEntity
	 */
	public void setBaseEntity( BaseEntity baseEntity )
	{
		absBody.handle(baseEntity);
	}
	public void show()
	{
		absHead.show();
		absBody.show();
	}
	
}
