/*
 * Shows a head bar with a title and a back button in headParentView. The view is inflated once and
 * reused, and the title is rewritten on every show. Pressing back returns to the previous page
 * through tagGroup.
 */
package com.pririren.ui.view.headview;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;

/**
 * 带有左右两个按钮的头视图
 * 
 */
public class Head_LeftRightButton extends AbsHeadView implements View.OnClickListener {
	private View view = null;

	public Head_LeftRightButton() {
	}

	public Head_LeftRightButton(String text) {
		super.setText(text);
	}

	@Override
	public void show() {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.head_leftright_button, null);
			Button back = (Button) view.findViewById(R.id.back);
			back.setOnClickListener(this);
		}
		// This runs outside the inflate branch, so text changed between shows is picked up each
		// time.
		TextView textview = (TextView) view.findViewById(R.id.textview);
		textview.setText(text);
		((RelativeLayout) headParentView).removeAllViews();
		((RelativeLayout) headParentView).addView(view);
	}

	@Override
	public void onClick(View v) {
		tagGroup.LastAbsPageShow(null);
	}

	@Override
	public View getView() {
		return view;
	}

}
