/*
 * Configures the shared Chinese game presenter for the pinyin picture-card game, setting its tag,
 * admin index 19 and tutorial key when built.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.picturecard

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.PinyinCardGameView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presentador de juego de Pinyin con imagen.
 */
class PinyinCardGamePresenter(view: APEMvpActivityView) : ChineseGamePresenter(view) {

    /**
     * Construction throws ClassCastException unless the view also implements PinyinCardGameView.
     */
    private val pinyinCardGameView: PinyinCardGameView = view as PinyinCardGameView

    init {

        tag = PinyinCardGamePresenter::class.java.simpleName
        adminIndex = 19
        tutorialIndex = "TUTORIAL_PINYIN_CARD"
    }
}
