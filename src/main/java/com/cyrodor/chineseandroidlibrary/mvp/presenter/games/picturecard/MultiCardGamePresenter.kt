/*
 * Configures the shared Chinese game presenter for the multi-card game, setting its tag, admin
 * index 17 and tutorial key when the object is built.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.picturecard

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.MultiCardGameView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presentador de juego de múltiples cartas.
 */
class MultiCardGamePresenter(view: APEMvpActivityView) : ChineseGamePresenter(view) {

    /**
     * Construction throws ClassCastException unless the view also implements MultiCardGameView.
     */
    private val multiCardGameView: MultiCardGameView = view as MultiCardGameView

    init {

        tag = MultiCardGamePresenter::class.java.simpleName
        adminIndex = 17
        tutorialIndex = "TUTORIAL_MULTICARD"
    }
}
