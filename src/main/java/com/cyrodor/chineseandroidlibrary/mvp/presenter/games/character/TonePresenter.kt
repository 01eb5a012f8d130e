/*
 * Tone game presenter that extends the base directly, with admin index 4, its tutorial key and an
 * extra admin share.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.AdminJsonUtil
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.ToneGameView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presenter del juego de tonos
 */
class TonePresenter(view: APEMvpActivityView) : ChineseBasePresenter(view) {

    private val toneView: ToneGameView = view as ToneGameView

    init {
        tag = MultiOptionPresenter::class.java.simpleName
        adminIndex = 4
        tutorialIndex = "TUTORIAL_TONOS"
    }

    /**
     * super shares with extraData; this method then shares again with the character and sentence
     * but with extraData null, and the !! relies on init having set 4.
     */
    override fun generateAndCopyJsonData() {
        super.generateAndCopyJsonData()
        AdminJsonUtil.shareStringJsonData(
            toneView.applicationContext,
            adminIndex!!,
            chineseCharacter,
            chineseSentence,
            null)
    }

}
