/*
 * Picks the in-app billing license key for the running app by matching the shared
 * BaseApplication.APP_ID against a fixed table of per-app key constants. It also exposes a product
 * SKU and a merchant ID for purchase code to use.
 */
package com.cyrodor.chineseandroidlibrary.inapppurchase;

import com.cyrodor.chineseandroidlibrary.base.BaseApplication;

public class InAppPurchaseUtil {

	/**
	 * Each key constant is returned by getLicenseKey only for the app IDs mapped to it in the
	 * switch below.
	 */
	private static final String LICENSE_KEY_NUMBERS =
			"YOUR_LICENSE_KEY_NUMBERS";

	private static final String LICENSE_KEY_HSK1 =
			"YOUR_LICENSE_KEY_HSK1";

	private static final String LICENSE_KEY_HSK2 =
			"YOUR_LICENSE_KEY_HSK2";

	private static final String LICENSE_KEY_HSK3 =
			"YOUR_LICENSE_KEY_HSK3";

	private static final String LICENSE_KEY_HSK4 =
			"YOUR_LICENSE_KEY_HSK4";

	private static final String LICENSE_KEY_HSK5 =
			"YOUR_LICENSE_KEY_HSK5";

	private static final String LICENSE_KEY_DICTIONARY =
			"YOUR_LICENSE_KEY_DICTIONARY";

	private static final String LICENSE_KEY_CLASSIFIERS =
			"YOUR_LICENSE_KEY_CLASSIFIERS";

	private static final String LICENSE_KEY_YCT1 =
			"YOUR_LICENSE_KEY_YCT1";

	private static final String LICENSE_KEY_YCT2 =
			"YOUR_LICENSE_KEY_YCT2";

	private static final String LICENSE_KEY_YCT3 =
			"YOUR_LICENSE_KEY_YCT3";

	private static final String LICENSE_KEY_YCT4 =
			"YOUR_LICENSE_KEY_YCT4";

	public static final String SKU_PRO = "pro";
	public static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

	/**
	 * Reads APP_ID on every call, so the result follows whatever value BaseApplication holds at
	 * that moment. It never returns null, since every branch returns a constant.
	 */
	public static String getLicenseKey(){
		switch(BaseApplication.APP_ID){
			case 1:
			case 2:
				return LICENSE_KEY_HSK1;
			case 3:
				return LICENSE_KEY_HSK3;
			case 4:
				return LICENSE_KEY_HSK4;
			case 5:
				return LICENSE_KEY_HSK5;
			case 6:
				return LICENSE_KEY_CLASSIFIERS;
			case 7:
				return LICENSE_KEY_NUMBERS;
			case 9:
				return LICENSE_KEY_YCT1;
			case 10:
				return LICENSE_KEY_YCT2;
			case 11:
				return LICENSE_KEY_YCT3;
			case 12:
				return LICENSE_KEY_YCT4;
			case 13:
				return LICENSE_KEY_DICTIONARY;
			// ID 0, ID 8 and any unlisted ID fall through to the HSK1 key; for example, APP_ID 8
			// returns LICENSE_KEY_HSK1.
			case 0:
			default:
				return LICENSE_KEY_HSK1;
		}
	}
}
