/*
 * Words game menu presenter: its init sets admin index 29 and its tutorial key, and it extends
 * admin sharing with a second share.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.AdminJsonUtil
import com.cyrodor.chineseandroidlibrary.mvp.view.games.WordsGameMenuView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presenter class for [WordsGameMenuView]
 *
 * @property gamesMenuView view to present
 */
class GamesMenuPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view) {

    private val gamesMenuView: WordsGameMenuView = view as WordsGameMenuView

    init {
        tag = GamesMenuPresenter::class.java.simpleName
        adminIndex = 29
        tutorialIndex = "TUTORIAL_JUEGOS"
    }

    /**
     * super shares through AdminJsonUtil when adminIndex is non-null, then this method shares
     * again with the same arguments; the !! relies on init having set 29.
     */
    override fun generateAndCopyJsonData() {
        super.generateAndCopyJsonData()
        AdminJsonUtil.shareStringJsonData(
            gamesMenuView.applicationContext,
            adminIndex!!,
            chineseCharacter,
            chineseSentence,
            extraData)
    }

}
