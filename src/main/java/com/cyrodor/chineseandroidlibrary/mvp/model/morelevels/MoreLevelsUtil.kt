/*
 * Builds a fixed list of twelve entries, each pairing a localized label with a drawable: five HSK
 * levels, then classifiers, numbers and dictionary, then four YCT levels. The list is built again
 * from the Context's string resources on every call. A single shared instance is reached through a
 * lazily read holder.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.morelevels

import android.content.Context
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.mvp.model.base.ChineseBaseModel
import java.util.ArrayList

class MoreLevelsUtil : ChineseBaseModel() {

    /**
     * instance defers to Holder, so the object is made on first access and every caller gets the
     * same one.
     */
    companion object {
        val instance: MoreLevelsUtil by lazy {
            MoreLevelsUtil.Holder.INSTANCE
        }
    }

    private object Holder {
        val INSTANCE = MoreLevelsUtil()
    }

    /**
     * Returns a new list on each call. If a resource lookup throws, the list comes back holding
     * only the entries added before the failure.
     */
    fun getMoreLevelsData(context: Context) : ArrayList<MoreLevels>? {
        val list = ArrayList<MoreLevels>()

        try {
            // Each level label joins the series string and the level string with one space.
            list.add(MoreLevels(context.getString(R.string.hsk) + " " + context.getString(R.string.level1), R.drawable.more_levels_hsk1))
            list.add(MoreLevels(context.getString(R.string.hsk) + " " + context.getString(R.string.level2), R.drawable.more_levels_hsk2))
            list.add(MoreLevels(context.getString(R.string.hsk) + " " + context.getString(R.string.level3), R.drawable.more_levels_hsk3))
            list.add(MoreLevels(context.getString(R.string.hsk) + " " + context.getString(R.string.level4), R.drawable.more_levels_hsk4))
            list.add(MoreLevels(context.getString(R.string.hsk) + " " + context.getString(R.string.level5), R.drawable.more_levels_hsk5))
            list.add(MoreLevels(context.getString(R.string.classifiers), R.drawable.more_levels_classifiers))
            list.add(MoreLevels(context.getString(R.string.numbers), R.drawable.more_levels_numbers))
            list.add(MoreLevels(context.getString(R.string.dictionary), R.drawable.more_levels_dictionary))
            list.add(MoreLevels(context.getString(R.string.yct) + " " + context.getString(R.string.level1), R.drawable.more_levels_yct1))
            list.add(MoreLevels(context.getString(R.string.yct) + " " + context.getString(R.string.level2), R.drawable.more_levels_yct2))
            list.add(MoreLevels(context.getString(R.string.yct) + " " + context.getString(R.string.level3), R.drawable.more_levels_yct3))
            list.add(MoreLevels(context.getString(R.string.yct) + " " + context.getString(R.string.level4), R.drawable.more_levels_yct4))
        } catch (err: Exception) {
            err.printStackTrace()
        }

    return list

    }
}
