/*
 * Shows a head bar with only a title in headParentView. The layout is inflated on the first show
 * and reused afterwards.
 */
package com.pririren.ui.view.headview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;

/**
 * 不带按钮时头视图
 * 
 */
public class Head_Text extends AbsHeadView {
	private View view = null;

	public Head_Text() {
	}
	
	public Head_Text(String text) {
		super.setText(text);
	}

	@Override
	public void show() {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.head_text,
					null);
			// The title is written only when the view is first inflated, so a later setText does
			// not reach an existing view.
			TextView textview = (TextView) view.findViewById(R.id.textview);
			textview.setText(text);
		}
		((RelativeLayout) headParentView).removeAllViews();
		((RelativeLayout) headParentView).addView(view);
	}

	@Override
	public View getView() {
		return view;
	}

}
