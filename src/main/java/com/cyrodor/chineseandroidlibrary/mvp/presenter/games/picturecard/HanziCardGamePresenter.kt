/*
 * Configures the shared Chinese game presenter for the hanzi card game, setting its tag, admin
 * index 20 and tutorial key when the object is built.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.picturecard

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.HanziCardGameView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presentador de juego de imagen hanzi.
 */
class HanziCardGamePresenter(view: APEMvpActivityView) : ChineseGamePresenter(view) {

    /**
     * Construction throws ClassCastException unless the view also implements HanziCardGameView.
     */
    private val hanziCardGameView: HanziCardGameView = view as HanziCardGameView

    init {

        tag = HanziCardGamePresenter::class.java.simpleName
        adminIndex = 20
        tutorialIndex = "TUTORIAL_HANZI_CARD"
    }
}
