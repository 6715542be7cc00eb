/*
 * Shows a head bar with a title and a back button in the shared headParentView. The layout is
 * inflated once and reused on later calls. The back button asks tagGroup to show the previous
 * page.
 */
package com.pririren.ui.view.headview;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.R;

/**
 * 带有左标题的头视图
 * 
 */
public class Head_LeftButton extends AbsHeadView implements View.OnClickListener {
	private View view = null;

	public Head_LeftButton() {
	}

	public Head_LeftButton(String text) {
		super.setText(text);
	}

	@Override
	public void show() {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.head_left_button, null);
			TextView title = (TextView) view.findViewById(R.id.textview);
			// The title is set only on the first inflate, so a later setText does not change a bar
			// already built.
			title.setText(text);
			Button back = (Button) view.findViewById(R.id.back);
			back.setOnClickListener(this);
		}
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
