/*
 * Maps an app id to a color resolved through ContextCompat. One overload reads the running app's
 * BaseApplication.APP_ID and the other takes the id as a parameter, and both use the same table.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;

@Deprecated
public class ChineseAppsColor {

	/**
	 * Ids 9 to 12 reuse the HSK 1 to 4 colors and 13 gets the dictionary color. Ids 8, 14, 15 and
	 * any unlisted id all end up with the HSK 1 color. Example: APP_ID 11 returns hsk3_color.
	 */
	public static int getAppColor(Context context) {
		switch (BaseApplication.APP_ID) {
		case 1: return ContextCompat.getColor(context, R.color.hsk1_color);
		case 2: return ContextCompat.getColor(context, R.color.hsk2_color);
		case 3: return ContextCompat.getColor(context, R.color.hsk3_color);
		case 4: return ContextCompat.getColor(context, R.color.hsk4_color);
		case 5: return ContextCompat.getColor(context, R.color.hsk5_color);
		case 6: return ContextCompat.getColor(context, R.color.hskcl_color);
		case 7: return ContextCompat.getColor(context, R.color.hsknumbers_color);

		case 9: return ContextCompat.getColor(context, R.color.hsk1_color);
		case 10: return ContextCompat.getColor(context, R.color.hsk2_color);
		case 11: return ContextCompat.getColor(context, R.color.hsk3_color);
		case 12: return ContextCompat.getColor(context, R.color.hsk4_color);
		
		case 13: return ContextCompat.getColor(context, R.color.hskdictionary_color);
		
		case 14: return ContextCompat.getColor(context, R.color.hsk1_color);
		case 15: return ContextCompat.getColor(context, R.color.hsk1_color);
		}
		return ContextCompat.getColor(context, R.color.hsk1_color);
	}
	
	
	/**
	 * Same table as the no-argument version, so an edit to either switch must be repeated in the
	 * other to keep them agreeing. Example: appId 0 or 16 falls past every case and returns
	 * hsk1_color.
	 */
	public static int getAppColor(Context context, int appId) {
		switch (appId) {
		case 1: return ContextCompat.getColor(context, R.color.hsk1_color);
		case 2: return ContextCompat.getColor(context, R.color.hsk2_color);
		case 3: return ContextCompat.getColor(context, R.color.hsk3_color);
		case 4: return ContextCompat.getColor(context, R.color.hsk4_color);
		case 5: return ContextCompat.getColor(context, R.color.hsk5_color);
		case 6: return ContextCompat.getColor(context, R.color.hskcl_color);
		case 7: return ContextCompat.getColor(context, R.color.hsknumbers_color);

		case 9: return ContextCompat.getColor(context, R.color.hsk1_color);
		case 10: return ContextCompat.getColor(context, R.color.hsk2_color);
		case 11: return ContextCompat.getColor(context, R.color.hsk3_color);
		case 12: return ContextCompat.getColor(context, R.color.hsk4_color);

		case 13: return ContextCompat.getColor(context, R.color.hskdictionary_color);
		
		case 14: return ContextCompat.getColor(context, R.color.hsk1_color);
		case 15: return ContextCompat.getColor(context, R.color.hsk1_color);
		}
		return ContextCompat.getColor(context, R.color.hsk1_color);
	}
	
	
	
}
