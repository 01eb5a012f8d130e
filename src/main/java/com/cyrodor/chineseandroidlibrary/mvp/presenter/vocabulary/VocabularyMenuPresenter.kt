/*
 * Supplies the vocabulary menu to a fragment by passing the fragment's application context to the
 * VocabularyMenuUtil singleton and returning its list unchanged.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.vocabulary

import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyMenu
import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyMenuUtil
import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBaseFragmentPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary.VocabularyMenuFragmentView
import com.cyrodor.mvp.view.APEMvpFragmentView

class VocabularyMenuPresenter(view: APEMvpFragmentView) : ChineseBaseFragmentPresenter(view), VocabularyMenuPresenterInterface {


    /**
     * The cast runs at construction, so a view that is not a VocabularyMenuFragmentView throws
     * ClassCastException here.
     */
    private val vocabularyMenuFragmentView: VocabularyMenuFragmentView = view as VocabularyMenuFragmentView
    private var vocabulary: Array<VocabularyMenu>? = null

    init {
        tag = VocabularyMenuPresenter::class.java.simpleName
    }

    override fun getVocabularyMenu(): ArrayList<VocabularyMenu>? {
        // activity is null while the fragment is detached, and that null context is passed
        // straight on.
        return VocabularyMenuUtil.instance.getVocabularyMenu(vocabularyMenuFragmentView.activity?.applicationContext)
    }
}
