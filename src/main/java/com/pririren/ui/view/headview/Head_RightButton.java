/*
 * Shows a head bar with a title from the head_right_button layout in headParentView. The layout is
 * inflated once, and the title is refreshed on each show.
 */
package com.pririren.ui.view.headview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;

/**
 * 带有右侧按钮的头视图
 * 
 */
public class Head_RightButton extends AbsHeadView {
	private View view = null;

	public Head_RightButton() {
	}

	public Head_RightButton(String text) {
		super.setText(text);
	}

	@Override
	public void show() {
		if (view == null) {
			view = activity.getLayoutInflater()
					.inflate(R.layout.head_right_button, null);
		}
		// Reset on every show, so text set after the first display still appears.
		TextView textview = (TextView) view.findViewById(R.id.textview);
		textview.setText(text);
		((RelativeLayout) headParentView).removeAllViews();
		((RelativeLayout) headParentView).addView(view);
	}

	@Override
	public View getView() {
		return view;
	}

}
