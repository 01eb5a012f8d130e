/*
 * Achievements presenter that sets tag, admin index 23 and tutorial key at construction, then
 * serves trophy requests through TrophyUtil using the view's application context.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.gamification

import com.cyrodor.chineseandroidlibrary.mvp.model.gamification.Trophy
import com.cyrodor.chineseandroidlibrary.mvp.model.gamification.TrophyUtil
import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.gamification.GamificationView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presentador de Gamificación.
 */
class GamificationPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view), GamificationPresenterInterface {

    /**
     * Construction throws ClassCastException unless the view implements GamificationView, which
     * also supplies the context below.
     */
    private val gamificationView: GamificationView = view as GamificationView

    init {

        tag = GamificationPresenter::class.java.simpleName
        adminIndex = 23
        tutorialIndex = "TUTORIAL_LOGROS"
    }

    /**
     * Obtiene los datos de gamificación desde el modelo.
     * @return Gamificación datos.
     */
    override fun getGamificationData(appId : Int?): ArrayList<Trophy>? {

        // The list from TrophyUtil's shared instance is returned unchanged.
        return TrophyUtil.instance.getAllTrophy(gamificationView.applicationContext)
    }
}
