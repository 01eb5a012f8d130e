/*
 * Configures the shared Chinese game presenter for the sentence-ordering game, setting its tag,
 * admin index 6 and tutorial key when built.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.sentences

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.OrderSentenceGameView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presentador de juego de ordenar frases.
 */
class OrderSentenceGamePresenter(view: APEMvpActivityView) : ChineseGamePresenter(view) {

    /**
     * Construction throws ClassCastException unless the view also implements
     * OrderSentenceGameView.
     */
    private val orderSentenceGameView: OrderSentenceGameView = view as OrderSentenceGameView

    init {

        tag = OrderSentenceGamePresenter::class.java.simpleName
        adminIndex = 6
        tutorialIndex = "TUTORIAL_ORDENA_FRASE"
    }
}
