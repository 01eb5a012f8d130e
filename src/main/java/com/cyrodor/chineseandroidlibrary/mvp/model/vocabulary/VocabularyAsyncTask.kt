/*
 * Loads Chinese sentences off the main thread for a fragment and reports back through
 * OnVocabularyListener. onPreExecute signals onPreDataLoaded. doInBackground asks
 * ChineseDataManager for the sentences of one word when wordVocabularyCharacter is set, or else
 * for the page at viewPagerPosition, passing the traditional-hanzi preference either way.
 * onPostExecute hands any non-null list to onPostDataLoaded.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.vocabulary

import android.os.AsyncTask

import androidx.fragment.app.Fragment

import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence
import com.cyrodor.chineseandroidlibrary.mvp.callback.OnVocabularyListener
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences

class VocabularyAsyncTask(private val fragment: Fragment,
                          private val viewPagerPosition: Int,
                          private val wordVocabularyCharacter: String?) : AsyncTask<String, String, ArrayList<ChineseSentence>?>() {

    /**
     * Unchecked cast at construction: a fragment that does not implement OnVocabularyListener
     * throws ClassCastException before the task ever runs.
     */
    private val onVocabularyListener = fragment as OnVocabularyListener

    override fun onPreExecute() {
        super.onPreExecute()
        onVocabularyListener.onPreDataLoaded()
    }

    override fun doInBackground(vararg params: String): ArrayList<ChineseSentence>? {

        // A fragment that is no longer attached to an activity yields a null result.
        val activity = fragment.activity ?: return null
        return if (wordVocabularyCharacter != null) {
            ChineseDataManager.instance.getSentencesWord(activity.applicationContext,
                    wordVocabularyCharacter,
                    ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(activity),
                    arrayListOf())
        } else {
            ChineseDataManager.instance.getSentences(activity.applicationContext, viewPagerPosition,
                    ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(activity),
                    arrayListOf())
        }
    }

    override fun onPostExecute(result: ArrayList<ChineseSentence>?) {
        super.onPostExecute(result)
        // A null result gets no onPostDataLoaded call, so onPreDataLoaded is left without a
        // matching call.
        if (result != null) {
            onVocabularyListener.onPostDataLoaded(result)
        }
    }

}
