/*
 * Tab button for a bottom menu: a vertical LinearLayout holding an icon above a single-line label,
 * sized to one fifth of the screen width. Callers store selected and unselected icon, background
 * and text-color values through the setters, then call setIsSelectStyle to apply one set; the
 * setters alone change nothing on screen. Each button also owns its own TagButtonPageManager, so
 * pages added through it form a stack separate from other tabs.
 */
package com.pririren.ui.view.tagview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririren.tool.GlobalAttribute;
import com.pririren.ui.page.AbsPage;

public class TagButton extends LinearLayout
{

	private ImageView imgIcon = null;
	private TextView textView = null;
	/**
	 * Public flag holding the last style applied by setIsSelectStyle; nothing in this class reads
	 * it.
	 */
	public boolean isSelect = false;
	/**
	 * This and the resource ids and colors below default to 0 until their setters run.
	 */
	private int selectIcon = 0;
	private int unSelectIcon = 0;
	private int selectBg = 0;
	private int unSelectBg = 0;
	private int selectColor = 0;
	private int unSelectColor = 0;
	/**
	 * Divisor for the width: with GlobalAttribute.ScreenWidth at 720, each button gets 720/5 = 144
	 * px, and integer division drops any remainder.
	 */
	private final int tabCount = 5;
	private TagButtonPageManager pageManager =  null;

	public TagButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		pageManager = new TagButtonPageManager();
		this.setOrientation(LinearLayout.VERTICAL);
		initView(context);
		// The width comes from a static screen width, which must already be filled in when the
		// button is built.
		this.setLayoutParams(new LinearLayout.LayoutParams(GlobalAttribute.ScreenWidth/tabCount, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void addPage(AbsPage page) {
		pageManager.addPage(page);
	}
	
	public TagButtonPageManager getTagButtonPageManager() {
		return pageManager;
	}
	public String getName() {
		// Returns the label with surrounding whitespace trimmed; TagButtonGroup uses it as the
		// current tab's name.
		return  textView.getText().toString().trim();
	}
	public TagButton(Context context) {
		super(context);
		pageManager = new TagButtonPageManager();
		this.setOrientation(LinearLayout.VERTICAL);
		initView(context);
		this.setLayoutParams(new LinearLayout.LayoutParams(GlobalAttribute.ScreenWidth/tabCount, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@SuppressWarnings("deprecation")
	private void initView(Context context) {
		imgIcon = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		// A 10 px top margin separates the icon from the button's top edge.
		params.topMargin = 10;
		imgIcon.setLayoutParams(params);
		addView(imgIcon);

		textView = new TextView(context);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params1.gravity = Gravity.CENTER;
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setLayoutParams(params1);

		textView.setTextSize(12f);
		textView.setSingleLine(true);
		// A width of 4 ems, combined with single-line mode and end ellipsizing, cuts long names
		// off with an ellipsis.
		textView.setEms(4);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		addView(textView);
		
	}

	public void setSelectedIcon(int selectIcon) {
		this.selectIcon = selectIcon;
	}

	public void setUnSelectedIcon(int unSelectIcon) {
		this.unSelectIcon = unSelectIcon;
	}

	public void setSelectedBg(int selectBg) {
		this.selectBg = selectBg;
	}

	public void setUnSelectedBg(int unSelectBg) {
		this.unSelectBg = unSelectBg;
	}

	public void setText(String text) {
		textView.setText(text);
	}
	
	public void setText(int strId) {
		textView.setText(strId);
	}

	public void setSelectedTextColor(int selectColor) {
		this.selectColor = selectColor;
	}

	public void setUnSelectedTextColor(int unSelectColor) {
		this.unSelectColor = unSelectColor;

	}

	/**
	 * The icon is set as the ImageView background, not its image. Any value never set stays 0: a
	 * resource id of 0 clears the background, and a color of 0 makes the text fully transparent.
	 */
	public void setIsSelectStyle(boolean isSelect) {
		this.isSelect = isSelect;
		if (isSelect) {
			imgIcon.setBackgroundResource(selectIcon);
			setBackgroundResource(selectBg);
		
			
			
			textView.setTextColor(selectColor);
		
		} else {
			imgIcon.setBackgroundResource(this.unSelectIcon);
			setBackgroundResource(unSelectBg);

			textView.setTextColor(unSelectColor);
			
		}
		
	}
}
