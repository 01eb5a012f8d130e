/*
 * Copies the default display's pixel width, height and density into static fields on
 * BaseApplication, where other code reads them.
 */
package com.cyrodor.chineseandroidlibrary.mvp.util

import android.app.Activity
import android.util.DisplayMetrics

import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.enginebaseclass.APEBaseModel

class ChineseScreen : APEBaseModel() {
    companion object {
        fun measureScreen(activity: Activity) {
            val metrics = DisplayMetrics()
            val wm = activity.windowManager
            // The values are captured only when this runs, so a later change in display size needs
            // another call.
            wm.defaultDisplay.getMetrics(metrics)

            BaseApplication.SCREEN_WIDTH = metrics.widthPixels
            BaseApplication.SCREEN_HEIGHT = metrics.heightPixels
            BaseApplication.SCREEN_DENSITY = metrics.densityDpi
        }
    }
}
