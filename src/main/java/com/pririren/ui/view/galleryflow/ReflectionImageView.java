/*
 * Builds a new bitmap holding the given image, a small gap and a flipped copy of the image's lower
 * third. It masks that copy with a vertical alpha gradient so it fades out, then shows the result
 * through the ImageView.
 */
package com.pririren.ui.view.galleryflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.widget.ImageView;

/**
 * 带倒影的图片：图片下方显示其下部的渐隐倒影
 */
public class ReflectionImageView extends ImageView {

	/** 图片与倒影的间距 */
	private static final int GAP = 4;

	public ReflectionImageView(Context context) {
		super(context);
	}

	/**
	 * Shows bm with a fading mirror of its lower third below it. bm itself is left as it is (the
	 * adapter owns and recycles it); the shown bitmap is a new one.
	 * 
	 * @param bm
	 * @param position 该图在画廊中的位置（GalleryFlowImageAdapter 传入），不影响显示
	 */
	public void setImageBitmap(Bitmap bm, int position) {
		int w = bm.getWidth();
		int h = bm.getHeight();
		// Example: a 90x120 image gives a 40-row reflection and a 90x164 result (120 + 4 + 40).
		// Very short images still get one row.
		int rh = Math.max(1, h / 3);

		Matrix flip = new Matrix();
		flip.preScale(1, -1);
		// Scaling y by -1 while copying the bottom rh rows turns them upside down, so the row
		// nearest the image comes first.
		Bitmap reflection = Bitmap.createBitmap(bm, 0, h - rh, w, rh, flip, false);

		Bitmap out = Bitmap.createBitmap(w, h + GAP + rh, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawBitmap(bm, 0, 0, null);
		canvas.drawBitmap(reflection, 0, h + GAP, null);
		// The flipped copy has already been drawn into out and is recycled at once.
		reflection.recycle();

		// 倒影由半透明渐变到全透明
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, h + GAP, 0, out.getHeight(),
				0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
		// DST_IN keeps the pixels already drawn and scales their alpha by the gradient's. Since
		// the rectangle covers only the reflection band, the image above is untouched.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, h + GAP, w, out.getHeight(), paint);

		super.setImageBitmap(out);
	}
}
