package com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary

import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseViewInterface

/**
 * Contract between the sentences screen and its presenter.
 */
interface VocabularyViewInterface : ChineseBaseViewInterface {
    /**
     * Moves the topic pager to the page at position.
     */
    fun moveToPosition(position: Int)
}
