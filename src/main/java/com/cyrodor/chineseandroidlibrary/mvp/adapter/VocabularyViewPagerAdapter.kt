/*
 * Supplies ViewPager pages for vocabulary in two modes. With a wordVocabularyCharacter there is
 * one page, titled by that string and holding a VocabularyFragment for it. Without one there is a
 * page for each title: the first is the vocabulary menu and the rest are VocabularyFragment pages
 * for their position.
 */
package com.cyrodor.chineseandroidlibrary.mvp.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary.VocabularyFragment
import com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary.VocabularyMenuFragmentView

class VocabularyViewPagerAdapter(fm: FragmentManager,
                                 private val titles: List<String>,
                                 private val wordVocabularyCharacter: String?,
                                 private val trophyLayoutResource: Int)
    : FragmentPagerAdapter(fm) {

    override fun getPageTitle(position: Int): CharSequence? {
        return wordVocabularyCharacter?: titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return wordVocabularyCharacter?.let {
            VocabularyFragment.newInstance(position, trophyLayoutResource, it)
        } ?: if (position == 0) {
            VocabularyMenuFragmentView()
        } else {
            VocabularyFragment.newInstance(position, trophyLayoutResource, null)
        }
    }

    /**
     * For example, three titles and no character give three pages: the menu, then fragments for
     * positions 1 and 2; any character gives exactly one.
     */
    override fun getCount() = wordVocabularyCharacter?.let { 1 }?: titles.size

}
