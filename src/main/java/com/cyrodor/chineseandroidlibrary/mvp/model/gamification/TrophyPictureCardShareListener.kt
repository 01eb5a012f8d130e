/*
 * Click listener that shares a character picture card. On a click it passes the stored context,
 * the container layout holding the card and the Chinese character to shareCaracter on the shared
 * ChineseShareUtil instance.
 */
package com.cyrodor.chineseandroidlibrary.mvp.model.gamification

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil

class TrophyPictureCardShareListener(
            private val trofeoContainer: LinearLayout,
            private val trophyUtil: TrophyUtil,
            private val context: Context,
            private val chineseCharacter: ChineseCharacter
) : View.OnClickListener {

    override fun onClick(view: View) {
        ChineseShareUtil.getInstance().shareCaracter(context, trofeoContainer, chineseCharacter)
    }
}
