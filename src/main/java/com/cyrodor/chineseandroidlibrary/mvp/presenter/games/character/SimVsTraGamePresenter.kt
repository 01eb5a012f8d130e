/*
 * Simplified versus traditional game presenter whose init sets its tag, admin index 11 and
 * tutorial key; all its behaviour comes from the base classes.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.SimVsTraGameView
import com.cyrodor.mvp.view.APEMvpActivityView

class SimVsTraGamePresenter(view: APEMvpActivityView) : ChineseGamePresenter(view) {

    /**
     * Throws at construction unless the view is a SimVsTraGameView.
     */
    private val simVsTraGameView: SimVsTraGameView = view as SimVsTraGameView

    init {
        tag = SimVsTraGamePresenter::class.java.simpleName
        adminIndex = 11
        tutorialIndex = "TUTORIAL_SIMPLIFICADO_VS_TRADICIONAL"
    }

}
