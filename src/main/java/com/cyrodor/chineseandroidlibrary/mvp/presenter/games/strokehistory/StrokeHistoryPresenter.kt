/*
 * Stroke history presenter built on the plain base presenter rather than the game one, setting its
 * tag and tutorial key but not an admin index.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.strokehistory

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presentador de historial de trazos.
 */
class StrokeHistoryPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view) {

    init {
        tag = StrokeHistoryPresenter::class.java.simpleName
        tutorialIndex = "TUTORIAL_HISTORIAL_TRAZOS"
    }
}
