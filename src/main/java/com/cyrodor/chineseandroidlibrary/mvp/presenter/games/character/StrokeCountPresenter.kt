/*
 * Stroke count game presenter that only sets its tag, admin index 9 and tutorial key; it adds no
 * view cast of its own.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.mvp.view.APEMvpActivityView

class StrokeCountPresenter(view: APEMvpActivityView) : ChineseGamePresenter(view) {

    init {
        tag = StrokeCountPresenter::class.java.simpleName
        adminIndex = 9
        tutorialIndex = "TUTORIAL_CONTADOR_TRAZOS"
    }

}
