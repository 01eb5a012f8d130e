/*
 * Sentence games menu presenter that only configures the base: its init sets its tag, admin index
 * 39 and tutorial key, and it keeps the base sharing.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.games.SentencesGameMenuView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presenter class for [SentencesGameMenuView]
 *
 * @property sentencesGameMenuView view to present
 */
class SentenceGamesMenuPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view) {

    /**
     * The cast throws at construction unless the view is a SentencesGameMenuView.
     */
    private val sentencesGameMenuView: SentencesGameMenuView = view as SentencesGameMenuView

    init {
        tag = SentenceGamesMenuPresenter::class.java.simpleName
        adminIndex = 39
        tutorialIndex = "TUTORIAL_GAMES_SENTENCES"
    }
}
