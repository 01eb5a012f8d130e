/*
 * Game presenter base that adds nothing to ChineseBasePresenter except a construction-time cast
 * requiring the view to implement ChineseGameView.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.base

import com.cyrodor.chineseandroidlibrary.mvp.view.games.ChineseGameView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presenter class for game products
 */
open class ChineseGamePresenter(view: APEMvpActivityView) : ChineseBasePresenter(view) {

    private val chineseGameView: ChineseGameView = view as ChineseGameView
}
