/*
 * Caches the display's pixel width and height in static fields the first time init runs with an
 * activity. Later calls skip the lookup unless either value is still zero.
 */
package com.pririren.ui.share;

import android.app.Activity;
import android.util.DisplayMetrics;

public abstract class BasicApi
{
	public static int ScreenWidth = 0,ScreenHieght = 0;
	public String from = null;
	public static void init(Activity activity)
	{
		BasicApi.initScreen(activity);
	}
	
	private static void initScreen(Activity activity)
	{
		if(BasicApi.ScreenWidth == 0 || BasicApi.ScreenHieght == 0)
		{
			final DisplayMetrics dm = new DisplayMetrics();   
	      //取得窗口属性  
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
	   
	      //窗口的宽度  
			BasicApi.ScreenWidth = dm.widthPixels;   
	   
	      //窗口高度  
			BasicApi.ScreenHieght = dm.heightPixels;           
		}
			
	}
}
