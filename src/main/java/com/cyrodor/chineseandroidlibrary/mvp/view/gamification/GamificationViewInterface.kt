/*
 * Lets callers hand a possibly null trophy list to the gamification screen.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.gamification

import com.cyrodor.chineseandroidlibrary.mvp.model.gamification.Trophy

interface GamificationViewInterface {
    fun setupGamificationList(array: ArrayList<Trophy>?)
}
