/*
 * Contract for a view that receives the vocabulary menu items, which may be null.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary

import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyMenu

interface VocabularyMenuFragmentInterface {
    fun setupVocabularyMenuList(array: ArrayList<VocabularyMenu>?)
}
