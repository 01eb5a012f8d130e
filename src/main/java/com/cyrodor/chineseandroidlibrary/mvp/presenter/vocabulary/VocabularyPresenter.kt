/*
 * Drives the vocabulary activity: init configures the base presenter, and the overrides read the
 * launching intent's extras. These extras either name a character whose topic page should open, or
 * carry a single word under wordVocabulary.
 */
package com.cyrodor.chineseandroidlibrary.mvp.presenter.vocabulary

import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.AdminJsonUtil
import com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary.VocabularyView
import com.cyrodor.mvp.view.APEMvpActivityView

class VocabularyPresenter(view: APEMvpActivityView) : ChineseBasePresenter(view), VocabularyPresenterInterface {

    private val vocabularyView: VocabularyView = view as VocabularyView

    init {
        tag = VocabularyPresenter::class.java.simpleName
        adminIndex = 24
        tutorialIndex = "TUTORIAL_EXPRESATE"
    }


    /**
     * Runs the base export first, then shares JSON for index 24, the same value as adminIndex; a
     * null applicationContext throws here.
     */
    override fun generateAndCopyJsonData() {
        super.generateAndCopyJsonData()

        AdminJsonUtil.shareStringJsonData(vocabularyView.applicationContext!!, 24, null, null, null)
    }


    /**
     * The view moves only when the key holds a non-empty string that the data manager has a
     * sentence for; otherwise the page stays.
     */
    override fun loadDataFromIntent() {
        super.loadDataFromIntent()
        vocabularyView.intent?.extras?.let { bundle ->
            if (bundle.containsKey("CARACTERER_TO_OPEN")) {
                val characterToOpen = bundle.getString("CARACTERER_TO_OPEN")
                if (!characterToOpen.isNullOrEmpty()) {
                    if (ChineseDataManager.instance.isSentenceAvailable(vocabularyView.applicationContext, characterToOpen)) {
                        val position = ChineseDataManager.instance.getSentenceTopicPosition(vocabularyView.applicationContext, characterToOpen)
                        // Page 0 is the topic menu, so topic p of the list is page p + 1.
                        vocabularyView.moveToPosition(position + 1)
                    }
                }
            }
        }
    }

    /**
     * Only the key's presence counts, not its value; with no extras the answer is false.
     */
    override fun isWordVocabulary(): Boolean {
        vocabularyView.intent?.extras?.let { bundle ->
            return bundle.containsKey("wordVocabulary")
        }

        return false
    }

    /**
     * With extras but no such key, getString yields null, while missing extras yield an empty
     * string.
     */
    override fun getWordVocabulary(): String? {
        vocabularyView.intent?.extras?.let { bundle ->
            return bundle.getString("wordVocabulary")
        }

        return ""
    }

}
