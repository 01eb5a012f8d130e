/*
 * Extends the base presenter contract with queries about a single word passed to the vocabulary
 * screen.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.vocabulary

import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenterInterface

interface VocabularyPresenterInterface : ChineseBasePresenterInterface {

    fun isWordVocabulary(): Boolean
    fun getWordVocabulary(): String?
}
