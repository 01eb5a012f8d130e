/*
 * Configures the shared Chinese game presenter for the fill-the-gap sentence game, setting its
 * tag, admin index 5 and tutorial key when built.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.sentences

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.FillTheGapGameView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presentador de juego rellena el hueco.
 */
class FillTheGapGamePresenter (view: APEMvpActivityView) : ChineseGamePresenter(view) {

    /**
     * Construction throws ClassCastException unless the view also implements FillTheGapGameView.
     */
    private val fillTheGapGameView: FillTheGapGameView = view as FillTheGapGameView

    init {

        tag = FillTheGapGamePresenter::class.java.simpleName
        adminIndex = 5
        tutorialIndex = "TUTORIAL_RELLENA_HUECO"
    }
}
