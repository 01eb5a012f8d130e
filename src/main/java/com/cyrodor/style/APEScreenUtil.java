/*
 * Reads the orientation from the activity's current configuration; portrait and undefined both
 * count as not landscape.
 */
package com.cyrodor.style;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Screen state helpers.
 */
public class APEScreenUtil {

    public static boolean isScreenOrientationLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
