/*
 * Gallery with inertial scrolling disabled that handles short taps as item clicks itself.
 * onTouchEvent records the x of the down event. On the up event, if the finger moved at most DIS
 * pixels horizontally, it calls the item-click listener directly for the currently selected item
 * instead of passing the event to Gallery.
 */
package com.pririren.ui.view.mygallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.Gallery;

public class StopGallery extends Gallery{

	public StopGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StopGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StopGallery(Context context)
	{
		super(context);
	}


	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)     //惯性处理
	{
		return false;
	}

	/**
	 * Event点击响应事件
	 */
	final private int DIS = 10;  
	private int downX   = 0;  //down状态下的x坐标
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isClick = false;  //本次抬起是否视为点击
		switch(event.getAction())    //选择事件处理
		{
		case MotionEvent.ACTION_DOWN:
			downX = (int)event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			int upX = (int)event.getX();
			// Example with DIS 10: a down at x=100 and an up at x=108 give 8, which is a click; an
			// up at x=115 gives 15, which is not. Only horizontal movement is measured.
			if(Math.abs(upX - downX)>DIS)
				isClick = false;
			else  //如果偏移量变化不大，则视为点击
				isClick = true;
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		
		// The position is the Gallery's selected item, not necessarily the item under the finger.
		int position = getSelectedItemPosition();
		AdapterView.OnItemClickListener onItemClickListener = getOnItemClickListener();
		boolean result;
		if(isClick && onItemClickListener!=null)
		{
			// The listener receives a null parent and an id of 0; when the click is handled this
			// way, the up event never reaches Gallery and false is returned.
			onItemClickListener.onItemClick(null, getSelectedView(), position, 0);
			result = false;
		}
		else
		{
			result = super.onTouchEvent(event); 	
		}
		return result;
	}
	
}
