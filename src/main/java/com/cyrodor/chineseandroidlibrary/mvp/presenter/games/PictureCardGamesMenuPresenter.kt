/*
 * Picture card menu presenter: its init sets admin index 28 and its tutorial key, and admin
 * sharing adds a share that carries no character data.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.AdminJsonUtil
import com.cyrodor.chineseandroidlibrary.mvp.view.games.PictureCardGamesMenuView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presenter class for [PictureCardGamesMenuView]
 *
 * @property pictureCardGamesMenuView view to present
 */
class PictureCardGamesMenuPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view) {

    private val pictureCardGamesMenuView: PictureCardGamesMenuView = view as PictureCardGamesMenuView

    init {
        tag = PictureCardGamesMenuPresenter::class.java.simpleName
        adminIndex = 28
        tutorialIndex = "TUTORIAL_JUEGOS_PICTURECARDS"
    }

    /**
     * After super shares the current character, sentence and extraData, this shares the index
     * alone with all three passed as null; the !! relies on init having set the index.
     */
    override fun generateAndCopyJsonData() {
        super.generateAndCopyJsonData()
        AdminJsonUtil.shareStringJsonData(
            pictureCardGamesMenuView.applicationContext,
            adminIndex!!,
            null,
            null,
            null)
    }
}
