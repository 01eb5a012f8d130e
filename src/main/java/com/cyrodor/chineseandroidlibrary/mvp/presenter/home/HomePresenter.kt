/*
 * Main screen presenter that sets its tag and the main-activity tutorial key, leaving admin index
 * as the base presenter sets it.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.home

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presenter de la pantalla principal.
 */
class HomePresenter(view: APEMvpActivityView) : ChineseBasePresenter(view) {

    init {

        tag = HomePresenter::class.java.simpleName
        tutorialIndex = "TUTORIAL_MAIN_ACTIVITY"
    }

}
