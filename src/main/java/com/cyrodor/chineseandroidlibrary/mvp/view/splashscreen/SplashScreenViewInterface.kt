package com.cyrodor.chineseandroidlibrary.mvp.view.splashscreen

import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseViewInterface

/**
 * Contract of the launcher screen.
 */
interface SplashScreenViewInterface : ChineseBaseViewInterface {
    /**
     * True when the launching intent was handed on to another screen, so no splash is played.
     */
    val isIntentData: Boolean

    /**
     * Plays the splash and then opens the next screen.
     */
    fun startAnimation()
}
