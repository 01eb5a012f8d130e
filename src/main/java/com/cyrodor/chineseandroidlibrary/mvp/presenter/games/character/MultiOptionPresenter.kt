/*
 * Multiple-choice game presenter that only sets its tag, admin index 1 and tutorial key, and
 * inherits the base sharing and the ChineseGameView cast.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseGamePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionGameView
import com.cyrodor.mvp.view.APEMvpActivityView

class MultiOptionPresenter(view: APEMvpActivityView) : ChineseGamePresenter(view) {

    /**
     * Requires a MultiOptionGameView at construction.
     */
    private val multiOptionView: MultiOptionGameView = view as MultiOptionGameView

    init {
        tag = MultiOptionPresenter::class.java.simpleName
        adminIndex = 1
        tutorialIndex = "TUTORIAL_MULTI_OPCION"
    }

}
