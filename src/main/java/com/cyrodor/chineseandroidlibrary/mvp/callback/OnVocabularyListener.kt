/*
 * Callbacks from a load and from sentence rows. The loaded sentences arrive in onPostDataLoaded as
 * an ArrayList, onScrollToPosition takes an index, and the admin and pronunciation actions may
 * pass a null sentence.
 */
package com.cyrodor.chineseandroidlibrary.mvp.callback

import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence

/**
 * Implemented by a fragment listing sentences: the loading task brackets each load with
 * onPreDataLoaded and onPostDataLoaded, and the adapter reports the actions on its rows.
 */
interface OnVocabularyListener {
    fun onPreDataLoaded()

    fun onPostDataLoaded(arraySentences: ArrayList<ChineseSentence>)

    fun onScrollToPosition(position: Int)

    fun onRecordAudio()

    /** A row action that needs the PRO version was tapped. */
    fun onShowOnlyInPro()

    fun onAdminMode(chineseSentence: ChineseSentence?)

    fun onOpenPronunciationGame(chineseSentence: ChineseSentence?)
}
