/*
 * Gallery with flings switched off that uses a GestureDetector to decide when to take touch events
 * from its child views. onInterceptTouchEvent feeds each event to the detector, and the listener
 * forwards scroll and down events to the Gallery's own onScroll and onDown. Interception therefore
 * follows whatever onScroll returns, while down and single-tap report false so the first touch
 * still reaches children.
 */
package com.pririren.ui.view.mygallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MulitGallery extends Gallery {
	private Context mContext = null;
	public MulitGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// mGesture is already built here because field initializers run before the constructor
		// body; the null initializer of gd also runs first, so it does not undo this assignment.
		gd = new GestureDetector(mContext,mGesture);
	}
	private GestureDetector gd = null;
	private GestureDetector.SimpleOnGestureListener mGesture = new GestureDetector.SimpleOnGestureListener()
	{

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,float distanceX, float distanceY) {
			return MulitGallery.this.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			MulitGallery.this.onDown(e);
			return super.onDown(e);
		}
		
	};
	

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		return gd.onTouchEvent(ev);
	}

}
