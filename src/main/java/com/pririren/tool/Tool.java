/*
 * Static helpers used across the UI: network and string checks, keyboard hiding and input
 * filtering, bitmap scaling, image sizes derived from GlobalAttribute.ScreenWidth, recursive file
 * deletion, the page-flag test and colour lookup. They keep no state of their own. The size
 * helpers read the shared screen width, so they give useful sizes only after it has been set.
 */
package com.pririren.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;

/**
 * 常用工具方法
 */
public class Tool {

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean isNetWorkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, hence the null check before
		// isConnected.
		return info != null && info.isConnected();
	}

	/**
	 * null、空串或 "null"（去掉首尾空白后）都算空
	 */
	public static boolean isNull(String str) {
		if (str == null)
			return true;
		String s = str.trim();
		// For example, " null " trims to "null" and counts as empty. "NULL" does not, because
		// equals is case-sensitive.
		return s.length() == 0 || s.equals("null");
	}

	/**
	 * 是否全部由数字组成（空串不算）
	 */
	public static boolean isNum(String str) {
		// matches must cover the whole string, so "12a" is false. The empty string is false
		// because + needs at least one digit, and a sign or decimal point also fails.
		return str != null && str.matches("[0-9]+");
	}

	/**
	 * 收起 view 所在窗口的软键盘
	 */
	public static void closeKeyboard(View view, Activity activity) {
		if (view == null)
			return;
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 输入框不接受中文字符
	 */
	public static void refuseChinese(EditText editText) {
		editText.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				StringBuilder sb = new StringBuilder();
				boolean changed = false;
				// Only the range U+4E00 to U+9FA5 is removed; Chinese punctuation and other
				// characters pass through. For example, pasting "a中b" inserts "ab".
				for (int i = start; i < end; i++) {
					char c = source.charAt(i);
					if (c >= '\u4e00' && c <= '\u9fa5')
						changed = true;
					else
						sb.append(c);
				}
				// null 表示原样接受
				return changed ? sb.toString() : null;
			}
		} });
	}

	/**
	 * 把图片缩放成 width x height
	 */
	public static Bitmap ResizeImage(Bitmap bitmap, int width, int height) {
		// A null bitmap or a non-positive size returns the input unchanged, rather than failing
		// inside createBitmap.
		if (bitmap == null || width <= 0 || height <= 0)
			return bitmap;
		Matrix matrix = new Matrix();
		// Each axis is scaled separately, so the aspect ratio can change. For example, 200x100 to
		// 100x100 uses factors of 0.5 and 1.0.
		matrix.postScale((float) width / bitmap.getWidth(), (float) height
				/ bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
				.getHeight(), matrix, true);
	}

	/**
	 * 等比缩放，使图片刚好放进 width x height
	 */
	public static Bitmap ResizeImage_Vancl(Bitmap bitmap, int width, int height) {
		if (bitmap == null || width <= 0 || height <= 0)
			return bitmap;
		// The smaller ratio wins so that both sides fit. For example, 400x300 into 200x200 takes
		// min(0.5, 0.667) = 0.5 and gives 200x150.
		float scale = Math.min((float) width / bitmap.getWidth(),
				(float) height / bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
				.getHeight(), matrix, true);
	}

	/**
	 * CoverFlow 中每张图片的宽高：屏宽的一半，宽高比 4:3
	 */
	public static int[] CoverFlowScale() {
		// Integer division: a 480 px screen gives 240x180. While ScreenWidth is still 0 the result
		// is {0, 0}.
		int width = GlobalAttribute.ScreenWidth / 2;
		return new int[] { width, width * 3 / 4 };
	}

	/**
	 * 滚动样式中图片的宽高：屏宽的一半，宽高比 3:4；屏宽未知时返回 null（不缩放）
	 */
	public static int[] VanclScale() {
		if (GlobalAttribute.ScreenWidth <= 0)
			return null;
		// A 480 px screen gives a width of 240 and a height of 240*4/3 = 320.
		int width = GlobalAttribute.ScreenWidth / 2;
		return new int[] { width, width * 4 / 3 };
	}

	/**
	 * 删除文件夹（含子文件夹）中的所有文件，文件夹本身保留
	 */
	public static void delAllFile(String path) {
		File dir = new File(path);
		File[] files = dir.listFiles();
		// listFiles returns null when the path is missing or is not a folder, and then nothing is
		// deleted.
		if (files == null)
			return;
		for (File f : files) {
			// Subfolders are emptied but not removed, and a failed delete is ignored.
			if (f.isDirectory())
				delAllFile(f.getAbsolutePath());
			else
				f.delete();
		}
	}

	/**
	 * 分页标识为 "1" 时还有下一页
	 */
	public static boolean isExistNextPage(String pageFlag) {
		// " 1 " counts as a next page. "0", "2", "" and null do not.
		return pageFlag != null && pageFlag.trim().equals("1");
	}

	/**
	 * 读取颜色资源
	 */
	public static int getColor(Context context, int id) {
		return context.getResources().getColor(id);
	}
}
