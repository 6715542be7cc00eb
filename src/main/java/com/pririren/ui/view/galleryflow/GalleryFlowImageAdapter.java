/*
 * Supplies a gallery with cells built from a vector of bitmaps, each placed in a RelativeLayout
 * sized by Tool.CoverFlowScale(). addImg fills the vector slot by slot. clearAll recycles every
 * bitmap and drops the vector, so getCount returns 0 until addImg recreates it. getView builds a
 * cell only when no convertView is passed in, and shows a waiting background for a slot that still
 * holds null.
 */
package com.pririren.ui.view.galleryflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pririren.R;
import com.pririren.tool.Tool;

import java.util.Vector;

/**
 * 图片适配器
 * 
 */
public class GalleryFlowImageAdapter extends BaseAdapter {
	int mGalleryItemBackground;
	private Context mContext;
	private ImageView[] mImages;
	private Vector<Bitmap> vec = null;

	/**
	 * Width and height of every cell, read once in the constructor and used by getView for both
	 * the layout and its image.
	 */
	private int width = 0;
	private int height = 0;
	/**
	 * Slot count taken from the constructor's vector and kept through clearAll, so addImg can
	 * recreate a vector of the same length.
	 */
	int size = 0;
	/**
	 * Index of the next slot addImg writes, advanced after each write.
	 */
	private int location = 0;

	public GalleryFlowImageAdapter(Context context, Vector<Bitmap> vec) {
		mContext = context;

		// 设置滑动界面时图片显示的位置（图片的宽与高）
		width = Tool.CoverFlowScale()[0];
		height = Tool.CoverFlowScale()[1];

		if (vec != null) {
			mImages = new ImageView[vec.size()];
			// Stays 0 when the constructor gets a null vector.
			size = mImages.length;
			
		}
		this.vec = vec;

	}

	/**
	 * Fills slots in order from index 0, and again from 0 after clearAll. When vec is null it is
	 * recreated with size empty slots, so a call past size throws from Vector.set.
	 */
	public void addImg(Bitmap bmp) {
		if (vec == null) {
			vec = new Vector<Bitmap>();
			vec.setSize(this.size);
		}
		vec.set(location, bmp);
		location++;
	}

	public void clearAll() {
		for (int i = 0; mImages != null && i < mImages.length; i++) {
			mImages[i] = null;
		}
		if (vec != null) {
			for (int i = 0; i < vec.size(); i++) {
				if (vec.get(i) != null) {
					vec.get(i).recycle();
				}
			}
			// Bitmaps are recycled before the vector is cleared, so any view still holding one
			// must not draw it afterwards.
			vec.clear();
		}
		vec = null;
		// The next addImg starts again from slot 0 of the recreated vector.
		location = 0;
	}

	@Override
	public int getCount() {
		// Empty slots are counted too, so a half-filled vector shows placeholders for the rest.
		return vec == null ? 0 : vec.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A passed-in convertView is returned as given, keeping the image it was built with.
		if (convertView == null) {
			convertView = new RelativeLayout(mContext);
			ReflectionImageView i = new ReflectionImageView(mContext);
			// A null slot gets the waiting background, and a filled one clears that background so
			// only the bitmap shows.
			if (vec.get(position) != null) {
				i.setImageBitmap(vec.get(position), position);
				((RelativeLayout) convertView).setBackgroundDrawable(null);
			} else
				((RelativeLayout) convertView)
						.setBackgroundResource(R.drawable.vancel_wait);

			i.setScaleType(ImageView.ScaleType.FIT_CENTER);
			Gallery.LayoutParams layout = new Gallery.LayoutParams(width,
					height);
			((RelativeLayout) convertView).setLayoutParams(layout);
			i.setLayoutParams(layout);
			((RelativeLayout) convertView).addView(i);
		}
		return convertView;
	}

	public float getScale(int focused) {
		// Halves the scale for each step away from the focused item: 0 gives 1.0, ±1 gives 0.5 and
		// 2 gives 0.25.
		return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(focused)));
	}
}
