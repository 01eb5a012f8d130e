package com.cyrodor.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;

public class APETypeFace {
	// Logcat tag
    private static final String TAG = APETypeFace.class.getSimpleName();
	
	/**
     * Sets a custom typeface
     * 
     * @param context The application context
     * @param customFont The font to use
     * 
     * @return An instance of {@link Typeface}
     * */
    public static Typeface initializeAppTypeface(Context context, String customFont){
        // A missing asset makes createFromAsset throw; nothing here catches it, so customFont must
        // name an existing asset path.
        Log.i(TAG, "Initialized "+ customFont);
        return Typeface.createFromAsset(context.getAssets(), customFont);
    }

	/**
	 * Null views and null arrays or lists are skipped rather than failing, so callers can pass
	 * views that may not exist.
	 */
	public static void setTypeface(TextView textView, Typeface typeface) {
		if (textView != null){
			textView.setTypeface(typeface);
		}
	}

	public static void setTypeface(TextView[] tvArray, Typeface typeface) {
		if (tvArray != null){
			for (TextView textView : tvArray) {
				setTypeface(textView, typeface);
			}
		}
	}

	public static void setTypeface(ArrayList<TextView> textViews, Typeface typeface) {
		if (textViews != null){
			for (TextView textView : textViews) {
				setTypeface(textView, typeface);
			}
		}
	}
}
