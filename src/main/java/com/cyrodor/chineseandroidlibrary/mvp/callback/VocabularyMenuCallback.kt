/*
 * A single-method listener. Unlike the lesson and level callbacks, both the position and the topic
 * are non-null here.
 */
package com.cyrodor.chineseandroidlibrary.mvp.callback

import com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary.VocabularyMenu

/**
 * Implemented by the vocabulary screen; the adapter reports the tapped topic.
 */
interface VocabularyMenuCallback {
    fun onVocabularyMenuClick(position: Int, vocabularyMenu: VocabularyMenu)
}
