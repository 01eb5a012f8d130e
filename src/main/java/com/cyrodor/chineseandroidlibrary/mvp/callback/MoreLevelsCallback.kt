/*
 * A single-method listener. Both the position and the level are nullable, so implementations must
 * handle missing values.
 */
package com.cyrodor.chineseandroidlibrary.mvp.callback

import com.cyrodor.chineseandroidlibrary.mvp.model.morelevels.MoreLevels

/**
 * Implemented by the more-levels screen; the adapter reports the tapped level.
 */
interface MoreLevelsCallback {
    fun onMoreLevelClick(position: Int?, moreLevels: MoreLevels?)
}
