/*
 * Help screen presenter that sets its tag and admin index 26, leaving the tutorial key as the base
 * presenter sets it.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.help

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presentador de la ayuda.
 */
class HelpPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view) {

    init {
        tag = HelpPresenter::class.java.simpleName
        adminIndex = 26
    }

}
