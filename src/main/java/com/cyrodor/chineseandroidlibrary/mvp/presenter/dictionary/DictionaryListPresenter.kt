/*
 * Dictionary list presenter whose only logic is its init block, which runs after the base init and
 * sets the tag, admin index 25 and tutorial key.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.dictionary

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.dictionary.DictionaryListView
import com.cyrodor.mvp.view.APEMvpActivityView

/**
 * Presenter class for [DictionaryListView]
 *
 * @property dictionaryListView view to present
 */
class DictionaryListPresenter (view: APEMvpActivityView) : ChineseBasePresenter(view) {

    /**
     * The cast fails at construction unless the view is a DictionaryListView.
     */
    private val dictionaryListView: DictionaryListView = view as DictionaryListView

    init {
        tag = DictionaryListPresenter::class.java.simpleName
        adminIndex = 25
        tutorialIndex = "TUTORIAL_CARACTERES"
    }
}
