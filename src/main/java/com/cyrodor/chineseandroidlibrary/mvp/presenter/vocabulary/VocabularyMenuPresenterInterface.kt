/*
 * Contract for presenters that return the vocabulary menu entries, or null.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.vocabulary

import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyMenu

interface VocabularyMenuPresenterInterface {
    fun getVocabularyMenu(): ArrayList<VocabularyMenu>?
}
