/*
 * Reads the current battery charge as a percentage through BatteryManager on API 21 and up. It
 * returns 0 when the service is unavailable.
 */
package com.cyrodor.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

public class APEBatteryUtil {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getBatteryLevel(Activity activity) {

        int batteryLevel = 0;

        BatteryManager bm = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);

        if (bm != null) {
            // BATTERY_PROPERTY_CAPACITY gives the remaining capacity as an integer percent, for
            // example 85 for 85%.
            batteryLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }

        return batteryLevel;
    }

}
