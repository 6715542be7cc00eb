package com.pririren.ui.view.headview;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;

/**
 * Shows the title bar as a popup over the emptied head area instead of adding it to
 * headParentView. The popup is dismissed when the head area is cleared for another head.
 */
public class Head_LeftRightButton_AtlasInfo extends Head_LeftRightButton{

	private PopupWindow mPopupWindow_Head = null;
	private int logoHeight=0;
	
	public Head_LeftRightButton_AtlasInfo(){
	}
	public Head_LeftRightButton_AtlasInfo(String text) {
		super.setText(text);
	}
		
	@Override
	public void show() {
		((RelativeLayout) headParentView).removeAllViews();
		// An empty view holds the head area while the popup is up. The next head clears the area,
		// and the closing activity its window: either detaches it, and the popup goes with it.
		((RelativeLayout) headParentView).addView(new View(activity) {
			@Override
			protected void onDetachedFromWindow() {
				super.onDetachedFromWindow();
				mPopupWindow_Head.dismiss();
			}
		});
		if (mPopupWindow_Head==null)
		{
			// The logo background is decoded only to measure its height. The popup sits half that
			// height below the top.
			logoHeight=BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.logobg).getHeight();
			LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View popupView = layoutInflater.inflate(R.layout.head_leftright_button, null);
			TextView textview = (TextView) popupView.findViewById(R.id.textview);
			textview.setText(text);
			mPopupWindow_Head = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			mPopupWindow_Head.showAtLocation(headParentView, Gravity.TOP, 0, logoHeight/2);
			} else {
				// Later calls reuse the popup with its first title and offset.
				mPopupWindow_Head.showAtLocation(headParentView, Gravity.TOP, 0, logoHeight/2);
			}
	}
}
