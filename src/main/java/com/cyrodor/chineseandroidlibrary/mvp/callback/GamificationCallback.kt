/*
 * A single-method listener. Both the position and the trophy are nullable, so implementations must
 * handle null.
 */
package com.cyrodor.chineseandroidlibrary.mvp.callback

import com.cyrodor.chineseandroidlibrary.mvp.model.gamification.Trophy

/**
 * Implemented by the trophies screen; the adapter reports the tapped trophy.
 */
interface GamificationCallback {
    fun onTrophyClick(position: Int?, trophy: Trophy?)
}
