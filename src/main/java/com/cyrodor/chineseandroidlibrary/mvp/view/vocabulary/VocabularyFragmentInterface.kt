/*
 * Callback a sentence page uses to tell its host that the record button was tapped.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary

interface VocabularyFragmentInterface {
    /**
     * The record button of a sentence was tapped: records the user's voice, asking first for the
     * recording and storage permissions when they are missing.
     */
    fun onRecordBtnClicked()
}
