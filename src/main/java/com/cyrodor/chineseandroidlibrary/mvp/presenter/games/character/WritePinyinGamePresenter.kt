/*
 * Pinyin writing game presenter that sets its tag, admin index 7 and tutorial key and otherwise
 * inherits everything from the game base.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.WritePinyinGameView
import com.cyrodor.mvp.view.APEMvpActivityView

class WritePinyinGamePresenter(view: APEMvpActivityView) : ChineseGamePresenter(view) {

    /**
     * The cast throws at construction unless the view is a WritePinyinGameView.
     */
    private val writePinyinGameView: WritePinyinGameView = view as WritePinyinGameView

    init {
        tag = WritePinyinGamePresenter::class.java.simpleName
        adminIndex = 7
        tutorialIndex = "TUTORIAL_ESCRIBE_PINYIN"
    }

}
