/*
 * Contract for fetching the trophy list; both the app id argument and the result may be null.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.gamification

import com.cyrodor.chineseandroidlibrary.mvp.model.gamification.Trophy

/**
 * Interfaz presenter de gamificación
 */
interface GamificationPresenterInterface {

    fun getGamificationData(appId : Int?) : ArrayList<Trophy>?
}
