/*
 * Configures the shared Chinese game presenter for the paired-card game, setting its tag, admin
 * index 18 and tutorial key when built.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.picturecard

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.PairCardGameView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presentador de juego de cartas emparejadas.
 */
class PairCardGamePresenter(view: APEMvpActivityView) : ChineseGamePresenter(view) {

    /**
     * Construction throws ClassCastException unless the view also implements PairCardGameView.
     */
    private val pairCardGameView: PairCardGameView = view as PairCardGameView

    init {

        tag = PairCardGamePresenter::class.java.simpleName
        adminIndex = 18
        tutorialIndex = "TUTORIAL_PAIR_CARD"
    }

    /**
     * Only calls the parent implementation, so the JSON handling matches ChineseGamePresenter.
     */
    override fun generateAndCopyJsonData() {
        super.generateAndCopyJsonData()
    }
}
