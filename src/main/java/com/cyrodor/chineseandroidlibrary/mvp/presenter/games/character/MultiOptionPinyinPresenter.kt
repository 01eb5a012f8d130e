/*
 * Pinyin multiple-choice presenter that extends the base directly, with admin index 2, its
 * tutorial key and an extra admin share.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.games.character

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.AdminJsonUtil
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionPinyinGameView
import com.cyrodor.mvp.view.APEMvpActivityView

class MultiOptionPinyinPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view) {
    private val multiOptionPinyinView: MultiOptionPinyinGameView = view as MultiOptionPinyinGameView

    init {
        tag = MultiOptionPinyinPresenter::class.java.simpleName
        adminIndex = 2
        tutorialIndex = "TUTORIAL_MULTI_OPCION_PINYIN"
    }

    /**
     * super shares with extraData when adminIndex is set; this method then shares again with the
     * character and sentence but with extraData null, and the !! relies on init.
     */
    override fun generateAndCopyJsonData() {
        super.generateAndCopyJsonData()

        AdminJsonUtil.shareStringJsonData(
            multiOptionPinyinView.applicationContext,
            adminIndex!!,
            chineseCharacter,
            chineseSentence,
            null)
    }
}
