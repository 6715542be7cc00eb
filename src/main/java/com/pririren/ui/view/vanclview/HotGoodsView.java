/*
 * Draws a horizontal strip of cells, one per added bitmap, each image scaled to fit above a
 * one-line caption, and scrolls the strip by drags. The selected cell gets a frame and a caption
 * in the frame colour. Touch handling tells a drag from a tap by the system touch slop, and a tap
 * is mapped back to a cell. Tapping an unselected cell selects it, centres it through moveTo and
 * calls the select listener; tapping the selected cell calls the click listener. All layout is
 * worked out at draw time from offset, gap and the widest bitmap, so changing bitmaps needs no
 * other bookkeeping.
 */
package com.pririren.ui.view.vanclview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Vector;

/**
 * 热卖商品图：一排可左右拖动的图片，图下显示名称。
 * 点一张未选中的图即选中它（OnSelect）并移到中间，再点选中的图即打开它（ClickItem）。
 */
public class HotGoodsView extends View {

	/** 各位置的图片，setPositionBitmap 可能在后台线程调用 */
	private Vector<Bitmap> bitmaps = new Vector<Bitmap>();
	private String[] texts = null;
	private int selected = 0;
	/** 水平滚动量 */
	private float offset = 0;

	private OnSelectItemLinstener selectLinstener = null;
	private OnClickItemLinstener clickLinstener = null;
	private Object clickObj = null;

	private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private RectF rect = new RectF();
	/** 图片间距 */
	private int gap;
	private int touchSlop;
	private float downX, lastX;
	private boolean dragged;

	public HotGoodsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		gap = (int) (8 * density);
		textPaint.setTextSize(14 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * density);
		framePaint.setColor(Color.rgb(0xcc, 0x33, 0x33));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 在末尾添加一个位置
	 */
	public void addBitmap(Bitmap bitmap) {
		bitmaps.add(bitmap);
	}

	/**
	 * 各位置图下的名称
	 */
	public void setText(String[] texts) {
		this.texts = texts;
	}

	/**
	 * 替换某位置的图片（可在后台线程调用）
	 */
	public void setPositionBitmap(int position, Bitmap bitmap) {
		// Only positions made by addBitmap can be replaced. postInvalidate lets a background
		// thread ask for the redraw.
		if (position >= 0 && position < bitmaps.size()) {
			bitmaps.set(position, bitmap);
			postInvalidate();
		}
	}

	/**
	 * 回收全部图片
	 */
	public void gc_Bitmap() {
		for (int i = 0; i < bitmaps.size(); i++) {
			if (bitmaps.get(i) != null) {
				bitmaps.get(i).recycle();
			}
		}
		bitmaps.clear();
		texts = null;
	}

	public void setOnSelectItemLinstener(OnSelectItemLinstener l) {
		selectLinstener = l;
	}

	/**
	 * @param obj 点击时原样交回给 l.ClickItem
	 */
	public void setOnClickItemLinstener(OnClickItemLinstener l, Object obj) {
		clickLinstener = l;
		clickObj = obj;
	}

	/**
	 * 每格宽度：最宽图片的宽度，没有图片时为高度的一半
	 */
	private int cellWidth() {
		int w = 0;
		for (int i = 0; i < bitmaps.size(); i++) {
			Bitmap b = bitmaps.get(i);
			if (b != null && !b.isRecycled()) {
				w = Math.max(w, b.getWidth());
			}
		}
		// With no usable image the cells still get a positive width, half the view height.
		return w > 0 ? w : Math.max(1, getHeight() / 2);
	}

	private float cellLeft(int index, int cellW) {
		// Cells start one gap in from the left edge and repeat every cell width plus gap, shifted
		// left by the scroll offset.
		return gap + index * (cellW + gap) - offset;
	}

	private void moveTo(float x) {
		// max is how far the strip can scroll before its right end meets the view's right edge.
		// When the strip is narrower than the view, max is negative and offset clamps to 0.
		float max = gap + bitmaps.size() * (cellWidth() + gap) - getWidth();
		offset = Math.max(0, Math.min(x, max));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int cellW = cellWidth();
		// The caption's descent ends half a gap above the bottom. Images end half a gap above the
		// caption's ascent and get the height down from one gap below the top.
		float textY = getHeight() - gap / 2f - textPaint.descent();
		float imgBottom = textY + textPaint.ascent() - gap / 2f;
		float imgH = imgBottom - gap;
		for (int i = 0; i < bitmaps.size(); i++) {
			float left = cellLeft(i, cellW);
			if (left > getWidth() || left + cellW < 0) {
				continue;
			}
			Bitmap b = bitmaps.get(i);
			if (b != null && !b.isRecycled() && imgH > 0) {
				// 等比缩小到可用高度内，底部对齐
				float s = Math.min(1f, imgH / b.getHeight());
				float w = b.getWidth() * s;
				rect.set(left + (cellW - w) / 2, imgBottom - b.getHeight() * s,
						left + (cellW + w) / 2, imgBottom);
				canvas.drawBitmap(b, null, rect, bitmapPaint);
				if (i == selected) {
					canvas.drawRect(rect, framePaint);
				}
			}
			if (texts != null && i < texts.length && texts[i] != null) {
				textPaint.setColor(i == selected ? framePaint.getColor() : Color.DKGRAY);
				// A caption wider than its cell is cut with an ellipsis at the end.
				CharSequence t = TextUtils.ellipsize(texts[i], textPaint, cellW,
						TextUtils.TruncateAt.END);
				canvas.drawText(t, 0, t.length(), left + cellW / 2f, textY, textPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			dragged = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			// A drag starts only once the finger has gone past the touch slop from where it went
			// down. Until then movement only updates lastX, so the slop distance itself never
			// scrolls the strip.
			if (!dragged && Math.abs(event.getX() - downX) > touchSlop) {
				dragged = true;
			}
			if (dragged) {
				// Moving the finger left raises offset and moves the cells left.
				moveTo(offset + lastX - event.getX());
			}
			lastX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
			// A release without a drag counts as a tap. Other actions, such as cancel, go to the
			// default handling.
			if (!dragged) {
				tapAt(event.getX());
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 点中未选中的图则选中，点中已选中的图则打开
	 */
	private void tapAt(float x) {
		int cellW = cellWidth();
		// Example: gap 8, cell width 100, offset 0 and x 110 give index 0. But 110 lies past that
		// cell's right edge at 108, in the gap, so the tap is ignored.
		int index = (int) Math.floor((x + offset - gap) / (cellW + gap));
		if (index < 0 || index >= bitmaps.size()
				|| x < cellLeft(index, cellW) || x > cellLeft(index, cellW) + cellW) {
			return;
		}
		if (index == selected) {
			if (clickLinstener != null) {
				clickLinstener.ClickItem(clickObj, index);
			}
		} else {
			selected = index;
			// This offset puts the cell's centre at the view's centre. With width 300, index 2
			// gives 8 + 216 + 50 - 150 = 124, so the cell spans 100 to 200. moveTo still clamps at
			// either end.
			moveTo(gap + index * (cellW + gap) + cellW / 2f - getWidth() / 2f);
			if (selectLinstener != null) {
				selectLinstener.OnSelect(index);
			}
		}
	}
}
