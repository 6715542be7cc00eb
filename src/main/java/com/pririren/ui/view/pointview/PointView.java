/*
 * Horizontal, centered row of dot ImageViews used as a position indicator. setPointNum must run
 * first to rebuild the dots, each starting with the plain point image. updatePoint then gives the
 * dot at the chosen index the pointed image and resets all the others.
 */
package com.pririren.ui.view.pointview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pririren.R;

public class PointView extends LinearLayout {

	private Context context = null;
	private ImageView[] points = null;

	public PointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public PointView(Context context) {
		super(context);
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	// 更新指示点图片
	public void updatePoint(int position) {
		// Before setPointNum has run there are no dots and the call does nothing.
		if (points == null) {
			return;
		}
		// A position outside 0..length-1 matches no index, so every dot is drawn unselected.
		for (int i = 0; i < points.length; i++) {
			if (i == position) {
				points[position].setImageResource(R.drawable.pointed);
			} else {
				points[i].setImageResource(R.drawable.point);
			}
		}
	}

	public void removeAllPointView() {
		this.removeAllViews();
	}

	// 设置指示点的数量
	public void setPointNum(int pointNum) {
		removeAllPointView();
		// A count of 0 leaves the row empty; a negative count throws NegativeArraySizeException
		// after the old dots have already been removed.
		points = new ImageView[pointNum];
		for (int i = 0; i < points.length; i++) {
			points[i] = new ImageView(context);
			points[i].setPadding(5, 0, 5, 0);
			points[i].setImageResource(R.drawable.point);
			addView(points[i]);
		}
	}

}
