/*
 * Game presenter for the full-screen stroke history that sets only its tag, so admin index and
 * tutorial key stay as the base presenter leaves them.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.strokehistory

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.strokehistory.StrokeHistoryFullScreenView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presentador del juego de historial de trazos a pantalla completa.
 */
class StrokeHistoryFullScreenPresenter(view: APEMvpActivityView) :
        ChineseGamePresenter(view) {

    /**
     * Construction throws ClassCastException unless the view also implements
     * StrokeHistoryFullScreenView.
     */
    private val strokeHistoryFullScreenView: StrokeHistoryFullScreenView = view as StrokeHistoryFullScreenView

    init {
        tag = StrokeHistoryFullScreenPresenter::class.java.simpleName
    }
}
