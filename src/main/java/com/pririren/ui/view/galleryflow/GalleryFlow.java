/*
 * Gives a Gallery a cover-flow look. For each child it builds a camera matrix that turns the child
 * about its vertical centre line and pushes it back, both growing with the child's distance from
 * the gallery's content centre, so the centred child is drawn flat and at full size.
 */
package com.pririren.ui.view.galleryflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 3D画廊：两侧的图片向内转动并后退，中间的图片正对
 */
public class GalleryFlow extends Gallery {

	/** 两侧图片最大转角 */
	private static final float MAX_ROTATION = 40f;
	/** 两侧图片最大后退距离 */
	private static final float MAX_ZOOM = 120f;
	private Camera camera = new Camera();

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this the Gallery never calls getChildStaticTransformation.
		setStaticTransformationsEnabled(true);
	}

	/**
	 * The turn and depth grow with the child's distance from the gallery's centre, measured in
	 * child widths and capped at one.
	 */
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int w = child.getWidth();
		int h = child.getHeight();
		// A child not yet laid out has no width. Returning false draws it untransformed and avoids
		// dividing by zero below.
		if (w == 0) {
			return false;
		}
		int centre = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
		// Example: width 100, content centre 300 and child centre 350 give -0.5, so the child is
		// pushed back 60 and turned by -20 degrees. A child two widths away is clamped to -1.
		float offset = (centre - (child.getLeft() + w / 2f)) / w;
		offset = Math.max(-1f, Math.min(1f, offset));

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		// One camera serves every child, so its state is saved and restored to keep one child's
		// moves from adding to the next.
		camera.save();
		camera.translate(0, 0, Math.abs(offset) * MAX_ZOOM);
		camera.rotateY(offset * MAX_ROTATION);
		camera.getMatrix(matrix);
		camera.restore();
		// 绕图片中心转动
		matrix.preTranslate(-w / 2f, -h / 2f);
		matrix.postTranslate(w / 2f, h / 2f);
		return true;
	}
}
