/*
 * Gives a ViewPager two StrokeHistoryFragment pages for the same character, titled from string
 * resources. getItem creates a new fragment on every call.
 */
package com.cyrodor.chineseandroidlibrary.games.strokehistory

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter

/**
 * Two pages of saved drawings of one character: page 0 the simplified form, page 1 the
 * traditional one. A character whose two forms are the same keeps all its drawings on page 0.
 */
class StrokeHistoryViewPagerAdapter(fm: FragmentManager, context: Context, private val chineseCharacter: ChineseCharacter?) :
    FragmentStatePagerAdapter(fm) {

    private val titles = arrayOf(context.getString(R.string.simplified), context.getString(R.string.tradicional))

    override fun getItem(position: Int): Fragment {
        // Position 0 passes false (simplified) and position 1 passes true (traditional).
        return StrokeHistoryFragment.newInstance(chineseCharacter, position == 1)
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
