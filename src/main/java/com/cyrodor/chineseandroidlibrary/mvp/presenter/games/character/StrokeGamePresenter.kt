/*
 * Stroke game presenter that configures the base with its tag, admin index 8 and tutorial key, and
 * requires a StrokeGameView at construction.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeGameView
import com.cyrodor.mvp.view.APEMvpActivityView

class StrokeGamePresenter(view: APEMvpActivityView) : ChineseGamePresenter(view) {

    private val strokeGameView: StrokeGameView = view as StrokeGameView

    init {
        tag = StrokeGamePresenter::class.java.simpleName
        adminIndex = 8
        tutorialIndex = "TUTORIAL_TRAZOS"
    }

}
